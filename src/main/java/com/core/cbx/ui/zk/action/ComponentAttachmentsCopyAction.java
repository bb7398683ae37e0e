package com.core.cbx.ui.zk.action;

/**
 * Copies the selected grid records into the current document with the "componentAttachmentsCopy"
 * inheritance task.
 */
public class ComponentAttachmentsCopyAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "componentAttachmentsCopy";
    }
}
