package com.core.cbx.ui.zk.action;

/**
 * Batch search generate vendor PO project data inheritance
 */

public class ProjectBatchSearchNewVpoDocAction extends AbstractBatchSearchNewDocAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractBatchSearchNewDocAction#getInheritanceId()
	 */
	@Override
	public String getInheritanceId() {
		// Same inheritance id as ProjectGenerateVendorPOAction.
		return "projectNewVpo";
	}

	@Override
	public String getActionId() {
		return "projectGenerateVendorPO";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractBatchSearchNewDocAction#getFailBatchMessage()
	 */
	@Override
	protected String getFailBatchMessage() {
		// The failure label is specific to vendor POs; the success label is shared.
		return "lbl.message.common.batchProjectNewVpo.failProcess";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractBatchSearchNewDocAction#getSuccessBatchMessage()
	 */
	@Override
	protected String getSuccessBatchMessage() {
		// The same success label as the other project batch generators.
		return "lbl.message.common.batchNewDocument.successProcess";
	}

}
