/*
 * Runs the CopyItemAction copy with the qcAttachmentsCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

/**
 * QC Attachments copy action
 */

public class QcAttachmentsCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "qcAttachmentsCopy";
	}

}
