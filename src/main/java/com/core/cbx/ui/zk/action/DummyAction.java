/*
 * Answers any call by showing an information box with the text "Coming soon." and a single OK
 * button, then returns null; the context map is not read, and the two fields are never used.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.form.ZKFormEngine;

import java.util.Map;

import org.zkoss.zul.Messagebox;

/**
 * Placeholder action that only shows a "Coming soon." message.
 */
public class DummyAction implements UIAction {
	private static final CNTLogger log = LogFactory.getLogger(DummyAction.class);
	private final ZKFormEngine formEngine = new ZKFormEngine();

	@Override
	public Object execute(Map<String, Object> actContext) {
		Messagebox.show("Coming soon.", "Information", Messagebox.OK , Messagebox.INFORMATION);  
		return null;
	}

}
