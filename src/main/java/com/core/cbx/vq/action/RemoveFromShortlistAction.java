/*
 * Takes a quote off the shortlist by clearing its "shortListed" flag within a transaction. Before
 * that update, preprocess returns the linked brief to "sourcing": it locks the brief, sets its
 * status and version, saves it, then unlocks it.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.AbstractUpdateDocWithVersionAction;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

public class RemoveFromShortlistAction<T extends RemoveFromShortlist> extends AbstractUpdateDocWithVersionAction<T>
		implements Transactional {

	@Override
	protected void preprocess(T actionContext) throws ActionException {
		super.preprocess(actionContext);

		DynamicEntity vq = actionContext.getDoc();

		DynamicEntity brief = vq.getEntity("briefId");
		if (brief != null) {
			String status = brief.getString("status");
			// A brief already in "sourcing" is not re-saved. A brief in any other status, a null
			// status included, is reset.
			if (!"sourcing".equals(status)) {

				lockDoc(brief);
				BusinessUtil.updateEntityStatusAndVersion(brief, "sourcing");
				// The finally block releases the brief's lock even when the save throws.
				try {
					SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(brief);
					saveDocWorkerAction.execute();
				} finally {
					unlockDoc(brief);
				}
			}
		}
	}

	protected void updateDocument(DynamicEntity vqEntity) throws ActionException {
		vqEntity.put("shortListed", false);
	}

}
