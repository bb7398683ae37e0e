package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.GetCostElementSourceDropdownList;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.cost.form.CostComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GetCostElementSourceDropdownListAction extends AbstractUIAction {
    public static final String PARAM_ENTITY_NAME = "entityName"; 
    public static final String PARAM_SOURCE_TYPE = "sourceType";

    @Override
    protected void process(Map<String, Object> actionContext) throws ActionException {
	// get composer and source type based on context
	String entityName = StringUtils.defaultIfBlank((String)actionContext.get(PARAM_ENTITY_NAME), "");
	String sourceType = StringUtils.defaultIfBlank((String)actionContext.get(PARAM_SOURCE_TYPE), "");
	GenericComposer composer = (GenericComposer)actionContext.get("$composer");
	
	// Only a CostComposer supplies a fallback. With any other composer, a blank entity name is
	// passed on as an empty string.
	if (StringUtils.isBlank(entityName) && (composer instanceof CostComposer)) {
	    	// fall back to the entity name of the cost composer's parent doc
		entityName = ((CostComposer)composer).getParentDoc().getEntityName();
	}
	
	// load the cost element source dropdown list
	GetCostElementSourceDropdownList getDDS = new GetCostElementSourceDropdownList(entityName, sourceType);
	ActionDispatcher.execute(getDDS);
		
    // set result in the context for UI composer
	setResult(getDDS.getDropdownList());
    }
}
