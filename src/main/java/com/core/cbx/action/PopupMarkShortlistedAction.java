/*
 * Runs MarkShortListed for each popup-selected document by wrapping each loaded document in a
 * MarkShortListed context for the inherited batch loop.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.MarkShortListed;
import com.core.cbx.action.actionContext.PopupMarkShortlisted;
import com.core.cbx.data.entity.DynamicEntity;

public class PopupMarkShortlistedAction extends PopupBatchAction<PopupMarkShortlisted, MarkShortListed> {
	
	@Override
	protected MarkShortListed buildActionContext(DynamicEntity doc) {
		return new MarkShortListed(doc);
	}
	
}
