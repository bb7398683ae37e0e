/*
 * Sets the "status" field of a non-null document to "shipmentOnBoard". The same field name appears
 * in both updateDocument and getStatusFieldID, so change the two together.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ShipmentOnBoardStatus;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * @summary action implement for shipment on board
 */
public class ShipmentOnBoardStatusAction<T extends ShipmentOnBoardStatus>
        extends AbstractMarkWorkflowStatusWithVersionAction<T> {


    protected void updateDocument(DynamicEntity doc) throws ActionException {
        // A null document is skipped silently and raises no ActionException.
        if (doc != null)
            doc.putValue("status", "shipmentOnBoard");
    }

    @Override
    protected String getStatusFieldID() {
        return "status";
    }
}
