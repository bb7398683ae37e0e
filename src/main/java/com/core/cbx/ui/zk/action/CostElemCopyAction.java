package com.core.cbx.ui.zk.action;

/**
 * Copy Cost Template Cost Element Action.
 *
 */
public class CostElemCopyAction extends CopyItemAction {

	/**
	 * Supplies the inheritance id that the inherited copy logic runs with.
	 */
	@Override
	protected String getInheritanceId() {
		return "costTemplElemCopy";
	}

}
