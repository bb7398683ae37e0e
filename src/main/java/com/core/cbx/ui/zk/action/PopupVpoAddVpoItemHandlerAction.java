/*
 * UI action that does no work: execute ignores its context map and returns null, leaving the
 * caller nothing to process.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.util.Map;

public class PopupVpoAddVpoItemHandlerAction implements UIAction {
	private static final CNTLogger log = LogFactory.getLogger(PopupVpoAddVpoItemHandlerAction.class);

	@Override
	public Object execute(Map<String, Object> actContext) {
		 return null;
	}
}
