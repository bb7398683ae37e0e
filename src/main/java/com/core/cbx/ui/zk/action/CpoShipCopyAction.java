/*
 * Copies rows through the base copy action with the "cpoShipCopy" inheritance id. postprocess
 * expects a CpoComposer in the context and refreshes the shipmentNo data source of cpoShip before
 * rebinding.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.cpo.form.CpoComposer;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

public class CpoShipCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "cpoShipCopy";
    }

    protected void postprocess(Map<String, Object> actionContext) {
        BaseFormComposer composer = (CpoComposer) actionContext.get("$composer");
        composer.refreshDDS("shipmentNo", "cpoShip");
        composer.dataBinding();
    }
}
