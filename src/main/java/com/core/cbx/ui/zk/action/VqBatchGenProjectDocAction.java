/*
 * Configures a batch action started from a search view by giving the base class its inheritance
 * id, its action id and the label keys for the failure and success messages.
 */
package com.core.cbx.ui.zk.action;

public class VqBatchGenProjectDocAction extends AbstractBatchSearchNewDocAction {

	@Override
	public String getInheritanceId() {
		return "vqNewProject";
	}

	@Override
	public String getActionId() {
		return "vqBatchGenProjectDoc";
	}

	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchVqGenProject.failProcess";
	}

	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchVqGenProject.successProcess";
	}

}
