/*
 * Vendor attachment copy action; it only supplies the "vendorAttachmentCopy" inheritance id to the
 * inherited CopyItemAction logic.
 */
package com.core.cbx.ui.zk.action;

public class VendorAttachmentCopyAction extends CopyItemAction {
	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.CopyItemAction#getInheritanceId()
	 */
	@Override
	protected String getInheritanceId() {
		return "vendorAttachmentCopy";
	}

}
