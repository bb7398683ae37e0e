/*
 * Runs the base copy action with the "custCopyAttachments" inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class CustCopyAttachmentsAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "custCopyAttachments";
    }
}
