/*
 * Gives the inherited copy-item behaviour the inheritance id "specLabelCopy".
 */
package com.core.cbx.ui.zk.action;

/**
 * The Class SpecLabelCopyAction.
 */
public class SpecLabelCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "specLabelCopy";
    }
}
