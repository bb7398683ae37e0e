/*
 * Offer sheet save-and-confirm action that recomputes derived fields before the base
 * save-and-confirm runs. It sets the totalItems total and each item's inner and outer CBM and CFT.
 * It then stores the document totalAmt as the sum of the items' totalAmt values.
 */
package com.core.cbx.offersheet.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.data.entity.DynamicEntity;

import java.math.BigDecimal;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {
	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity entity = actionContext.getDoc();
		BigDecimal total = BigDecimal.ZERO;
		Collection<DynamicEntity> osItemList = BusinessUtil.getList(entity, "osItem");
		OrderCalculationHelper.calculationAndSetTotalField(entity, "totalItems", osItemList);

		for (DynamicEntity osItem : osItemList) {
			try {
				Calculator calculator = CalculationHelper.getCalculator();
				OrderCalculationHelper.calculatedCBM(osItem, "innerLength","innerWidth","innerHeight", "innerCbm", "innerCartonCFT");
				OrderCalculationHelper.calculatedCBM(osItem, "outerLength","outerWidth","outerHeight", "outerCbm", "outerCartonCFT");
				// An item with no totalAmt adds zero, so items of 10.50 and none give a total of
				// 10.50.
				total = calculator.add(total, osItem.getBigDecimal("totalAmt", BigDecimal.ZERO));
			} catch (CalculationException e) {
				// A calculation failure is rethrown with the same id, which stops the action
				// before status or totalAmt is set.
				throw new ActionException(e.getId(), e);
			}
		}

		// Default status
		if (StringUtils.isBlank(entity.getString("status"))) {
			entity.putValue("status", "draft");
		}

		entity.put("totalAmt", total);
		// The recomputed fields are written before the base action runs so that it works on the
		// updated entity.
		super.process(actionContext);
	}
}
