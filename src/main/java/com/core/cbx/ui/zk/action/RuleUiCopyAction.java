/*
 * A copy action whose inheritance id is "ruleUiCopy".
 */
package com.core.cbx.ui.zk.action;

public class RuleUiCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "ruleUiCopy";
	}

}
