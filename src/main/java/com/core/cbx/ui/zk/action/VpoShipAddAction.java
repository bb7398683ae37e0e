package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

/**
 * Add action for VpoShip.
 */
public class VpoShipAddAction extends AddItemAction  {

    
    /**
     * After adding, regenerates shipmentNo for the vpoShip rows and rebinds so the editor shows
     * it.
     */
    protected void postprocess(Map<String, Object> actionContext) {        
        // refresh the shipment NO in the editor.
        BaseFormComposer composer = (BaseFormComposer) actionContext
                .get("$composer");
        composer.refreshDDS("shipmentNo", "vpoShip");
        composer.dataBinding();
    }
}
