/*
 * Runs the inherited item copy with the lookupsCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class LookupsCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "lookupsCopy";
	}
	
}
