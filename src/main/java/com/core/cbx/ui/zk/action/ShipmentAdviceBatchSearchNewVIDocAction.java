/*
 * Configures the batch new-document flow to generate vendor invoices from shipment advices. The
 * inheritance id "saGenVendorInvoice" differs from the action id
 * "shipmentAdviceGenerateVendorInv", and the shared success label is used.
 */
package com.core.cbx.ui.zk.action;

/**
 * The Class ShipmentAdviceBatchSearchNewVIDocAction.
 */
public class ShipmentAdviceBatchSearchNewVIDocAction extends AbstractBatchSearchNewDocAction {

    @Override
    public String getInheritanceId() {
        return "saGenVendorInvoice";
    }

    @Override
    public String getActionId() {
        return "shipmentAdviceGenerateVendorInv";
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchShipmentAdviceNewVI.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchNewDocument.successProcess";
    }

}
