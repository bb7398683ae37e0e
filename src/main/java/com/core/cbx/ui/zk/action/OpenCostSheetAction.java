/*
 * Opens CostSheetPopupWin for a cost sheet row that is already in memory, with the form's
 * datasource as the parent document; nothing is loaded, unlike OpenCostAction.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.CostSheetPopupWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

public class OpenCostSheetAction extends AbstractUIAction {

	@Override
	public void process(Map<String, Object> actContext) throws ActionException {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		// Here the form's datasource is the parent document and the row itself is the doc.
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		DynamicEntity costSheet = (DynamicEntity) actContext.get("rowData");
		Map<String, Object> context = new HashMap<String, Object>();
		context.put("parentDoc", datasource);
		context.put("doc", costSheet);
		context.put("$composer", composer);
		new CostSheetPopupWin(context);
	}

}
