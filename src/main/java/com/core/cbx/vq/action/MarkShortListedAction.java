/*
 * Marks a quote as shortlisted by setting its "shortListed" flag within a transaction. Before the
 * quote's own update, preprocess moves the linked brief to the shortlisted state, but only while
 * that brief is still "new" or "sourcing".
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.AbstractUpdateDocWithVersionAction;
import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.MarkShortListed;
import com.core.cbx.action.actionContext.SetBriefToShortlisted;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * for mark quoter shortlisted
 */
public class MarkShortListedAction<T extends MarkShortListed> extends AbstractUpdateDocWithVersionAction<T> implements Transactional {

	@Override
	protected void preprocess(T actionContext) throws ActionException {
		super.preprocess(actionContext);

		DynamicEntity vq = actionContext.getDoc();

		// A quote without a linked brief skips the brief step and is still flagged.
		DynamicEntity brief = vq.getEntity("briefId");
		if (brief != null) {
			String status = brief.getString("status");
			// Briefs in any other status, a null status included, are left untouched.
			if ("new".equals(status)
					|| "sourcing".equals(status)) {
				SetBriefToShortlisted setBriefToShortlisted = new SetBriefToShortlisted(brief);
				// The brief change runs as its own dispatched action rather than being saved here.
				ActionDispatcher.execute(setBriefToShortlisted);
			}
		}
	}

	protected void updateDocument(DynamicEntity doc) throws ActionException {
		doc.put("shortListed", Boolean.TRUE);
	}

}
