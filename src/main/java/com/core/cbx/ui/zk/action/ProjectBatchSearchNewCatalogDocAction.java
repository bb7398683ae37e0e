package com.core.cbx.ui.zk.action;

/**
 * Batch search generate catalog project data inheritance
 */

public class ProjectBatchSearchNewCatalogDocAction extends AbstractBatchSearchNewDocAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractBatchSearchNewDocAction#getInheritanceId()
	 */
	@Override
	public String getInheritanceId() {
		// Same inheritance id as ProjectGenerateCatalogAction, so batch and single generation
		// inherit the same way.
		return "projectNewCatalog";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractBatchSearchNewDocAction#getActionId()
	 */
	@Override
	public String getActionId() {
		return "projectGenerateCatalog";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractBatchSearchNewDocAction#getFailBatchMessage()
	 */
	@Override
	protected String getFailBatchMessage() {
		// The failure label is specific to catalogs; the success label is shared.
		return "lbl.message.common.batchProjectNewCatalog.failProcess";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractBatchSearchNewDocAction#getSuccessBatchMessage()
	 */
	@Override
	protected String getSuccessBatchMessage() {
		// The same success label is used by all four project batch generators.
		return "lbl.message.common.batchNewDocument.successProcess";
	}

}
