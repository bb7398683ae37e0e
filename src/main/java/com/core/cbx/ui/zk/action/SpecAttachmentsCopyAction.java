/*
 * Gives the inherited copy-item behaviour the inheritance id "specAttachmentsCopy".
 */
package com.core.cbx.ui.zk.action;

/**
 * The Class SpecAttachmentsCopyAction.
 */
public class SpecAttachmentsCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "specAttachmentsCopy";
    }
}
