package com.core.cbx.ui.zk.action;

/**
 * @desc utilized to copy factory addresss from CoApproval to factory if the from Table is coApproval.
 * Once going to use it, need to add Inheritance config record first
 * 
 */
public class FactAddressCopyAction extends CopyItemAction {

    /**
     * Key of the Inheritance config record that drives this address copy.
     */
    protected String getInheritanceId(){
	return "factAddressCopy";
    }

}
