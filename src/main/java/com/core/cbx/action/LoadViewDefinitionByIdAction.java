/*
 * Looks up a stored view entity by id through ViewModel and wraps it in a ViewDefinition as the
 * result viewDefinition.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadViewDefinitionById;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.view.ViewModel;
import com.core.cbx.view.entity.ViewDefinition;

/**
 * Loads the search view of the id as the result viewDefinition (null when there is none).
 */
public class LoadViewDefinitionByIdAction extends BaseAction<LoadViewDefinitionById> {

	@Override
	protected void process(LoadViewDefinitionById actionContext) throws ActionException {
		try {
			DynamicEntity view = ViewModel.getViewEntityById(actionContext.getViewId());
			// An unknown id is not an error: the result is then null, while a data failure is
			// raised as an ActionException with the error's id.
			actionContext.setResult("viewDefinition", view == null ? null : new ViewDefinition(view));
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to load the view " + actionContext.getViewId(), e);
		}
	}
}
