/*
 * Runs multi-step data inheritance with the single id cpoGenCustInv and does not reload the form
 * afterwards.
 */
package com.core.cbx.ui.zk.action;

import java.util.List;

public class CpoGenCustInvAction extends AbstractMultiDataInheritanceAction {

	@Override
	protected void setInheritanceIdList() {
		List<String> inheritanceIdList = this.inheritanceIdList;
		inheritanceIdList.add("cpoGenCustInv");
	}

	@Override
	protected boolean isFormReloadRequired() {
		return false;
	}
}
