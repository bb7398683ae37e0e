package com.core.cbx.action;

import com.core.cbx.action.actionContext.ActivateDoc;
import com.core.cbx.action.actionContext.SearchActivateDoc;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Runs ActivateDoc on each document of the rows selected in a search view.
 */
public class SearchActivateDocAction extends BatchAction<SearchActivateDoc, ActivateDoc> {

	@Override
	protected ActivateDoc buildActionContext(DynamicEntity doc) {
		return new ActivateDoc(doc);
	}
}
