package com.core.cbx.ui.zk.action;

/**
 * @desc utilized to copy factory contacts from CoApproval to factory if the from Table is coApproval.
 * Once going to use it, need to add Inheritance config record first
 * 
 */
public class FactContactCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId(){
	// The word order is "factCopyContact"; the config record key must match it exactly.
	return "factCopyContact";
    }

}
