/*
 * Creates a new cost sheet for the quotation open in the form and shows it in a cost sheet popup.
 * The blank document comes from dispatching NewDoc and is linked to the quotation by its id in
 * docId. The popup then gets the quotation as parentDoc, the sheet as doc and the form composer.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.CostSheetPopupWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

public class PopupVqNewCostDocAction extends AbstractUIAction {

	@Override
	protected void process(Map<String, Object> actContext) throws ActionException {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		DynamicEntity vqDoc = (DynamicEntity) composer.getDatasource();
		NewDoc newDoc = new NewDoc("CostSheet");
		ActionDispatcher.execute(newDoc);
		Map<String ,Object> resultMap = newDoc.getResultMap();
		DynamicEntity costSheet =(DynamicEntity) resultMap.get("docEntity");
		// docId holds the quotation's id, not the entity itself.
		costSheet.put("docId", vqDoc.getId());
		Map<String, Object> context = new HashMap<String, Object>();
		context.put("parentDoc", vqDoc);
		context.put("doc", costSheet);
		context.put("$composer", composer);
		new CostSheetPopupWin(context);
	}

}
