package com.core.cbx.ui.zk.action;

/**
 * Action for copying an Item document
 */
public class ItemOtherCopyAction extends CopyItemAction {

	/**
	 * Inheritance id that the Item copy runs with.
	 */
	@Override
	protected String getInheritanceId() {
		return "itemOtherCopy";
	}

}
