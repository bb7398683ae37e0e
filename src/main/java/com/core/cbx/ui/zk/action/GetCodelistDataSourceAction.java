/*
 * Answers a dropdown's data request by dispatching a codelist load through the action layer and
 * returning a new list. An ActionException passes through the UI exception handler, which logs it
 * and tells the user before it is thrown on.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.def.EntityDefModel;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadCodeListByBookName;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The entries of the codelist book behind field "fieldId" of "currentEntity" (as its entity
 * definition names the book), for the user's domain; the list feeds a dropdown.
 */
public class GetCodelistDataSourceAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		String fieldId = (String) actContext.get("fieldId");
		DynamicEntity current = (DynamicEntity) actContext.get("currentEntity");
		LoadCodeListByBookName ctx;
		try {
			FieldDefinition field = current == null ? null : EntityDefModel.getFieldDefinition(current.getEntityName(), fieldId);
			// A missing entity, an unknown field or a field without a book gives an empty list
			// instead of an error.
			if (field == null || field.getBook() == null) {
				return new ArrayList<Object>();
			}
			ctx = new LoadCodeListByBookName(field.getBook(), AuthenticationUtil.getUser().getDomainId());
			ActionDispatcher.execute(ctx);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		Object result = ctx.getResultValue("result");
		// Copying into a new ArrayList gives the caller its own list; a null result becomes an
		// empty one.
		return result == null ? new ArrayList<Object>() : new ArrayList<Object>((List<?>) result);
	}
}
