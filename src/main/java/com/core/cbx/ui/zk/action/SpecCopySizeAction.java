/*
 * Gives the inherited copy-item behaviour the inheritance id "specCopySize".
 */
package com.core.cbx.ui.zk.action;

/**
 * The Class SpecCopySizeAction.
 */
public class SpecCopySizeAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "specCopySize";
    }
}
