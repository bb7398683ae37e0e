/*
 * A copy action whose inheritance id is "ruleFieldDenyCopy".
 */
package com.core.cbx.ui.zk.action;

public class RuleFieldDenyCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "ruleFieldDenyCopy";
	}

}
