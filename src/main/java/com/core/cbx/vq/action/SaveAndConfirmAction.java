/*
 * Save-and-confirm for quotes. Before handing off to the shared save-and-confirm logic, it
 * registers the quote cost-sheet builder, copies the default grid image into the header image,
 * runs the quote calculations, and sets a "new" status when none is present. Calculation failures
 * are converted into action exceptions by the shared handler.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.costing.builder.CostSheetBuilderFactory;
import com.core.cbx.costing.builder.VqCostSheetBuilder;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction{

	
	
	@Override
	protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
		super.preprocess(actionContext);
		// The builder is registered under key "Vq" on every call, before process runs.
		CostSheetBuilderFactory.getInstance().register("Vq", VqCostSheetBuilder.class);
	}

	
	
	
	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity vq = actionContext.getDoc();
		setUpHeaderImageFromDefault(vq);

		try {
			// Here the general calculation runs before the cost-breakdown calculation;
			// SaveDocAction runs them in the opposite order.
			doCalculation(vq, actionContext);
			VqCalculationHelper.calculateOnCostBreakdown(vq);
		} catch (CalculationException e) {
			throw ActionExceptionHandler.getInstance().handle(e, actionContext);
		}
		// A blank status, or a new entity with a blank status, is set to "new"; any existing value
		// is kept.
		if (StringUtils.isBlank(ObjectUtils.toString(vq.get("status"))) || (vq.isNewEntity() && StringUtils.isBlank(vq.getString("status")))) {
			vq.putValue("status", "new");
		}
		// The shared logic runs only after the header image, calculations and status are in place,
		// so it works on the filled-in document.
		super.process(actionContext);
	}

	private void doCalculation(DynamicEntity vq, SaveAndConfirm actionContext) throws ActionException,
			CalculationException {
		VqCalculationHelper.doCalculation(vq);
	}

	/**
	 * Describes the image grid to the shared helper. The grid is "vqImage", the "defaultFlag"
	 * column marks the default row, and "fileId" serves as both the grid's image field and the
	 * header image field.
	 */
	public void setUpHeaderImageFromDefault(DynamicEntity entity) {
		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("headerImageField", "fileId");
		actContext.put("imageGridField", "fileId");
		actContext.put("imageGridId", "vqImage");
		actContext.put("defaultFieldId", "defaultFlag");

		BusinessUtil.updateHeaderImageByDefaultImageInGrid(entity, actContext);
	}
}
