package com.core.cbx.ui.zk.action;

/**
 * Sets the inherited CopyItemAction to copy using the inheritance ID briefCustCopy.
 */
public class BriefCustCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "briefCustCopy";
	}

}
