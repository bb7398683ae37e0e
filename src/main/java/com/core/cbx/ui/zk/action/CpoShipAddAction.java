/*
 * Adds a row through the base add action. Its postprocess hook casts the context composer to
 * CpoComposer, refreshes the shipmentNo data source for cpoShip and rebinds.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.cpo.form.CpoComposer;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

public class CpoShipAddAction extends AddItemAction {


    protected void postprocess(Map<String, Object> actionContext) {
        BaseFormComposer composer = (CpoComposer) actionContext.get("$composer");
        composer.refreshDDS("shipmentNo", "cpoShip");
        composer.dataBinding();
    }
}
