/*
 * Supplies the vendorImageCopy inheritance rule to the shared CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class VendorImageCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vendorImageCopy";
    }

}
