/*
 * Configures AbstractBatchSearchNewDocAction with inheritance id itemNewProject, action id
 * itemBatchGenProjectDoc, and the batchItemGenProject success and failure message labels.
 */
package com.core.cbx.ui.zk.action;

public class ItemBatchGenProjectDocAction extends
        AbstractBatchSearchNewDocAction {

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchItemGenProject.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchItemGenProject.successProcess";
    }

    @Override
    public String getInheritanceId() {
        return "itemNewProject";
    }

    @Override
    public String getActionId() {
        return "itemBatchGenProjectDoc";
    }

}
