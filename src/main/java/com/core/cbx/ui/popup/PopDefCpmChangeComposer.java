/*
 * Sets up the popup for a trigger listener on CPM change. All three lifecycle overrides pass
 * straight to TriggerPopupComposer, leaving createNewItem as the only behaviour of its own.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import org.zkoss.zk.ui.Component;

public class PopDefCpmChangeComposer extends TriggerPopupComposer {
	private static final long serialVersionUID = -6111742287751929909L;

	public PopDefCpmChangeComposer() {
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
		// eventType 4: CPM change
		triggerListener.put("eventType", 4);
		return triggerListener;
	}
}
