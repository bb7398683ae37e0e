/*
 * Runs the base data inheritance with the projectNewOs inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class ProjectGenerateOfferSheetAction extends AbstractDataInheritanceAction {

	@Override
	public String getInheritanceId() {
		return "projectNewOs";
	}
}
