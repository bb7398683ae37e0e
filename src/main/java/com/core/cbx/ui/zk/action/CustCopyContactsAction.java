/*
 * Runs the base copy action with the "custCopyContacts" inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class CustCopyContactsAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "custCopyContacts";
    }
}
