/*
 * Provides a UI action whose execute reads the "$composer" entry of the action context as a
 * BasePopupComposer and returns null.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.form.ZKFormEngine;

import java.util.Map;

public class CpoHandleAddCpoItemAction implements UIAction {

	private final static CNTLogger log = LogFactory.getLogger(CpoHandleAddCpoItemAction.class);

	private final ZKFormEngine formEngine = new ZKFormEngine();

	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");

		return null;
	}
}
