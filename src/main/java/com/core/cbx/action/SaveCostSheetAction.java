package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveCostSheet;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * Calculates the context's cost sheet for its document (see {@link UpdateCostSheetAction}) and
 * stores it with its elements, in place, together with the document that lists it among its cost
 * sheets (vqCostSummarys; in the place of its earlier copy there).
 */
public class SaveCostSheetAction extends BaseAction<SaveCostSheet> implements Transactional {

	@Override
	@SuppressWarnings("unchecked")
	protected void process(SaveCostSheet actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		DynamicEntity costSheet = actionContext.getCostSheet();
		UpdateCostSheetAction.calculate(doc, costSheet);
		List<DynamicEntity> costSheets = (List<DynamicEntity>) doc.get("vqCostSummarys");
		int index = costSheets.indexOf(costSheet);
		if (index < 0) {
			costSheets.add(costSheet);
		} else {
			costSheets.set(index, costSheet);
		}
		new SaveDocWorkerAction(doc).execute();
	}
}
