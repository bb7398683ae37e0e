/*
 * Copy action for vendor business turnover rows; it only supplies the "vendorBusinessTurnoverCopy"
 * inheritance id to CopyItemAction.
 */
package com.core.cbx.ui.zk.action;

public class VendorBusinessTurnoverCopyAction extends CopyItemAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.CopyItemAction#getInheritanceId()
	 */
	@Override
	protected String getInheritanceId() {
		return "vendorBusinessTurnoverCopy";
	}

}
