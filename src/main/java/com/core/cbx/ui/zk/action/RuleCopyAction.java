/*
 * A copy action whose inheritance id is "ruleCopy".
 */
package com.core.cbx.ui.zk.action;

public class RuleCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "ruleCopy";
	}

}
