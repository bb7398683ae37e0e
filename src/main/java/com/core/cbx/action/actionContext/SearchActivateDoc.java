package com.core.cbx.action.actionContext;

import com.core.cbx.action.BatchActionContext;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * Make the documents of the rows selected in a search view active again.
 */
public class SearchActivateDoc extends BatchActionContext {

	private static final long serialVersionUID = 1L;

	public SearchActivateDoc(String viewId, List<DynamicEntity> selectedList) {
		super(viewId, selectedList);
	}
}
