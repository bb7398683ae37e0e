package com.core.cbx.ui.zk.action;

/**
 * Batch search generate customer PO project data inheritance
 */

public class ProjectBatchSearchNewCpoDocAction extends AbstractBatchSearchNewDocAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractBatchSearchNewDocAction#getInheritanceId()
	 */
	@Override
	public String getInheritanceId() {
		// Same inheritance id as ProjectGenerateCustomerPOAction.
		return "projectNewCpo";
	}

	@Override
	public String getActionId() {
		return "projectGenerateCustomerPO";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractBatchSearchNewDocAction#getFailBatchMessage()
	 */
	@Override
	protected String getFailBatchMessage() {
		// The failure label is specific to customer POs; the success label is shared.
		return "lbl.message.common.batchProjectNewCpo.failProcess";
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
