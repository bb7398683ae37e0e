package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.GetEntitySectionDropdownList;
import com.core.cbx.action.exception.ActionException;

import java.util.Map;

public class GetEntitySectionDropdownListAction extends AbstractUIAction {

	public static final String PARAM_ENTITY_NAME = "entityName";

	/**
	 * The entity name of the context or its cascade expression (see
	 * GetEntityFieldDropdownListAction), else "", is passed on. The dropdown list from the dispatched
	 * action is the result.
	 */
	protected void process(Map<String, Object> actionContext)
			throws ActionException {
		String entityName = GetEntityFieldDropdownListAction.entityName(actionContext);

		GetEntitySectionDropdownList getDDS = new GetEntitySectionDropdownList(entityName);

		ActionDispatcher.execute(getDDS);

		setResult(getDDS.getDropdownList());

	}

}
