/*
 * Supplies the vendorInvoiceChargeCopy inheritance rule to the shared CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class VendorInvChargeCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vendorInvoiceChargeCopy";
    }

}
