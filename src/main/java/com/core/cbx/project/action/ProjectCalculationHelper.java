/*
 * Static calculations for a project and its items. doCalculationOnItems sets each item's
 * targetAmount and projectedAmount. doCalculationOnPlanningInfo rolls the items up into project
 * totals and averages. Both save actions call items first, because the rollup reads the
 * targetAmount just written. All arithmetic uses the zero-handling calculator from
 * CalculationHelper.
 */
package com.core.cbx.project.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;

import java.math.BigDecimal;
import java.util.Collection;

public final class ProjectCalculationHelper {

	private ProjectCalculationHelper() {

	}

	/**
	 * Each item gets qty times the brief's targetUnitCost and qty times the quotation's unitCost,
	 * for example qty 10 × 2.5 = 25. A missing qty or unit cost counts as zero, but a missing
	 * brief or quotation stores null. Deleted items are calculated too.
	 */
	public static void doCalculationOnItems(Collection<DynamicEntity> projItems) throws CalculationException,
			ActionException {
		Calculator cal = CalculationHelper.getCalculatorWithZeroHandling();
		for (DynamicEntity pItem : projItems) {
			Long qty = pItem.getLong("qty", 0L);
			{
				DynamicEntity brief = pItem.getEntity("brief");
				BigDecimal targetAmount = null;
				if (brief != null) {
					BigDecimal unitCost = brief.getBigDecimal("targetUnitCost", BigDecimal.ZERO);
					targetAmount = cal.multiply(unitCost, qty);
				}
				pItem.putValue("targetAmount", targetAmount);
			}
			{
				DynamicEntity vq = pItem.getEntity("quotation");
				BigDecimal projectedAmount = null;
				if (vq != null) {
					BigDecimal unitCost = vq.getBigDecimal("unitCost", BigDecimal.ZERO);
					projectedAmount = cal.multiply(unitCost, qty);
				}
				pItem.putValue("projectedAmount", projectedAmount);
			}
		}
	}

	public static void doCalculationOnPlanningInfo(DynamicEntity project) throws CalculationException, ActionException {
		Collection<DynamicEntity> projItems = project.getEntityCollection("projectItems");
		// collect projItems' information
		DynamicEntity projCurrency = project.getEntity("currency");
		// declarations
		Calculator cal = CalculationHelper.getCalculatorWithZeroHandling();
		BigDecimal rollupOtbBudget = BigDecimal.ZERO;
		BigDecimal rollupOtbQty = BigDecimal.ZERO;
		BigDecimal sumOfElc = BigDecimal.ZERO;
		BigDecimal sumOfMargin = BigDecimal.ZERO;
		// The rate starts at 1 and is replaced only for items that have a quotation. It converts
		// that quotation's currency into the project currency at the current time, so item order
		// decides which rate a quotation-less item uses.
		BigDecimal rate = BigDecimal.ONE;
		// aggregate value
		for (DynamicEntity pItem : projItems) {
			if (pItem.isDeletedEntity()) {
				// skips deleted item
				continue;
			}
			{
				DynamicEntity vq = pItem.getEntity("quotation");
				if (vq != null) {
					DynamicEntity vqCurrency = vq.getEntity("currency");
					rate = BusinessUtil.getExchangeRate(vqCurrency, projCurrency, DateTime.now());
				}
				// else
				// use rate = value from loop before
			}
			{
				BigDecimal targetAmount = pItem.getBigDecimal("targetAmount", BigDecimal.ZERO);
				// A null targetAmount, for example when an item has no brief, reads as zero here.
				rollupOtbBudget = cal.add(rollupOtbBudget, cal.multiply(targetAmount, rate));
			}
			{
				Long qty = pItem.getLong("qty", 0L);
				rollupOtbQty = cal.add(rollupOtbQty, qty);
			}
			{
				DynamicEntity brief = pItem.getEntity("brief");
				if (brief != null) {
					BigDecimal margin = brief.getBigDecimal("estMargin", BigDecimal.ZERO);
					// The margin is not multiplied by rate, unlike the budget and ELC sums.
					sumOfMargin = cal.add(sumOfMargin, cal.multiply(margin, pItem.getLong("qty", 0L))); // NOTE: it is
																// one
																// unit-margin
				}
			}
			{
				DynamicEntity costSheet = pItem.getEntity("costSheet");

				if (costSheet != null) {
					BigDecimal cost = costSheet.getBigDecimal("cost", BigDecimal.ZERO);
					// Example: cost 4, rate 0.5 and qty 10 add 20 to sumOfElc.
					sumOfElc = cal.add(sumOfElc, cal.multiply(cal.multiply(cost, rate), pItem.getLong("qty", 0L))); // NOTE:
																			// it
																			// is
																			// one
																			// unit-elc
				}
			}
		}
		// write back to current
		// rollup information
		project.putValue("rollupOTBBudget", rollupOtbBudget);
		// rollupOtbQty, the plain sum of quantities of items that are not deleted, divides all
		// three averages. For example, a budget of 250 over qty 50 gives an average unit cost of
		// 5. A zero total is left to the zero-handling calculator.
		project.putValue("rollupOTBQty", rollupOtbQty);

		// calculated information
		project.putValue("rollupAverageUnitCost", cal.divide(rollupOtbBudget, rollupOtbQty));
		project.putValue("rollupAverageELC", cal.divide(sumOfElc, rollupOtbQty));
		project.putValue("rollupAverageMargin", cal.divide(sumOfMargin, rollupOtbQty));
	}
}
