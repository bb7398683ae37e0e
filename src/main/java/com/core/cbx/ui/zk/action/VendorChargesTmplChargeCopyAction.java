/*
 * Copy action for vendor charge template charges; it only provides the
 * "vendorChargesTemplateChargeCopy" inheritance id to CopyItemAction.
 */
package com.core.cbx.ui.zk.action;

public class VendorChargesTmplChargeCopyAction extends CopyItemAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.CopyItemAction#getInheritanceId()
	 */
	@Override
	protected String getInheritanceId() {
		return "vendorChargesTemplateChargeCopy";
	}

}
