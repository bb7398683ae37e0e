package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.GetEntitySectionDropdownList;
import com.core.cbx.action.exception.ActionException;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GetEntitySectionDropdownListAction extends AbstractUIAction {

	public static final String PARAM_ENTITY_NAME = "entityName";

	/**
	 * A blank or missing entity name is passed on as "". The dropdown list from the dispatched
	 * action is the result.
	 */
	protected void process(Map<String, Object> actionContext)
			throws ActionException {
		String entityName = StringUtils.defaultIfBlank(
				(String) actionContext.get(PARAM_ENTITY_NAME), "");

		GetEntitySectionDropdownList getDDS = new GetEntitySectionDropdownList(entityName);

		ActionDispatcher.execute(getDDS);

		setResult(getDDS.getDropdownList());

	}

}
