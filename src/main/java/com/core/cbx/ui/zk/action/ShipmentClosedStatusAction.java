/*
 * Saves the document through a ShipmentClosedStatus context built from the datasource, then
 * chooses the message key from that context's RETURN_CODE result.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ShipmentClosedStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The Class ShipmentClosedStatusAction.
 */
public class ShipmentClosedStatusAction extends BaseSaveDocAction<ShipmentClosedStatus> {

    @Override
    protected ShipmentClosedStatus buildContext(DynamicEntity datasource) {
        return new ShipmentClosedStatus(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        // The context run by the save is read back from the "actionLayerContext" entry.
        ShipmentClosedStatus shipmentClosedStatus = (ShipmentClosedStatus) actionContext.get("actionLayerContext");
        String returnCode = (String) shipmentClosedStatus.getResultValue("RETURN_CODE");

        // A code of "1" selects the lock-failure label. Any other code, or none, since
        // equalsIgnoreCase accepts null, selects the shipment-closed label.
        if (StringUtils.equalsIgnoreCase(returnCode, "1")) {
            return "lbl.message.common.failLock";
        }

        return "lbl.message.common.shipmentClosed";
    }
}
