/*
 * Runs the base data inheritance with the projectNewCatalog inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class ProjectGenerateCatalogAction extends AbstractDataInheritanceAction {

	@Override
	public String getInheritanceId() {
		return "projectNewCatalog";
	}
}
