/*
 * Batch action context for a view's selected entities; the view id and list go unchanged to the
 * parent.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BatchActionContext;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class  SearchQuoted  extends BatchActionContext {

	public SearchQuoted(String viewId, List<DynamicEntity> selectedList) {
		super(viewId, selectedList); 
	}
	
}
