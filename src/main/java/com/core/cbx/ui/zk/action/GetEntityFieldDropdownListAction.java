package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.GetEntityFieldDropdownList;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.cost.form.CostComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class GetEntityFieldDropdownListAction extends AbstractUIAction {

	public static final String PARAM_ENTITY_NAME = "entityName";
	public static final String PARAM_FIELD_TYPE = "fieldType";

	/**
	 * Blank or missing context values become "" before they reach the dropdown action.
	 */
	protected void process(Map<String, Object> actionContext)
			throws ActionException {
		String entityName = entityName(actionContext);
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

	/**
	 * The entity name of the context, else the first of the fields named by its cascade
	 * expression (comma separated) that the current row, else the main document, holds; else "".
	 */
	static String entityName(Map<String, Object> actionContext) {
		String entityName = (String) actionContext.get(PARAM_ENTITY_NAME);
		for (String field : StringUtils.split(StringUtils.defaultString((String) actionContext.get("cascadeExpr")), ",")) {
			for (Object holder : new Object[] { actionContext.get("currentEntity"), actionContext.get("mainEntity") }) {
				if (StringUtils.isBlank(entityName) && holder instanceof Map) {
					entityName = ObjectUtils.toString(((Map<?, ?>) holder).get(field.trim()));
				}
			}
		}
		return StringUtils.defaultIfBlank(entityName, "");
	}
}
