package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.GetEntityTemplateTypeDropdownList;
import com.core.cbx.action.exception.ActionException;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GetEntityTemplateTypeDropdownListAction extends AbstractUIAction {

	public static final String PARAM_ENTITY_NAME = "entityName";

	/**
	 * A blank or missing entity name is passed on as "". The template type list from the
	 * dispatched action is the result.
	 */
	protected void process(Map<String, Object> actionContext)
			throws ActionException {
		String entityName = StringUtils.defaultIfBlank(
				(String) actionContext.get(PARAM_ENTITY_NAME), "");
		GetEntityTemplateTypeDropdownList getDDS = new GetEntityTemplateTypeDropdownList(entityName);

		ActionDispatcher.execute(getDDS);

		setResult(getDDS.getDropdownList());
	}

}
