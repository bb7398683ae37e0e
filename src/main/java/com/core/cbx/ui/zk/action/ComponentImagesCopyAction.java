package com.core.cbx.ui.zk.action;

/**
 * Copies the selected grid records into the current document with the "componentImagesCopy"
 * inheritance task.
 */
public class ComponentImagesCopyAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "componentImagesCopy";
    }
}
