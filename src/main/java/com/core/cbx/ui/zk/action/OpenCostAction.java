/*
 * Opens a cost sheet popup for a grid row. It loads the cost document whose ID is in the row's
 * csId field, then hands the row, the loaded sheet and the form composer to CostSheetPopupWin.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.CostSheetPopupWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

public class OpenCostAction extends AbstractUIAction {

	private static final String DOC_ENTITY = "docEntity";
	
	private static final String COST_ID = "csId";
	
	@Override
	public void process(Map<String, Object> actContext) throws ActionException {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		
		DynamicEntity rowData = (DynamicEntity) actContext.get("rowData");
		String costId = rowData.getString(COST_ID);
		// The row's csId goes to LoadDoc with the fixed arguments 1 and cost; any ActionException
		// propagates to the caller.
		LoadDoc loadDoc = new LoadDoc(costId, 1, "cost");
		ActionDispatcher.execute(loadDoc);
		Map<String, Object> resultMap = loadDoc.getResultMap();
		DynamicEntity costSheet = (DynamicEntity) resultMap.get(DOC_ENTITY);
		
		Map<String, Object> context = new HashMap<String, Object>();
		context.put("parentDoc", rowData);
		context.put("doc", costSheet);
		context.put("$composer", composer);
		// The popup is created only for its effect, and the reference is not kept.
		new CostSheetPopupWin(context);
	}

}
