/*
 * Sets the inherited data inheritance action to use the inheritance ID briefNewProject.
 */
package com.core.cbx.ui.zk.action;

public class BriefNewProjectDocAction extends AbstractDataInheritanceAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractDataInheritanceAction#getInheritanceId()
	 */
	@Override
	public String getInheritanceId() {
		return "briefNewProject";
	}

	
	
	
}
