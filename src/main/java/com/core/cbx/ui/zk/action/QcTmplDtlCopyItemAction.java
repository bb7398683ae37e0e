/*
 * Runs the CopyItemAction copy with the qcChecklistTemplateDetailCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class QcTmplDtlCopyItemAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "qcChecklistTemplateDetailCopy";
	}
}
