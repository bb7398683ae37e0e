/*
 * Action context for the reject-to-buy transition, carrying the document to be updated with
 * versioning.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.actionContext.UpdateDocWithVersion;
import com.core.cbx.data.entity.DynamicEntity;

public class RejectToBuy extends UpdateDocWithVersion {

	public RejectToBuy(DynamicEntity entity) {
		super(entity);
	}

}
