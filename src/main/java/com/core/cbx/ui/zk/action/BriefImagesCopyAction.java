package com.core.cbx.ui.zk.action;

/**
 * Sets the inherited CopyItemAction to copy using the inheritance ID briefImagesCopy.
 */
public class BriefImagesCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "briefImagesCopy";
	}

}
