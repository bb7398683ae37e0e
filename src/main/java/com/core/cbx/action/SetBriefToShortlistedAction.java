/*
 * Sets a document's status to shortlisted as the update step of the versioned document update
 * action.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.UpdateDocWithVersion;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class SetBriefToShortlistedAction<SetBriefToShortlisted> extends
		AbstractUpdateDocWithVersionAction<UpdateDocWithVersion> {

	@Override
	protected void updateDocument(DynamicEntity entity)
			throws ActionException {
		entity.put("status","shortlisted");

	}

}
