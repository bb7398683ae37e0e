/*
 * Completes the change trigger listener edited in the popup. After the base TriggerPopupOkAction
 * OK logic, it rewrites the listener's "details" summary from its criteria as group.field changes.
 * It also supplies the popup data, the "listeners" field name and the action id the base class
 * asks for.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class PopDefCpmChangeOkAction extends TriggerPopupOkAction {
	
	@Override
	protected void addLogicWhenClickOkBtn(GenericComposer parentComp, BasePopupComposer popComp) {
		super.addLogicWhenClickOkBtn(parentComp, popComp);
		DynamicEntity triggerListener = (DynamicEntity) popComp.getDatasource();
		Collection<DynamicEntity> tlCriterias = triggerListener.getEntityCollection("criterias");
		// With no criteria, details is cleared to null.
		if (CollectionUtils.isEmpty(tlCriterias)){
			triggerListener.put("details",null);
		}else{
			StringBuffer details = new StringBuffer();
			for (DynamicEntity tlCriteria :tlCriterias){
				// A separator goes only between criteria: requireType code 1 adds " AND ", code 2
				// adds " OR ", and any other code, or no requireType, adds nothing. For example,
				// under code 1 the criteria g.a 1 to 2 and g.b x to y give "g.a changes from 1 to
				// 2 AND g.b changes from x to y".
				if (details.length() > 0){
					DynamicEntity requireType = (DynamicEntity)triggerListener.getEntity("requireType");
					if (requireType!=null && requireType.getLong("code").intValue() == 1){
						details.append(" AND ");
					}else if (requireType!=null && requireType.getLong("code").intValue() == 2){
						details.append(" OR ");
					}
				}
				details.append(tlCriteria.getString("sourceGroupId"));
				details.append('.');
				details.append(tlCriteria.getString("sourceId"));
				details.append(" changes from ");
				details.append(tlCriteria.getString("fromValue"));
				details.append(" to ");
				details.append(tlCriteria.getString("toValue"));
			}
			triggerListener.putValue("details", details.toString());
		}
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
		return PopDefCpmChangeOkAction.class.getSimpleName();
	}

}
