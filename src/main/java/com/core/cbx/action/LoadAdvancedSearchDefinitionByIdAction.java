package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadAdvancedSearchDefinitionById;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.view.ViewModel;
import com.core.cbx.view.entity.AdvancedSearchDefinition;

/**
 *    Get AdvancedSearchDefinition according ID.
 *
 */
public class LoadAdvancedSearchDefinitionByIdAction  extends BaseAction<LoadAdvancedSearchDefinitionById> {
	
	//
	// Implementation of BaseAction class
	//
	public void process(LoadAdvancedSearchDefinitionById actionContext) throws ActionException {
		// Finder of AdvancedSearchDefinition by ID
		try {
			// The try exists so the ActionException thrown below passes through
			// ActionExceptionHandler together with the context.
			AdvancedSearchDefinition advancedSearchDef = ViewModel.getAdvancedSearchDefinitionById(actionContext.getId());
			// A missing definition is an error, not an empty result; code 010016 is shared with
			// the lookup by name.
			if (advancedSearchDef  == null ) {
				throw new ActionException("010016", "Failed to load AdvancedSearchDefinition of id: " + actionContext.getId());
			} else {
				// Set the final result value of AdvancedSearchDefinition
				actionContext.setResult("advancedSearchDefinition", advancedSearchDef);
			}
		} catch (ActionException e) {
			// Let the handler process the ActionException
			throw ActionExceptionHandler.getInstance().handle(e, actionContext);
		}
	}

	/**
	 * Left empty, so no pre-authorization check runs for this lookup.
	 */
	@Override
	protected void preAuthorize(LoadAdvancedSearchDefinitionById actionContext) throws ActionException {
		
	}

}
