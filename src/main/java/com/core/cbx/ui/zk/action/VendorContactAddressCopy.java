/*
 * Vendor contact address copy action; it only supplies the "vendorContactAddressCopy" inheritance
 * id to the inherited CopyItemAction logic.
 */
package com.core.cbx.ui.zk.action;

public class VendorContactAddressCopy extends CopyItemAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.CopyItemAction#getInheritanceId()
	 */
	@Override
	protected String getInheritanceId() {
		return "vendorContactAddressCopy";
	}

}
