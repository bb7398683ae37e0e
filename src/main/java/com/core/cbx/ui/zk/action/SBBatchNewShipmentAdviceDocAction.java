/*
 * A batch new-document action over search results that creates shipment advice from shipment
 * bookings. Only the inheritance id, the action id and the label keys for success and failure are
 * set here.
 */
package com.core.cbx.ui.zk.action;

public class SBBatchNewShipmentAdviceDocAction extends
        AbstractBatchSearchNewDocAction {

    @Override
    public String getInheritanceId() {
        return "shipmentBookingGenShipmentAdvice";
    }

    @Override
    public String getActionId() {
        // This action id differs from the inheritance id above, so each string must match its own
        // configuration entry.
        return "shipmentBookingGenerateShipmentAdvice";
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchShipmentBookingNewShipmentAdvice.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchShipmentBookingNewShipmentAdvice.successProcess";
    }

}
