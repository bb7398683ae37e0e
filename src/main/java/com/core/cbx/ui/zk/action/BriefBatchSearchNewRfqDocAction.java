package com.core.cbx.ui.zk.action;

/**
 * Batch form of the RFQ action; it uses the same "briefNewRfq" inheritance id as
 * BriefRequestForQuoteAction.
 */
public class BriefBatchSearchNewRfqDocAction extends AbstractBatchSearchNewDocAction {

	@Override
	public String getInheritanceId() {
		return "briefNewRfq";
	}

	@Override
	public String getActionId() {
		// The action id differs from the inheritance id here.
		return "briefRequestForQuote";
	}

	/**
	 * get message , when batchProccess is failure .
	 * 
	 * @return
	 */
	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchBriefNewRfq.failProcess";
	}

	/**
	 * get message , when batchProccess is success .
	 * 
	 * @return
	 */
	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchBriefNewRfq.successProcess";
	}

}
