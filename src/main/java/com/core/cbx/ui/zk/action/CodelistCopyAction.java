/*
 * Copies the selected grid records into the current document with the "codelistCopy" inheritance
 * task.
 */
package com.core.cbx.ui.zk.action;

public class CodelistCopyAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "codelistCopy";
    }
}
