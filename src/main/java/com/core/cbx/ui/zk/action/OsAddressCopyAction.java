/*
 * Copy-item action whose inheritance id is "osAddressCopy".
 */
package com.core.cbx.ui.zk.action;

public class OsAddressCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "osAddressCopy";
	}

}
