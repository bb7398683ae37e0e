/*
 * Builds the main-entity dropdown list and stores it as the action result. Two optional context
 * flags decide whether system and non-system entities are included.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.GetMainEntityDropdownList;
import com.core.cbx.action.exception.ActionException;

import java.util.Map;

public class GetMainEntityDropdownListAction extends AbstractUIAction {

	public static final String PARAM_NEED_SYSTEM_ENTITY = "needSystemEntity";
	public static final String PARAM_NEED_NON_SYSTEM_ENTITY = "needNonSystemEntity";

	protected void process(Map<String, Object> actionContext)
			throws ActionException {
		GetMainEntityDropdownList getDDS = new GetMainEntityDropdownList();
		// Each flag is set only when its key is present; otherwise the dropdown action's own
		// default applies. Boolean.valueOf gives true only for "true" in any case, so "yes" or "1"
		// means false.
		if (actionContext.get(PARAM_NEED_SYSTEM_ENTITY) != null) {
			Boolean needSystemEntity = Boolean.valueOf((String) actionContext.get(PARAM_NEED_SYSTEM_ENTITY));
			getDDS.setNeedSystemEntity(needSystemEntity);
		}

		if (actionContext.get(PARAM_NEED_NON_SYSTEM_ENTITY) != null) {
			Boolean needNonSystemEntity = Boolean.valueOf((String) actionContext.get(PARAM_NEED_NON_SYSTEM_ENTITY));
			getDDS.setNeedNonSystemEntity(needNonSystemEntity);
		}
		ActionDispatcher.execute(getDDS);
		setResult(getDDS.getDropdownList());
	}
}
