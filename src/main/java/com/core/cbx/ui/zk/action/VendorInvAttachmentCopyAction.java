/*
 * Supplies the vendorInvoiceAttachmentCopy inheritance rule to the shared CopyItemAction copy
 * flow.
 */
package com.core.cbx.ui.zk.action;

public class VendorInvAttachmentCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vendorInvoiceAttachmentCopy";
    }

}
