/*
 * Configures AbstractBatchSearchNewDocAction with inheritance id itemNewRfq, action id
 * itemRequestForQuote, and the batchItemNewRfq success and failure message labels.
 */
package com.core.cbx.ui.zk.action;

public class ItemBatchSearchNewRfqDocAction extends
        AbstractBatchSearchNewDocAction {
    
    @Override
    public String getInheritanceId() {
        return "itemNewRfq";
    }

    @Override
    public String getActionId() {
        return "itemRequestForQuote";
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchItemNewRfq.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchItemNewRfq.successProcess";
    }

}
