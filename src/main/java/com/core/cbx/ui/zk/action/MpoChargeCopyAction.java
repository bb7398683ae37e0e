/*
 * Runs the shared CopyItemAction flow using the mpoChargeCopy inheritance configuration.
 */
package com.core.cbx.ui.zk.action;

public class MpoChargeCopyAction extends CopyItemAction{

	@Override
	protected String getInheritanceId() {
		return "mpoChargeCopy";
	}
	
}
