/*
 * Creates or refreshes one DocReadMark record per document and user, holding the document's
 * version and the read time, and saves it at once. Data failures become ActionExceptions that keep
 * the data layer's error id.
 */
package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

/**
 * Records that the current user has read the document at its version (a DocReadMark record per
 * document and user).
 */
public class DocReadMarkWorkerAction implements WorkerAction {

	public static final String ENTITY = "DocReadMark";

	private final DynamicEntity doc;

	public DocReadMarkWorkerAction(DynamicEntity doc) {
		this.doc = doc;
	}

	@Override
	public void execute() throws ActionException {
		CntUser user = AuthenticationUtil.getUser();
		// A document not yet stored, or no signed-in user, leaves nothing to mark, so the call
		// returns without doing anything.
		if (doc == null || doc.getId() == null || user == null) {
			return;
		}
		try {
			Criterion criterion = new Criterion(ENTITY);
			criterion.addRestriction(Restriction.eq("docId", doc.getId()));
			criterion.addRestriction(Restriction.eq("userId", user.getId()));
			// Looking up an existing mark first keeps one record per document and user: a repeated
			// read updates that record instead of adding another.
			DynamicEntity mark = DynamicEntityModel.findUniqueBy(criterion, false);
			if (mark == null) {
				mark = DynamicEntityModel.createDynamicEntity(ENTITY);
				mark.put("docId", doc.getId());
				mark.put("docEntityName", doc.getEntityName());
				mark.put("userId", user.getId());
			}
			// Version and time are written on new and existing marks alike, so the mark reflects
			// the latest read.
			mark.put("docVersion", doc.getVersion());
			mark.put("readOn", DateTime.now());
			DynamicEntityModel.saveEntity(mark);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to mark the document " + doc.getId() + " read", e);
		}
	}
}
