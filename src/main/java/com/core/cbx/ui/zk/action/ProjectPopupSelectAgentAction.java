/*
 * Sets the project keys for the sourcing agent popup: inheritance id projectSelectAgent, agent
 * field agent and collection projectSourcingAgents.
 */
package com.core.cbx.ui.zk.action;

/**
 *  Select sourcing agent in Project
 */

public class ProjectPopupSelectAgentAction extends PopupSelectSourcingAgentAction {
	@Override
	String getInheritanceId() {
		return "projectSelectAgent";
	}

	@Override
	String getKeyOfAgent() {
		return "agent";
	}

	@Override
	String getKeyOfSourcingAgents() {
		return "projectSourcingAgents";
	}

}
