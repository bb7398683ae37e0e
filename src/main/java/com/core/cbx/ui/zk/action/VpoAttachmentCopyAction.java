/*
 * Supplies the vpoAttachmentCopy inheritance rule to the shared CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class VpoAttachmentCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vpoAttachmentCopy";
    }

}
