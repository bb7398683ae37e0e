/*
 * Runs the CopyItemAction copy with the projectImagesCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class ProjectImagesCopyAction extends CopyItemAction {
	@Override
	protected String getInheritanceId() {
		return "projectImagesCopy";
	}
}
