package com.core.cbx.action;

import com.core.cbx.action.actionContext.GetEntitySectionDropdownList;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * Lists the sections (child collections) of the context's entity as the dropdown list: records of
 * id and sectionId (the collection's field id), name (its label) and entityLookup (the entity of
 * its rows). Empty for an unknown entity.
 */
public class GetEntitySectionDropdownListAction extends BaseAction<GetEntitySectionDropdownList> {

	@Override
	protected void process(GetEntitySectionDropdownList actionContext) throws ActionException {
		List<DynamicEntity> sections = DropdownListSupport.fieldEntries(actionContext.getEntityName(),
				EntityDefModel.COLLECTION);
		for (DynamicEntity section : sections) {
			section.put("sectionId", section.getId());
		}
		actionContext.setDropdownList(sections);
	}
}
