/*
 * Popup composer for a trigger action of the "Invoke API" kind; it inherits the trigger popup
 * behaviour, and new items are TriggerAction entities with actionType 3.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import org.zkoss.zk.ui.Component;

public class PopCustomizeClassComposer extends  TriggerPopupComposer{

	private static final long serialVersionUID = 597791512780147212L;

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
		DynamicEntity triggerListener = BusinessUtil
				.createNewItem("TriggerAction");
		// Type 3 is shown as "Invoke API" by TriggerEventTypeCellRenderer and in the action
		// summary built on save.
		triggerListener.put("actionType", 3);
		
		return triggerListener;
	}
	
}
