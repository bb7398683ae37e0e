/*
 * Reuses CopyItemAction's copy, choosing its configuration by inheritance id
 * externalDocumentCopyAttachments.
 */
package com.core.cbx.ui.zk.action;

public class ExternalDocumentCopyAttachmentsAction extends CopyItemAction{

    @Override
    protected String getInheritanceId()
    {
	return "externalDocumentCopyAttachments";
    }
    
    
}
