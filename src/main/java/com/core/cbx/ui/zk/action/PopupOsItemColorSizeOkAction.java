package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * "Item Cs" module "Colour Size" of osItem for the popup custom window Ok action class
 * 
 *
 */
public class PopupOsItemColorSizeOkAction extends PopupColorSizeOKAction {

	@Override
	protected void doLogic(DynamicEntity orginalDataSource,
			DynamicEntity currDataSource) {
        // Recompute the totals on the popup copy first, so the values copied back below are
        // current.
        new PopupOSItemColorSizeUpdateAction().updateButtionAction(currDataSource);

		// Only these four fields are copied back to the original entity here.
		orginalDataSource.putValue("osItemCs", currDataSource.get("osItemCs"));
		orginalDataSource
				.putValue("colorSizeMoq", currDataSource.get("colorSizeMoq"));
		orginalDataSource.putValue("assortQty", currDataSource.get("assortQty"));
		orginalDataSource.putValue("variance", currDataSource.get("variance"));
	}

}
