/*
 * Recomputes the stored amount of each document-level charge on an mpo document. All list and
 * field keys are read from the parameter map. The order items are summed once through
 * OrderCalculationHelper to get the pure item total. The document charge list is then walked, and
 * an amount is written into every live charge that has both a calculate type and a charge type.
 * Percentage charges scale with that item total, and any other calculate type stores the charge
 * value unchanged.
 */
package com.core.cbx.mpo.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.WorkerAction;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Update charge and discount on document header field action. 
 *
 */
public class MpoChargeAndDiscountOnDocUpdateWorkerAction implements WorkerAction {
	
	private static final CNTLogger log = LogFactory.getLogger(MpoChargeAndDiscountOnDocUpdateWorkerAction.class);
	
	private final DynamicEntity doc;
	private final Map<String, String> parameters;
	
	public MpoChargeAndDiscountOnDocUpdateWorkerAction(DynamicEntity doc, Map<String, String> parameters) {
		this.doc = doc;
		this.parameters = parameters;
	}
	
	public void execute() throws ActionException {
		
		try {
			
			Collection<DynamicEntity> chargeOnDocs = BusinessUtil.getList(doc, parameters.get("keyChargeOnDocList"));
			Calculator calculator = CalculationHelper.getCalculator();
			
			Collection<DynamicEntity> orderItems = BusinessUtil.getList(doc, parameters.get("keyOrderItemList"));
			// Computed once before the loop, so every percentage charge uses the same base, which
			// excludes all charges and discounts.
			Map<String, Number> amtAndQty = OrderCalculationHelper.calculateMpoItemTotalAmtAndQty(orderItems, parameters);
			Object pureTotalAmt = amtAndQty.get("totalAmt");
			for (DynamicEntity charge : chargeOnDocs) {
				
				if (charge.isDeletedEntity()) {
					continue;
				}
				
				DynamicEntity calculateTypeCodelist = (DynamicEntity) charge.get(parameters.get("keyCalculateType"));				
				DynamicEntity chargeTypeCodelist = (DynamicEntity) charge.get(parameters.get("keyChargeType"));
				// A charge missing either codelist keeps whatever amount it already had.
				if (calculateTypeCodelist == null || chargeTypeCodelist == null) {
					continue;
				}
				// A missing value counts as zero, so the stored amount becomes zero.
				BigDecimal chargeValue = charge.getBigDecimal(parameters.get("keyChargeValue"), BigDecimal.ZERO);

				// Percentage charges are applied to the pure item total amount
				if (StringUtils.equalsIgnoreCase((String)calculateTypeCodelist.get("code"), "PERCENTAGE")) {
					BigDecimal tempValue = calculator.multiply(chargeValue, pureTotalAmt);
					// Example: a value of 5 on an item total of 200 gives 5 × 200 = 1000, and 1000
					// / 100 = 10.
					chargeValue = calculator.divide(tempValue, 100);
				}
				
				charge.put(parameters.get("keyChargeAmt"), chargeValue);
			}
		} catch (CalculationException e) {
			
			// The error stops the loop. Charges already processed keep their new amounts and the
			// rest keep their old ones. The exception is only logged, not rethrown.
			log.warn("Calculation Error", "Calculation Error happen in MpoChargeAndDiscountOnDocUpdateWorkerAction.execute() method.");
		}

	}
	
}
