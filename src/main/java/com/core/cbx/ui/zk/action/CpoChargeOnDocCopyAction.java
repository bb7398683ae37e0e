/*
 * Supplies the cpoChargeOnDocCopy inheritance id to the inherited CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class CpoChargeOnDocCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "cpoChargeOnDocCopy";
	}

}
