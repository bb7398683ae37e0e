/*
 * Configures CopyItemAction with the itemAttachmentsCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class ItemAttachmentsCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "itemAttachmentsCopy";
    }

}
