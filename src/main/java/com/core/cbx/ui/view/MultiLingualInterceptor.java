package com.core.cbx.ui.view;

import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.view.entity.ViewColumn;
import com.core.cbx.view.entity.ViewDefinition;

/**
 * Puts the texts of the user's language in place of the label keys of the view's title and
 * column labels.
 */
public class MultiLingualInterceptor implements LoadViewInterceptor {

	@Override
	public void afterLoad(ViewDefinition view) {
		view.setTitle(CbxUiUtils.getLabel(view.getTitle()));
		for (ViewColumn column : view.getColumns()) {
			column.setLabel(CbxUiUtils.getLabel(column.getLabel()));
		}
	}
}
