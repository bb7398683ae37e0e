/*
 * Configures the batch new-document flow for offer sheets: inheritance id projectNewOs, action id
 * projectGenerateOfferSheet, an offer-sheet failure label and the shared success label.
 */
package com.core.cbx.ui.zk.action;

public class ProjectBatchSearchNewOfferSheetDocAction extends AbstractBatchSearchNewDocAction {
	@Override
	public String getInheritanceId() {
		return "projectNewOs";
	}

	@Override
	public String getActionId() {
		return "projectGenerateOfferSheet";
	}

	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchProjectNewOfferSheet.failProcess";
	}

	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchNewDocument.successProcess";
	}
}
