package com.core.cbx.action;

import com.core.cbx.action.actionContext.DeactivateDoc;
import com.core.cbx.action.actionContext.SearchDeactivateDoc;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Runs DeactivateDoc on each document of the rows selected in a search view.
 */
public class SearchDeactivateDocAction extends BatchAction<SearchDeactivateDoc, DeactivateDoc> {

	@Override
	protected DeactivateDoc buildActionContext(DynamicEntity doc) {
		return new DeactivateDoc(doc);
	}
}
