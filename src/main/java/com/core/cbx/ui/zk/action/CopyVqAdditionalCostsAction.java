/*
 * Copies the selected grid records into the current document with the "vqCopyAdditionalCosts"
 * inheritance task.
 */
package com.core.cbx.ui.zk.action;

public class CopyVqAdditionalCostsAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "vqCopyAdditionalCosts";
    }
}
