/*
 * Supplies the viShipmentItemCopy inheritance rule to the shared CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class VendorInvItemCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "viShipmentItemCopy";
    }

}
