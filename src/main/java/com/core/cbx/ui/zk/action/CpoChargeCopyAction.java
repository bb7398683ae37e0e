/*
 * Supplies the cpoChargeCopy inheritance id to the inherited CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class CpoChargeCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "cpoChargeCopy";
	}

}
