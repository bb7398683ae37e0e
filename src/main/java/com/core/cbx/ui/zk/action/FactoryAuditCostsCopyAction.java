package com.core.cbx.ui.zk.action;

/**
 * @desc utilized to copy costs from factory audit(from) table to factory if the from Table is FactApproval.
 * Once going to use it, need to add Inheritance config record first
 * 
 */
public class FactoryAuditCostsCopyAction extends CopyItemAction {

   @Override
   protected String getInheritanceId()
   {
	return "factoryAuditCostsCopy";
   }

}
