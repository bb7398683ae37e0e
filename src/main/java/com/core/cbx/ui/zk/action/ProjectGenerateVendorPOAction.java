/*
 * Runs the base data inheritance with the projectNewVpo inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class ProjectGenerateVendorPOAction extends AbstractDataInheritanceAction {

	@Override
	public String getInheritanceId() {
		return "projectNewVpo";
	}
}
