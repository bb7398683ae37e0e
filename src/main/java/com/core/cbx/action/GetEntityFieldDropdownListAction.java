package com.core.cbx.action;

import com.core.cbx.action.actionContext.GetEntityFieldDropdownList;
import com.core.cbx.action.exception.ActionException;

/**
 * Lists the fields of the context's entity of its field type ("number" for the integer and
 * decimal fields, any type when blank) as the dropdown list: records of id (the field id), name
 * (its label), fieldId, fieldType, entityName and entityLookup. Empty for an unknown entity.
 */
public class GetEntityFieldDropdownListAction extends BaseAction<GetEntityFieldDropdownList> {

	@Override
	protected void process(GetEntityFieldDropdownList actionContext) throws ActionException {
		actionContext.setDropdownList(
				DropdownListSupport.fieldEntries(actionContext.getEntityName(), actionContext.getFieldType()));
	}
}
