package com.core.cbx.ui.zk.action;

/**
 * @desc utilized to copy template requirement from factory audit template(from) table to factory audit template if the from Table is FactAuditTemplate.
 * Once going to use it, need to add Inheritance config record first
 * 
 */
public class FactoryAuditTemplateRequirementCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId()
    {
	return "factAuditTemplateRequireCopy";
    }
}
