/*
 * Composes the task form with the base composer's setup first, then hides the first child
 * component of the composed root.
 */
package com.core.cbx.cpmtask.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

import org.zkoss.zk.ui.Component;

public class CpmTaskComposer extends BaseFormComposer {
	private static final long serialVersionUID = 1003326094554001809L;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// hide the form title bar
		Component groupTitle = comp.getFirstChild();
		groupTitle.setVisible(false);
	}
}
