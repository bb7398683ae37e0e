/*
 * Copy-item action whose only setting is the inheritance id vqCopyAttachment.
 */
package com.core.cbx.ui.zk.action;

public class VqCopyAttachmentAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "vqCopyAttachment";
	}

}
