/*
 * Configures CopyItemAction with the invAttachmentCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class InvAttachmentCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "invAttachmentCopy";
    }

}
