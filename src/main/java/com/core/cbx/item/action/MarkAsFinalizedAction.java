/*
 * Sets the document's status to "final" in its updateDocument hook; the class implements
 * Transactional, and its postAuthorize has an empty body.
 */
package com.core.cbx.item.action;

import com.core.cbx.action.AbstractUpdateDocWithVersionAction;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.MarkAsFinalized;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsFinalizedAction<T extends MarkAsFinalized> extends
		AbstractUpdateDocWithVersionAction<T> implements Transactional {

	protected void updateDocument(DynamicEntity doc) throws ActionException {
		// A null document is skipped without error, so nothing is updated.
		if (doc != null) {
            doc.put("status", "final");
        }
	}

	protected void postAuthorize(MarkAsFinalized actionContext)
			throws ActionException {
		
	}

}
