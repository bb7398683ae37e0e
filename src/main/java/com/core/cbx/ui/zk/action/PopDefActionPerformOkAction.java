/*
 * Completes the action-perform trigger entry edited in the popup. After the base OK logic, it
 * copies the entry's actionId into "details" as its summary. It also gives the base class the
 * popup data, the "listeners" field name and its class name as action id.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

public class PopDefActionPerformOkAction extends TriggerPopupOkAction {
	
	@Override
	protected void addLogicWhenClickOkBtn(GenericComposer parentComp, BasePopupComposer popComp) {
		super.addLogicWhenClickOkBtn(parentComp, popComp);
		DynamicEntity triggerAction = (DynamicEntity) popComp.getDatasource();
		triggerAction.putValue("details",triggerAction.get("actionId"));
	}

	@Override
	protected DynamicEntity getValidatedData(Map<String, Object> actContext) {
		BasePopupComposer o =  (BasePopupComposer) actContext.get("$composer");
		return (DynamicEntity) o.getDatasource();
	}

	@Override
	String getCollectionFieldName() {
		return "listeners";
	}

	@Override
	String getUiActionId() {
		return PopDefActionPerformOkAction.class.getSimpleName();
	}

}
