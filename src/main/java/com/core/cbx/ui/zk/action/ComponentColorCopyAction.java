package com.core.cbx.ui.zk.action;

/**
 * Copies the selected grid records into the current document with the "componentColorsCopy"
 * inheritance task.
 */
public class ComponentColorCopyAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "componentColorsCopy";
    }
}
