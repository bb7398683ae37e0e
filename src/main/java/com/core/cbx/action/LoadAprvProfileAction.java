/*
 * Lists the approval profiles recorded for one document, with their child rows, newest createdOn
 * first, and puts the list in resultSet.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadAprvProfile;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;

/**
 * Lists the approval profiles of a document, with their stages, the latest first, as the result
 * resultSet.
 */
public class LoadAprvProfileAction extends BaseAction<LoadAprvProfile> {

	@Override
	protected void process(LoadAprvProfile actionContext) throws ActionException {
		Criterion criterion = new Criterion("AprvProfile");
		criterion.addRestriction(Restriction.eq("docId", actionContext.getDocId()));
		// Both restrictions must hold, so a profile recorded for the same id under another entity
		// name is left out.
		criterion.addRestriction(Restriction.eq("docEntityName", actionContext.getDocEntityName()));
		criterion.addOrder(Order.desc("createdOn"));
		try {
			actionContext.setResult("resultSet", DynamicEntityModel.findEntities(criterion, true));
		} catch (DataException e) {
			// A data failure is raised again as an ActionException that keeps the original error
			// id.
			throw new ActionException(e.getId(), "Fail to load the approval profiles of " + actionContext.getDocId(), e);
		}
	}
}
