/*
 * Supplies the vendorKeyCustomerCopy inheritance rule to the shared CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class VendorKeyCustomerCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vendorKeyCustomerCopy";
    }

}
