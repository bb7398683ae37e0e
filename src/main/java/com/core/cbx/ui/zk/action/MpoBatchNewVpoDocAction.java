/*
 * Configures the batch search-and-create base with mpoGenVpo as both the inheritance and the
 * action ID, its own failure message key and a common success key.
 */
package com.core.cbx.ui.zk.action;

/**
 * 采购合同，批量生成VPO
 * 
 */
public class MpoBatchNewVpoDocAction extends AbstractBatchSearchNewDocAction {

	public String getInheritanceId() {
		return "mpoGenVpo";
	}
	
	public String getActionId() {
		return "mpoGenVpo";
	}

	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchMPONewVPO.failProcess";
	}
	
	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchNewDocument.successProcess";
	}
	
}
