/*
 * Answers whether critical-path tasks exist for a document: it looks up a CpmTask whose refDocId
 * is the document's id and puts the Boolean in result; a data error becomes an ActionException
 * with the error's id.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.IsCpmDocAssigned;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

/**
 * Tells whether a critical path is assigned to the document (it has critical-path tasks), as the
 * result result (Boolean).
 */
public class IsCpmDocAssignedAction extends BaseAction<IsCpmDocAssigned> {

	@Override
	protected void process(IsCpmDocAssigned actionContext) throws ActionException {
		String docId = actionContext.getEntity().getId();
		boolean assigned = false;
		// Without an id no CpmTask can refer to the document, so the query is skipped and the
		// result stays false.
		if (docId != null) {
			Criterion criterion = new Criterion("CpmTask");
			criterion.addRestriction(Restriction.eq("refDocId", docId));
			try {
				assigned = DynamicEntityModel.findUniqueBy(criterion, false) != null;
			} catch (DataException e) {
				throw new ActionException(e.getId(), "Fail to read the critical path of " + docId, e);
			}
		}
		actionContext.setResult("result", Boolean.valueOf(assigned));
	}
}
