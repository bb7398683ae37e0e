package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadAdvancedSearchDefinitionByName;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.view.ViewModel;
import com.core.cbx.view.entity.AdvancedSearchDefinition;

/**
 *    Get AdvancedSearchDefinition according name.
 *
 */
public class LoadAdvancedSearchDefinitionByNameAction  extends BaseAction<LoadAdvancedSearchDefinitionByName> {
	
	//
	// Implementation of BaseAction class
	//
	public void process(LoadAdvancedSearchDefinitionByName actionContext) throws ActionException {
		// Finder of AdvancedSearchDefinition by name
		try {
			// The try exists so the ActionException thrown below passes through
			// ActionExceptionHandler together with the context.
			AdvancedSearchDefinition advancedSearchDef = ViewModel.getAdvancedSearchDefinitionByName(actionContext.getName());
			// A missing definition is an error, not an empty result; code 010016 is shared with
			// the lookup by id.
			if (advancedSearchDef  == null ) {
				// The name goes into the message to show which lookup failed.
				throw new ActionException("010016", "Failed to load AdvancedSearchDefinition of name: " + actionContext.getName());
			} else {
				// Set the final result value of AdvancedSearchDefinition
				actionContext.setResult("advancedSearchDefinition", advancedSearchDef);
			}
		} catch (ActionException e) {
			// Let the handler process the ActionException
			throw ActionExceptionHandler.getInstance().handle(e, actionContext);
		}
	}
	

	//
	// For AbstractAction
	//	
	@Override
	protected void preAuthorize(LoadAdvancedSearchDefinitionByName actionContext) throws ActionException {
		
	}
}
