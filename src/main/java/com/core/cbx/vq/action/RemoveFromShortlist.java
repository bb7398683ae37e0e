/*
 * Action context for removing a quote from the shortlist, wrapping the document to be updated with
 * versioning.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.actionContext.UpdateDocWithVersion;
import com.core.cbx.data.entity.DynamicEntity;

public class RemoveFromShortlist extends UpdateDocWithVersion {

	public RemoveFromShortlist(DynamicEntity entity) {
		super(entity);
	}

}
