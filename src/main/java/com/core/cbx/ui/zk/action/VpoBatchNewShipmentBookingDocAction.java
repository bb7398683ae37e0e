/*
 * Configures a batch new-document action for vpoNewShipmentBooking. One id serves as both the
 * inheritance rule and the action id, and separate message keys report failed and successful
 * batches.
 */
package com.core.cbx.ui.zk.action;

public class VpoBatchNewShipmentBookingDocAction extends AbstractBatchSearchNewDocAction {

    @Override
    public String getInheritanceId() {
        return "vpoNewShipmentBooking";
    }

    @Override
    public String getActionId() {

        return "vpoNewShipmentBooking";
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchVpoNewShipmentBooking.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchVpoNewShipmentBooking.successProcess";
    }
}
