package com.core.cbx.action;

import com.core.cbx.action.actionContext.CancelDoc;
import com.core.cbx.action.actionContext.SearchCancelDoc;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Runs CancelDoc on each document of the rows selected in a search view.
 */
public class SearchCancelDocAction extends BatchAction<SearchCancelDoc, CancelDoc> {

	@Override
	protected CancelDoc buildActionContext(DynamicEntity doc) {
		return new CancelDoc(doc);
	}
}
