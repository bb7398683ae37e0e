/*
 * Configures the batch search-and-create base with offerSheetGenVpo as both the inheritance and
 * the action ID, plus its own failure and success message keys.
 */
package com.core.cbx.ui.zk.action;

/**
 * Offersheet，批量生成VPO
 * 
 */
public class OfferSheetBatchNewVpoDocAction extends AbstractBatchSearchNewDocAction {

	public String getInheritanceId() {
		return "offerSheetGenVpo";
	}
	
	public String getActionId() {
		return "offerSheetGenVpo";
	}

	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchOSNewVPO.failProcess";
	}
	
	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchOSNewVPO.successProcess";
	}
	
}
