/*
 * Supplies the vendorInvoiceCopyAddresses inheritance rule to the shared CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class VendorInvAddressCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vendorInvoiceCopyAddresses";
    }

}
