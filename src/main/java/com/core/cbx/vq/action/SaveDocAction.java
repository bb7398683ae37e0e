/*
 * Save for quotes. It stamps a quote date on documents that have no id, copies the default grid
 * image into the header image, runs the cost-breakdown and general calculations, sets a "new"
 * status when none is present, and then delegates to the shared save. The quote cost-sheet builder
 * is registered in preprocess before any of this runs.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.costing.builder.CostSheetBuilderFactory;
import com.core.cbx.costing.builder.VqCostSheetBuilder;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class SaveDocAction extends com.core.cbx.action.SaveDocAction<SaveDoc> {

	@Override
	protected void preprocess(SaveDoc actionContext) throws ActionException {
		super.preprocess(actionContext);
		CostSheetBuilderFactory.getInstance().register("Vq", VqCostSheetBuilder.class);
	}

	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity vq = actionContext.getDoc();
		// A null id marks a document not yet stored, so the quote date is set only on the first
		// save and kept afterwards.
		if (vq.getId() == null) {
			vq.putValue("quoteDate", DateTime.now());
		}

		setUpHeaderImageFromDefault(vq);

		try {
			// The cost-breakdown calculation runs before the general one, the reverse of the
			// save-and-confirm order.
			VqCalculationHelper.calculateOnCostBreakdown(vq);
			doCalculation(vq);
		} catch (CalculationException e) {
			// A CalculationException becomes an ActionException through the shared handler, and
			// the save does not go ahead.
			throw ActionExceptionHandler.getInstance().handle(e, actionContext);
		}
		// A blank status, or a new entity with a blank status, defaults to "new".
		if (StringUtils.isBlank(ObjectUtils.toString(vq.get("status"))) || (vq.isNewEntity() && StringUtils.isBlank(vq.getString("status")))) {
			vq.putValue("status", "new");
		}
		super.process(actionContext);
	}

	/**
	 * Uses the same grid-to-header image mapping as the save-and-confirm action: grid "vqImage",
	 * default flag "defaultFlag", image field "fileId".
	 */
	public void setUpHeaderImageFromDefault(DynamicEntity entity) {
		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("headerImageField", "fileId");
		actContext.put("imageGridField", "fileId");
		actContext.put("imageGridId", "vqImage");
		actContext.put("defaultFieldId", "defaultFlag");

		BusinessUtil.updateHeaderImageByDefaultImageInGrid(entity, actContext);
	}

	private void doCalculation(DynamicEntity vq) throws CalculationException, ActionException {
		VqCalculationHelper.doCalculation(vq);
	}

}
