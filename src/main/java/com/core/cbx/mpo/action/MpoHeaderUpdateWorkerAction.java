/*
 * Refreshes the header totals of an mpo document. execute runs calculateMpoTotalAmtAndQty, which
 * sets totalItems and stores the item quantity total in totalQty. It then writes totalAmt as the
 * item amount total plus the net of all charges and discounts. calculateChargesAndDiscounts reads
 * the keyChargeAmt values already stored on the item-level and document-level charge lists. The
 * charge workers therefore have to run before this one for the totals to reflect current charge
 * values.
 */
package com.core.cbx.mpo.action;

import com.core.cbx.action.OrderCalculationHelper;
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
 * Update quantity, amount, charge and discount for doc header action. 
 *
 */
public class MpoHeaderUpdateWorkerAction implements WorkerAction {
	
	private static final CNTLogger log = LogFactory.getLogger(MpoHeaderUpdateWorkerAction.class);
	
	private final DynamicEntity doc;
	private final Map<String, String> parameters;
	
	public MpoHeaderUpdateWorkerAction(DynamicEntity doc, Map<String, String> parameters) {
		this.doc = doc;
		this.parameters = parameters;
	}
	
	@Override
	public void execute() {
		try {
			calculateMpoTotalAmtAndQty();	
		} catch (CalculationException e) {
			// The exception is logged and swallowed, so header fields not yet written keep their
			// earlier values.
			log.warn("Calculation Error", "Calculation Error happen in MpoUpdateWorkerAction() method." + e);
		}

	}
	
	private void calculateMpoTotalAmtAndQty() throws CalculationException {
		
		Collection<DynamicEntity> items = BusinessUtil.getList(doc, parameters.get("keyOrderItemList"));
		OrderCalculationHelper.calculationAndSetTotalField(doc, "totalItems", items);
		Map<String, Number> amtAndQty = OrderCalculationHelper.calculateMpoItemTotalAmtAndQty(items, parameters);
		Number amt = amtAndQty.get("totalAmt");
		Number qty = amtAndQty.get("totalQty");
		Calculator calculator = CalculationHelper.getCalculator();
		doc.put("totalQty", qty);
		// Example: items totalling 200, a CHARGE of 10 and a discount of 4 give 200 + 10 − 4 =
		// 206.
		doc.put("totalAmt", calculator.add(amt, calculateChargesAndDiscounts()));
	}
	
	/**
	 * Starts from zero and adds or subtracts the stored amount of each live charge across both
	 * lists. Charges without a charge type codelist are logged and skipped.
	 */
	private BigDecimal calculateChargesAndDiscounts() throws CalculationException {
		
		Calculator calculator = CalculationHelper.getCalculator();
		
		BigDecimal amt = BigDecimal.ZERO;
		Collection<DynamicEntity> chargeOnItemList = BusinessUtil.getList(doc,parameters.get("keyChargeOnItemList"));
		Collection<DynamicEntity> chargeOnDocList = BusinessUtil.getList(doc,parameters.get("keyChargeOnDocList"));
		
		for (DynamicEntity charge : chargeOnItemList) {
			
			if (charge.isDeletedEntity()) {
				continue;
			}
			
			DynamicEntity chargeTypeCodelist = charge.getEntity(parameters.get("keyChargeType"));
			if (chargeTypeCodelist == null) {
				log.warn("Order Calculation Error", 
						"Can not get chargeType codelist when calculate charge and discount on item in OrderHeaderFieldUpdateWorkerAction.execute() method.");
				continue;
			}
			
			BigDecimal chargeAmt = charge.getBigDecimal(parameters.get("keyChargeAmt"));
			
			// Only the exact code CHARGE adds. Every other code, matched case-sensitively, is
			// treated as a discount and subtracted.
			if (StringUtils.equals((String)chargeTypeCodelist.get("code"), "CHARGE")) {
				amt = calculator.add(amt, chargeAmt);
			} else {
				amt = calculator.subtract(amt, chargeAmt);
			}
		}
		
		// Same rule as the item-level loop, applied to the document-level charges.
		for (DynamicEntity charge : chargeOnDocList) {
			
			if (charge.isDeletedEntity()) {
				continue;
			}
			
			DynamicEntity chargeTypeCodelist = charge.getEntity(parameters.get("keyChargeType"));
			if (chargeTypeCodelist == null) {
				log.warn("Order Calculation Error", 
						"Can not get chargeType codelist when calculate charge and discount on doc in OrderHeaderFieldUpdateWorkerAction.execute() method.");
				continue;
			}
			BigDecimal chargeAmt = charge.getBigDecimal(parameters.get("keyChargeAmt"));
			
			if (StringUtils.equals((String)chargeTypeCodelist.get("code"), "CHARGE")) {
				amt = calculator.add(amt, chargeAmt);
			} else {
				amt = calculator.subtract(amt, chargeAmt);
			}
		}
		
		return amt;
	}
}
