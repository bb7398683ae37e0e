/*
 * Handles its action call by doing no work: execute ignores the context map and returns null to
 * the caller.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.util.Map;

public class BreifHeaderPopupAddItemHandlerAction implements UIAction {

	private static final CNTLogger log = LogFactory.getLogger(BreifHeaderPopupAddItemHandlerAction.class);

	@Override
	public Object execute(Map<String, Object> actContext) {
		return null;
	}
}
