/*
 * Supplies the vendorInvoiceChargeOnDocCopy inheritance rule to the shared CopyItemAction copy
 * flow.
 */
package com.core.cbx.ui.zk.action;

public class VendorInvChargeOnDocCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vendorInvoiceChargeOnDocCopy";
    }

}
