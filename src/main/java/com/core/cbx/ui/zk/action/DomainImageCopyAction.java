package com.core.cbx.ui.zk.action;

/**
 * @desc utilized to copy images from factory(from) table to factory if the from Table is Domain.
 * Once going to use it, need to add Inheritance config record first
 * 
 */
public class DomainImageCopyAction extends CopyItemAction {

    /**
     * Key of the Inheritance config record that drives this image copy.
     */
    protected String getInheritanceId()
    {
	return "domainImageCopy";
    }

}
