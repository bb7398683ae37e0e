/*
 * Runs the PrintDocAction flow unchanged, except that it dispatches a PrintPackingList context
 * built from the same entity and parameters.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.PrintPackingList;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class PrintPackingListAction extends PrintDocAction {
	@Override
	protected PrintPackingList buildContext(DynamicEntity datasource, Map<String, Object> actContext)
			throws ActionException {
		return new PrintPackingList(datasource, buildParams(actContext));
	}
}
