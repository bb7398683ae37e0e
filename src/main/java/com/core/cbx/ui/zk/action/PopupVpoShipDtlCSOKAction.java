/*
 * OK action whose doLogic first recomputes the color and total quantities on the popup's
 * datasource. It then copies the size, color, color-size and qty values from that datasource onto
 * the original one.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

public class PopupVpoShipDtlCSOKAction extends PopupColorSizeOKAction {
    protected void doLogic(DynamicEntity orginalDataSource,DynamicEntity currDataSource) {
    	// Recomputing first ensures that the qty copied below reflects the current color-size
    	// rows.
    	new PopupVpoShipDtlCSUpdateAction().updateButtionAction(currDataSource);
    	orginalDataSource.putValue("vpoShipDtlSize", currDataSource.get("vpoShipDtlSize"));
    	orginalDataSource.putValue("vpoShipDtlColor", currDataSource.get("vpoShipDtlColor"));
    	orginalDataSource.putValue("vpoShipDtlCs", currDataSource.get("vpoShipDtlCs"));
    	orginalDataSource.putValue("qty", currDataSource.get("qty"));

    }
}
