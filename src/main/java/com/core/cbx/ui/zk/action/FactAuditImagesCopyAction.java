package com.core.cbx.ui.zk.action;

/**
 * @desc utilized to copy images from factory audit(from) table to factory if the from Table is FactApproval.
 * Once going to use it, need to add Inheritance config record first
 * 
 */
public class FactAuditImagesCopyAction extends CopyItemAction {

   @Override
   protected String getInheritanceId()
   {
	// The id starts with "factory", not "fact"; the config record must use this exact spelling.
	return "factoryAuditImagesCopy";
   }

}
