/*
 * Configures the inherited batch search-new-document flow for CPO generation. It returns one id
 * string as both the inheritance id and the action id, plus the label keys for the failure and
 * success messages.
 */
package com.core.cbx.ui.zk.action;

public class OsBatchSearchNewCpoDocAction extends AbstractBatchSearchNewDocAction {

    @Override
    public String getInheritanceId() {
        return "osGenCpo";
    }

    @Override
    public String getActionId() {
        return "osGenCpo";
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchOSNewCPO.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchOSNewCPO.successProcess";
    }

}
