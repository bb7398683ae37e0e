/*
 * Keeps only the edited "cpoItemCs" value, copying it back onto the original datasource before the
 * base class rebinds it.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

public class PopupCpoItemColorSizeOKAction extends PopupColorSizeOKAction {

	@Override
	protected void doLogic(DynamicEntity orginalDataSource,
			DynamicEntity currDataSource) {
		orginalDataSource.putValue("cpoItemCs", currDataSource.get("cpoItemCs"));
	}

}
