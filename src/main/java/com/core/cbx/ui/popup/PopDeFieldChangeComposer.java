/*
 * Sets up the popup for defining a field-change trigger listener. Each lifecycle override only
 * calls the TriggerPopupComposer version, so the class differs from its base only in
 * createNewItem.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import org.zkoss.zk.ui.Component;

public class PopDeFieldChangeComposer extends TriggerPopupComposer {
	private static final long serialVersionUID = -6343735181234530387L;

	public PopDeFieldChangeComposer() {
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
		// eventType 2: field change
		triggerListener.put("eventType", 2);
		return triggerListener;
	}
}
