/*
 * Sets up the popup for defining a trigger listener that fires on an action perform. The compose
 * and binding overrides only forward to TriggerPopupComposer, so its own behaviour lies in
 * createNewItem.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import org.zkoss.zk.ui.Component;

public class PopDefActionPerformComposer extends TriggerPopupComposer {
	private static final long serialVersionUID = 81686928051056937L;

	public PopDefActionPerformComposer() {
		super();
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	@Override
	protected void beforeDataBinding() {
		super.beforeDataBinding();
	}

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}

	@Override
	DynamicEntity createNewItem() {
		DynamicEntity triggerListener = BusinessUtil.createNewItem("TriggerListener");
		// eventType 1: action perform
		triggerListener.put("eventType", 1);
		return triggerListener;
	}
}
