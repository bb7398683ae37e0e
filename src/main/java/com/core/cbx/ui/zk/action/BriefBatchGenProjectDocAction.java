package com.core.cbx.ui.zk.action;

/**
 * Batch form of the new project action; it uses the same "briefNewProject" inheritance id as
 * BriefNewProjectDocAction.
 */
public class BriefBatchGenProjectDocAction extends AbstractBatchSearchNewDocAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractBatchSearchNewDocAction#getInheritanceId()
	 */
	@Override
	public String getInheritanceId() {
		return "briefNewProject";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractBatchSearchNewDocAction#getActionId()
	 */
	@Override
	public String getActionId() {
		return "briefBatchGenProjectDoc";
	}

	/**
	 * get message , when batchProccess is failure .
	 * 
	 * @return
	 */
	@Override
	protected String getFailBatchMessage() {
		// Both messages are label keys, not display text.
		return "lbl.message.common.batchBriefGenProject.failProcess";
	}

	/**
	 * get message , when batchProccess is success.
	 * 
	 * @return
	 */
	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchBriefGenProject.successProcess";
	}

}
