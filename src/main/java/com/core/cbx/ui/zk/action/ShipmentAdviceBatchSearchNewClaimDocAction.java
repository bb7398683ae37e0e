/*
 * Configures the batch new-document flow to create claims from shipment advices. It uses
 * "shipmentAdviceCreateClaim" as both inheritance and action id, a claim-specific failure label
 * and the shared batch success label.
 */
package com.core.cbx.ui.zk.action;

/**
 * The Class ShipmentAdviceBatchSearchNewClaimDocAction.
 */
public class ShipmentAdviceBatchSearchNewClaimDocAction extends AbstractBatchSearchNewDocAction {

    @Override
    public String getInheritanceId() {
        return "shipmentAdviceCreateClaim";
    }

    @Override
    public String getActionId() {
        return "shipmentAdviceCreateClaim";
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchShipmentAdviceNewClaim.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchNewDocument.successProcess";
    }

}
