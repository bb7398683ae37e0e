package com.core.cbx.action;

import com.core.cbx.action.actionContext.GetCostElementSourceDropdownList;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sources a cost element of the source type may take, as the dropdown list of id/name
 * records: "Fixed" for FIXED, the number fields of the context's entity for FIELD, the latest
 * lookup books for LOOKUP; none for another type.
 */
public class GetCostElementSourceDropdownListAction extends BaseAction<GetCostElementSourceDropdownList> {

	public static final String SOURCE_FIXED = "Fixed";

	@Override
	protected void process(GetCostElementSourceDropdownList actionContext) throws ActionException {
		String sourceType = actionContext.getSourceType();
		List<DynamicEntity> entries = new ArrayList<DynamicEntity>();
		if (UpdateCostSheetAction.FIXED.equalsIgnoreCase(sourceType)) {
			entries.add(DropdownListSupport.entry(SOURCE_FIXED, SOURCE_FIXED));
		} else if (UpdateCostSheetAction.FIELD.equalsIgnoreCase(sourceType)) {
			entries = DropdownListSupport.fieldEntries(actionContext.getEntityName(), DropdownListSupport.NUMBER);
		} else if (UpdateCostSheetAction.LOOKUP.equalsIgnoreCase(sourceType)) {
			Criterion criterion = new Criterion("LookupBook");
			criterion.addRestriction(Restriction.eq(EntityConstants.IS_LATEST, Boolean.TRUE));
			try {
				for (DynamicEntity book : DynamicEntityModel.findEntities(criterion, false)) {
					entries.add(DropdownListSupport.entry(book.getString("name"), book.getString("name")));
				}
			} catch (DataException e) {
				throw new ActionException(e.getId(), "Fail to list the lookup books", e);
			}
		}
		actionContext.setDropdownList(entries);
	}
}
