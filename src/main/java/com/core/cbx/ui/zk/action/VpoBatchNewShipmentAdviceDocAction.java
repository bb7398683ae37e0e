/*
 * Configures a batch new-document action for vpoNewShipmentAdvice. The same id names both the
 * inheritance rule and the action, and two message keys label batch failure and success.
 */
package com.core.cbx.ui.zk.action;

public class VpoBatchNewShipmentAdviceDocAction extends  AbstractBatchSearchNewDocAction {

    @Override
    public String getInheritanceId() {
        return "vpoNewShipmentAdvice";
    }

    @Override
    public String getActionId() {
        return "vpoNewShipmentAdvice";
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchVpoNewShipmentAdvice.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchVpoNewShipmentAdvice.successProcess";
    }
}
