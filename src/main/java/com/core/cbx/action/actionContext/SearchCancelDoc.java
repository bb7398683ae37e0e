package com.core.cbx.action.actionContext;

import com.core.cbx.action.BatchActionContext;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * Cancel the documents of the rows selected in a search view.
 */
public class SearchCancelDoc extends BatchActionContext {

	private static final long serialVersionUID = 1L;

	public SearchCancelDoc(String viewId, List<DynamicEntity> selectedList) {
		super(viewId, selectedList);
	}
}
