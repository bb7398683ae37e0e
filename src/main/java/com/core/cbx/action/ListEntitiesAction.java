package com.core.cbx.action;

import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;

/**
 * Lists the rows of the context's named query, or the records (with their child rows) of its
 * entity that meet its restriction, as the result resultSet.
 */
public class ListEntitiesAction extends BaseAction<ListEntities> {

	@Override
	protected void process(ListEntities actionContext) throws ActionException {
		try {
			if (actionContext.getQueryId() != null) {
				actionContext.setResult("resultSet",
						DynamicEntityModel.findByQuery(actionContext.getQueryId(), actionContext.getQueryParams()));
				return;
			}
			Criterion criterion = new Criterion(actionContext.getEntityName());
			if (actionContext.getRestriction() != null) {
				criterion.addRestriction(actionContext.getRestriction().toRestriction());
			}
			actionContext.setResult("resultSet", DynamicEntityModel.findEntities(criterion, true));
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to list "
					+ (actionContext.getQueryId() != null ? actionContext.getQueryId() : actionContext.getEntityName()), e);
		}
	}
}
