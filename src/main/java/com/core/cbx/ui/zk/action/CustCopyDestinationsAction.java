/*
 * Runs the base copy action with the "custCopyDestination" inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class CustCopyDestinationsAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "custCopyDestination";
    }
}
