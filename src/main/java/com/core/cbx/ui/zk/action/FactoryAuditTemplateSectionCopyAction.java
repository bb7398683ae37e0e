package com.core.cbx.ui.zk.action;

/**
 * @desc utilized to copy template section from factory audit Template(from) table to factory audit Template if the from Table is auditTemplate.
 * Once going to use it, need to add Inheritance config record first
 * 
 */
public class FactoryAuditTemplateSectionCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId()
    {
	return "factAuditTemplateSectionCopy";
    }
}
