package com.core.cbx.ui.zk.action;

/**
 * Creates a new Project from an Item by data inheritance.
 */
public class ItemNewProjectDocAction extends AbstractDataInheritanceAction {
	/**
	 * Inheritance id that picks the Item to Project rules.
	 */
	@Override
	public String getInheritanceId() {
		return "itemNewProject";
		}	
}
