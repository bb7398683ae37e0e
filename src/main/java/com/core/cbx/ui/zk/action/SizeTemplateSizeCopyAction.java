/*
 * Gives the inherited copy-item behaviour the inheritance id "sizeTemplateSizeCopy".
 */
package com.core.cbx.ui.zk.action;

/**
 * The Class SizeTemplateSizeCopyAction.
 */
public class SizeTemplateSizeCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "sizeTemplateSizeCopy";
    }
}
