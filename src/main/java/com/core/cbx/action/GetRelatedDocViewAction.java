package com.core.cbx.action;

import com.core.cbx.action.actionContext.GetRelatedDocView;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.view.ViewModel;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the search views of the documents related to a document, in order, as the result result:
 * the base views of viewType "relatedDoc.&lt;module of the document&gt;". Their named queries
 * read the document as the parameter mainDoc.
 */
public class GetRelatedDocViewAction extends BaseAction<GetRelatedDocView> {

	public static final String VIEW_TYPE_PREFIX = "relatedDoc.";

	@Override
	protected void process(GetRelatedDocView actionContext) throws ActionException {
		String module = EntityDefModel.getModuleCode(actionContext.getEntity().getEntityName());
		Criterion criterion = new Criterion(ViewModel.VIEW_ENTITY);
		criterion.addRestriction(Restriction.eq("viewType", VIEW_TYPE_PREFIX + module));
		criterion.addRestriction(Restriction.isNull("baseViewId"));
		criterion.addOrder(Order.asc("seqNo"));
		List<ViewDefinition> views = new ArrayList<ViewDefinition>();
		try {
			for (DynamicEntity view : DynamicEntityModel.findEntities(criterion, true)) {
				views.add(new ViewDefinition(view));
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to list the related views of module " + module, e);
		}
		actionContext.setResult("result", views);
	}
}
