package com.core.cbx.ui.zk.action;

/**
 * @desc utilized to copy attachments from factory(from) table to factory if the from Table is FactApproval.
 * Once going to use it, need to add Inheritance config record first
 * 
 */
public class FactAttachmentCopyAction extends CopyItemAction {

    /**
     * Key of the Inheritance config record that drives this attachment copy.
     */
    protected String getInheritanceId()
    {
	return "factAttachmentCopy";
    }
}
