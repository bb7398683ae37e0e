/*
 * Runs RemoveFromShortlist for each popup-selected document by wrapping each loaded document in a
 * RemoveFromShortlist context for the inherited batch loop.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.PopupRemoveShortlisted;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.vq.action.RemoveFromShortlist;

public class PopupRemoveShortlistedAction extends PopupBatchAction<PopupRemoveShortlisted, RemoveFromShortlist> {
	
	@Override
	protected RemoveFromShortlist buildActionContext(DynamicEntity doc) {
		return new RemoveFromShortlist(doc);
	}
	
}
