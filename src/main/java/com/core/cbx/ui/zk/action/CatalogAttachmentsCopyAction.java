/*
 * Reuses CopyItemAction's copy, supplying catalogAttachmentsCopy as the inheritance id.
 */
package com.core.cbx.ui.zk.action;

/**
 * Copy Attachments records.
 * 
 * 
 */
public class CatalogAttachmentsCopyAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "catalogAttachmentsCopy";
    }
}
