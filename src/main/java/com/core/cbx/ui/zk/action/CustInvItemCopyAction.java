/*
 * Runs the base copy action with the "invItemCopy" inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class CustInvItemCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "invItemCopy";
    }
}
