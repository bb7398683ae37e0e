/*
 * Data inheritance action that uses the inheritance id vqNewProject.
 */
package com.core.cbx.ui.zk.action;

public class QuoteNewProjectDocAction extends AbstractDataInheritanceAction{

	@Override
	public String getInheritanceId() {

		return "vqNewProject";
	}

}
