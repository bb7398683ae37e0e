/*
 * Forwarder load action that gives the master load action the inheritance action id
 * "externalforwarderUpdates".
 */
package com.core.cbx.forwarder.action;

import com.core.cbx.action.AbstractMasterLoadDocAction;

public class LoadDocAction extends AbstractMasterLoadDocAction {

	@Override
	protected String getInheritanceActionId() {
		return "externalforwarderUpdates";
	}

}
