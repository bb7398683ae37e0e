/*
 * Runs the shared copy with the vpoShipCopy rule. Its postprocess hook then refreshes shipmentNo
 * on vpoShip and rebinds the form, so the editor shows the updated numbers.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

/**
 * Copy action for VpoShip.
 */
public class VpoShipCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vpoShipCopy";
    }
    
    protected void postprocess(Map<String, Object> actionContext) {        
        //refresh the shipment NO in the editor.
        BaseFormComposer composer = (BaseFormComposer) actionContext
                .get("$composer");
        composer.refreshDDS("shipmentNo", "vpoShip");
        composer.dataBinding();        
    }

}
