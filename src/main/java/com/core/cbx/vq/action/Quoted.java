/*
 * Action context for the quoted transition, wrapping the document to be updated with versioning.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.actionContext.UpdateDocWithVersion;
import com.core.cbx.data.entity.DynamicEntity;

public class Quoted extends UpdateDocWithVersion {

	public Quoted(DynamicEntity doc) {
		super(doc);
	}

}
