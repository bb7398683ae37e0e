package com.core.cbx.ui.zk.action;

/**
 * Copy Cost Template Basis Action.
 *
 */
public class CostBasisCopyAction extends CopyItemAction {

	/**
	 * Supplies the inheritance id that the inherited copy logic runs with.
	 */
	@Override
	protected String getInheritanceId() {
		return "costTemplBasisCopy";
	}

}
