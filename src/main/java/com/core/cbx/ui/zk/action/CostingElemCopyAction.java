package com.core.cbx.ui.zk.action;

/**
 * Copy Costing Cost Element Action.
 *
 */
public class CostingElemCopyAction extends CopyItemAction {

	/**
	 * Supplies the inheritance id that the inherited copy logic runs with.
	 */
	@Override
	protected String getInheritanceId() {
		return "costElemCopy";
	}

}
