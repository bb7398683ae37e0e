/*
 * Vendor contact copy action; it only supplies the "vendorContactCopy" inheritance id to the
 * inherited CopyItemAction logic.
 */
package com.core.cbx.ui.zk.action;

public class VendorContactCopyAction extends CopyItemAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.CopyItemAction#getInheritanceId()
	 */
	@Override
	protected String getInheritanceId() {
		return "vendorContactCopy";
	}

}
