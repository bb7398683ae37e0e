package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadCostSheet;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.costing.builder.GenericCostSheetBuilder;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;

import java.util.List;

/**
 * Gives the context's document its cost sheet: the one stored last for the document (docId),
 * else a new one (not stored) built from the cost template of the highest score and calculated;
 * none when no template applies.
 */
public class LoadCostSheetAction extends BaseAction<LoadCostSheet> {

	@Override
	protected void process(LoadCostSheet actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		DynamicEntity costSheet = null;
		try {
			if (doc.getId() != null) {
				Criterion criterion = new Criterion(GenericCostSheetBuilder.COST_SHEET);
				criterion.addRestriction(Restriction.eq("docId", doc.getId()));
				criterion.addOrder(Order.desc("updatedOn"));
				List<DynamicEntity> costSheets = DynamicEntityModel.findEntities(criterion, true);
				costSheet = costSheets.isEmpty() ? null : costSheets.get(0);
			}
			if (costSheet == null) {
				List<DynamicEntity> built = new GenericCostSheetBuilder().build(doc);
				if (!built.isEmpty()) {
					costSheet = built.get(0);
					UpdateCostSheetAction.calculate(doc, costSheet);
				}
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to load the cost sheet of " + doc.getEntityName(), e);
		}
		actionContext.setCostSheet(costSheet);
	}
}
