package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * "Item Cs" module "Colour Size" of mpoItemItem for the popup custom window Ok action class
 * 
 *
 */
public class PopupMpoItemColorSizeOkAction extends PopupColorSizeOKAction {

	@Override
	protected void doLogic(DynamicEntity orginalDataSource,
			DynamicEntity currDataSource) {
		// Recompute the totals on the popup copy first, so the values copied back below are
		// current.
		new PopupMpoItemColorSizeUpdateAction().updateButtionAction(currDataSource);
		// Only these five fields are copied back to the original entity here.
		orginalDataSource.putValue("mpoItemCs", currDataSource.get("mpoItemCs"));
		orginalDataSource.putValue("colorSizeQty", currDataSource.get("colorSizeQty"));
		orginalDataSource.putValue("assortQty", currDataSource.get("assortQty"));
		orginalDataSource.putValue("variance", currDataSource.get("variance"));
		orginalDataSource.putValue("qty", currDataSource.get("qty"));
	}

}
