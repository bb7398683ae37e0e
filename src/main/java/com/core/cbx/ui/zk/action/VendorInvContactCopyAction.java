/*
 * Supplies the vendorInvoiceCopyContacts inheritance rule to the shared CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class VendorInvContactCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vendorInvoiceCopyContacts";
    }

}
