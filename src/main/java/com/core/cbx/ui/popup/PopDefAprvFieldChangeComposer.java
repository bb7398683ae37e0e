/*
 * Sets up the popup for an approval-field-change trigger listener. Compose, before-binding and
 * after-binding each just call TriggerPopupComposer, so createNewItem is the only place this popup
 * differs from its base.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import org.zkoss.zk.ui.Component;

public class PopDefAprvFieldChangeComposer extends TriggerPopupComposer {
	private static final long serialVersionUID = 7831576709945927942L;

	public PopDefAprvFieldChangeComposer() {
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
		// eventType 3: approval field change
		triggerListener.put("eventType", 3);
		return triggerListener;
	}
}
