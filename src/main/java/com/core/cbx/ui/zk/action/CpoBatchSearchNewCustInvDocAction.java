/*
 * Configures the batch new-document flow with cpoGenCustInv as both the inheritance id and the
 * action id, reusing the CPO-to-VPO batch success and failure label keys.
 */
package com.core.cbx.ui.zk.action;

public class CpoBatchSearchNewCustInvDocAction extends AbstractBatchSearchNewDocAction{

	@Override
	public String getInheritanceId() {
		return "cpoGenCustInv";
	}

	@Override
	public String getActionId() {
		return "cpoGenCustInv";
	}

	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchCPONewVPO.failProcess";
	}

	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchCPONewVPO.successProcess";
	}
}
