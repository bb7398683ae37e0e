package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.GetEntityFieldDropdownList;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.cost.form.CostComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GetEntityFieldDropdownListAction extends AbstractUIAction {

	public static final String PARAM_ENTITY_NAME = "entityName";
	public static final String PARAM_FIELD_TYPE = "fieldType";

	/**
	 * Blank or missing context values become "" before they reach the dropdown action.
	 */
	protected void process(Map<String, Object> actionContext)
			throws ActionException {
		String entityName = StringUtils.defaultIfBlank(
				(String) actionContext.get(PARAM_ENTITY_NAME), "");
		String fieldType = StringUtils.defaultIfBlank(
				(String) actionContext.get(PARAM_FIELD_TYPE), "");

		// fall back to the parent document's entity on cost forms
		GenericComposer composer = (GenericComposer) actionContext.get("$composer");
		// The parent document's entity name is used only when no entity name was passed, and only
		// on cost forms.
		if(StringUtils.isBlank(entityName) && composer instanceof CostComposer){
			entityName = ((CostComposer)composer).getParentDoc().getEntityName();
		}

		GetEntityFieldDropdownList getDDS = new GetEntityFieldDropdownList(entityName,fieldType);

		ActionDispatcher.execute(getDDS);

		// The result is whatever the dispatched action produced, with no filtering here.
		setResult(getDDS.getDropdownList());
	}
}
