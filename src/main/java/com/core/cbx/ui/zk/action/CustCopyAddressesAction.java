/*
 * Runs the base copy action with the "custCopyAddresses" inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class CustCopyAddressesAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "custCopyAddresses";
    }
}
