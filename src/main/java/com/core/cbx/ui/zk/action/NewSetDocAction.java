/*
 * Dispatches a NewSetDoc context built from the current composer's entity name and returns null.
 * No result is read and the form is not rebound here.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewSetDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

/**
 * 新建单据组
 * 
 */
public class NewSetDocAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		NewSetDoc actionContext = buildContext(((DynamicEntity)composer.getDatasource()).getEntityName());
		try {
			ActionDispatcher.execute(actionContext);
		} catch (ActionException e) {
			// The shared handler converts the ActionException, and the result is thrown to the
			// caller.
			throw UIExceptionHandler.getInstance().handle(e);
		}
		return null;
	}
	
	/**
	 * Subclasses can override this method to dispatch a different NewSetDoc.
	 */
	protected NewSetDoc buildContext(String entityName){
		return new NewSetDoc(entityName);
	}

}
