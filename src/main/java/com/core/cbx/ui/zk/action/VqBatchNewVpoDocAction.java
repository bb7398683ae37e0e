/*
 * Configures the batch action that creates VPO documents from VQ records by supplying the shared
 * inheritance and action id vqGenVpo and the two result message label keys.
 */
package com.core.cbx.ui.zk.action;

public class VqBatchNewVpoDocAction extends AbstractBatchSearchNewDocAction {

	@Override
	public String getInheritanceId() {
		return "vqGenVpo";
	}

	@Override
	public String getActionId() {
		return "vqGenVpo";
	}

	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchVQNewVPO.failProcess";
	}

	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchVQNewVPO.successProcess";
	}
	

}
