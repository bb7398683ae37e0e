/*
 * Runs the CopyItemAction copy with the qcImagesCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class QcImagesCopyAction extends CopyItemAction {
	@Override
	protected String getInheritanceId() {
		return "qcImagesCopy";
	}
}
