/*
 * A copy action whose inheritance id is "ruleDataTmplCopy".
 */
package com.core.cbx.ui.zk.action;

public class RuleDataTmplCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "ruleDataTmplCopy";
	}

}
