/*
 * Supplies the vendorHistoricalCopy inheritance rule to the shared CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class VendorHistoricalCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vendorHistoricalCopy";
    }

}
