/*
 * Supplies the cpoAttachmentsCopy inheritance id to the inherited CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class CpoAttachmentsCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "cpoAttachmentsCopy";
	}
}
