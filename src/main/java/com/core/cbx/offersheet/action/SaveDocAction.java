/*
 * Offer sheet save action that runs the same recalculation as save-and-confirm before the base
 * save. It sets totalItems and each item's inner and outer CBM and CFT. It then sets the document
 * totalAmt to the sum of the items' totalAmt values.
 */
package com.core.cbx.offersheet.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.data.entity.DynamicEntity;

import java.math.BigDecimal;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

public class SaveDocAction extends com.core.cbx.action.SaveDocAction<SaveDoc> {
	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity entity = actionContext.getDoc();
		BigDecimal total = BigDecimal.ZERO;
		Collection<DynamicEntity> osItemList = BusinessUtil.getList(entity, "osItem");
		OrderCalculationHelper.calculationAndSetTotalField(entity, "totalItems", osItemList);

		for (DynamicEntity osItem : osItemList) {
			try {
				Calculator calculator = CalculationHelper.getCalculator();
				OrderCalculationHelper.calculatedCBM(osItem, "innerLength","innerWidth","innerHeight", "innerCbm", "innerCartonCFT");
				OrderCalculationHelper.calculatedCBM(osItem, "outerLength","outerWidth","outerHeight", "outerCbm", "outerCartonCFT");
				// A missing item totalAmt counts as zero, so item totals of 5 and 7 plus one empty
				// item give 12.
				total = calculator.add(total, osItem.getBigDecimal("totalAmt", BigDecimal.ZERO));
			} catch (CalculationException e) {
				// A calculation failure stops the save with an ActionException that carries the
				// same id.
				throw new ActionException(e.getId(), e);
			}
		}

		// Default status
		if (StringUtils.isEmpty(entity.getId())) {
			entity.putValue("status", "draft");
		}

		entity.put("totalAmt", total);
		super.process(actionContext);
	}

}
