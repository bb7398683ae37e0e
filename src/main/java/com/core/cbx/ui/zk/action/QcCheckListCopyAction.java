/*
 * Runs the CopyItemAction copy with the qcCheckListCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class QcCheckListCopyAction extends CopyItemAction {
	
	@Override
	protected String getInheritanceId() {
		return "qcCheckListCopy";
	}
}
