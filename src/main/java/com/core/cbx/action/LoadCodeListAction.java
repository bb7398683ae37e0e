/*
 * Returns the codelists a field of the current document may take, as result: with no restriction,
 * the codelists of the field's book in effect now for the user's domain; with one, the items
 * CodelistUtil finds for it. The field must exist and name a book, else error 010024.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadCodeList;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.CodelistUtil;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

import java.util.ArrayList;

/**
 * Lists the codelists a field of a document may take (those of the field's book in effect today
 * in the current user's domain) that meet the restriction, if any, as the result result.
 */
public class LoadCodeListAction extends BaseAction<LoadCodeList> {

	@Override
	protected void process(LoadCodeList actionContext) throws ActionException {
		DynamicEntity current = actionContext.getCurrentEntity();
		// A missing current entity is treated like an unknown field, so both end in the 010024
		// error below.
		FieldDefinition field = current == null ? null
				: EntityDefModel.getFieldDefinition(current.getEntityName(), actionContext.getFieldId());
		if (field == null || field.getBook() == null) {
			throw new ActionException("010024", "No codelist book for the field " + actionContext.getFieldId());
		}
		CntUser user = AuthenticationUtil.getUser();
		// With no logged-in user the domain id is null and is passed on unchanged.
		String domainId = user == null ? null : user.getDomainId();
		try {
			if (actionContext.getRestriction() == null) {
				DynamicEntity book = CodelistUtil.loadCodelistByDate(field.getBook(), domainId, DateTime.now());
				// A missing book, or one without a codelists collection, gives a null result
				// rather than an empty list; otherwise the rows are copied into a new list.
				actionContext.setResult("result", book == null || book.getEntityCollection("codelists") == null ? null
						: new ArrayList<DynamicEntity>(book.getEntityCollection("codelists")));
			} else {
				actionContext.setResult("result", CodelistUtil.loadCodelistItemByRestriction(field.getBook(), domainId,
						DateTime.now(), actionContext.getRestriction()));
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to load the codelists of the field " + actionContext.getFieldId(), e);
		}
	}
}
