/*
 * Confirms the ship item color-size popup: it runs ShipUpdateItemCSAction on the edited item, then
 * copies that item's shipItemCs and sentQty back onto the original item.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * Update Color Size Info of Ship for Booked Item
 */
public class PopupShipItemColorSizeOKAction extends PopupColorSizeOKAction {

	@Override
	protected void doLogic(DynamicEntity orginalDataSource, DynamicEntity currDataSource) {
	    new ShipUpdateItemCSAction().updateButtionAction(currDataSource);
        orginalDataSource.putValue("shipItemCs", currDataSource.get("shipItemCs"));
        orginalDataSource.putValue("sentQty", currDataSource.get("sentQty"));
    }	
}
