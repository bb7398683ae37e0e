/*
 * Gives the inherited copy-item behaviour the inheritance id "specCopyColor".
 */
package com.core.cbx.ui.zk.action;

/**
 * The Class SpecCopyColorAction.
 */
public class SpecCopyColorAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "specCopyColor";
    }
}
