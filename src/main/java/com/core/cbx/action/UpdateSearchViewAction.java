/*
 * Saves the view definition carried by the context and runs as a Transactional action; both
 * authorization hooks are empty. Data failures are turned into an ActionException by the shared
 * handler.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.UpdateSearchView;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.view.entity.ViewDefinition;

public class UpdateSearchViewAction extends BaseAction<UpdateSearchView> implements Transactional {

	@Override
	protected void postAuthorize(UpdateSearchView actionContext)
			throws ActionException {
		
	}

	@Override
	protected void preAuthorize(UpdateSearchView actionContext)
			throws ActionException {
		
	}

	protected void process(UpdateSearchView actionContext)
			throws ActionException {
		try {
			ViewDefinition view = actionContext.getUpdateView();
			// The entity behind the view is persisted, not the ViewDefinition wrapper.
			DynamicEntityModel.saveEntity(view.getEntity());
		} catch (DataException e) {
			throw ActionExceptionHandler.getInstance().handle(e, actionContext);
		}
	}
}
