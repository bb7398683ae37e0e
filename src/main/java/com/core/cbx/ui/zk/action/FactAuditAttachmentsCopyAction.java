package com.core.cbx.ui.zk.action;

/**
 * @desc utilized to copy attachments from factory audit(from) table to factory if the from Table is FactApproval.
 * Once going to use it, need to add Inheritance config record first
 * 
 */
public class FactAuditAttachmentsCopyAction extends CopyItemAction {

    /**
     * Key of the Inheritance config record for this audit attachment copy.
     */
    protected String getInheritanceId()
    {
	return "factAuditAttachmentsCopy";
    }
}
