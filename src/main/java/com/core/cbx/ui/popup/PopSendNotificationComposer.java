/*
 * Sets up the popup for a send-notification trigger action. Each lifecycle override defers to
 * TriggerPopupComposer, and createNewItem provides the entity that the popup edits.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import org.zkoss.zk.ui.Component;

public class PopSendNotificationComposer extends TriggerPopupComposer {
	private static final long serialVersionUID = -5087748672758159393L;

	public PopSendNotificationComposer() {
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
		DynamicEntity triggerListener = BusinessUtil.createNewItem("TriggerAction");
		// actionType 2: send notification
		triggerListener.put("actionType", 2);
		return triggerListener;
	}
}
