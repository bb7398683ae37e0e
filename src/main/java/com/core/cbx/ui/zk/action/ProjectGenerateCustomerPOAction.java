/*
 * Runs the base data inheritance with the projectNewCpo inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class ProjectGenerateCustomerPOAction extends AbstractDataInheritanceAction {

	@Override
	public String getInheritanceId() {
		return "projectNewCpo";
	}
}
