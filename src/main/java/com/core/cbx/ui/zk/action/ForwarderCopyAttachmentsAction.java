/*
 * Reuses CopyItemAction's copy, keyed by inheritance id copyForwarderAttachments.
 */
package com.core.cbx.ui.zk.action;

public class ForwarderCopyAttachmentsAction extends CopyItemAction{

    @Override
    protected String getInheritanceId(){

	return "copyForwarderAttachments";
    }

}
