package com.core.cbx.custinv.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.action.InvChargeOnDocUpdateAction;
import com.core.cbx.ui.zk.action.InvChargeUpdateAction;

import java.math.BigDecimal;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * This class is CustInvCalculationHelper that only consists static methods that calculate Customer Invoice totals.
 * @deprecated
 */
@Deprecated
public final class CustInvCalculationHelper {

	/**
	 * Static methods only; never instantiated.
	 */
	private CustInvCalculationHelper() {
	}

	/**
	 * Calculates item invoice amounts and the invoice totals.
	 * 
	 * @update update totalQty, totalAmt
	 */
	public static void doCalculation(DynamicEntity custInv) {
		Collection<DynamicEntity> custInvItemList = BusinessUtil.getList(custInv, "custInvItem");

		long totalQty = 0;
		BigDecimal invAmt = BigDecimal.ZERO;
		BigDecimal totalAmt = BigDecimal.ZERO;

		try {
			Calculator calculator = CalculationHelper.getCalculator();

			// sum on qty & invAmt (qty * price)
			for (DynamicEntity custInvItem : custInvItemList) {
				// Deleted items add neither quantity nor amount, and their invAmt is left
				// unchanged.
				if (custInvItem.isDeletedEntity()) {
					continue;
				}

				// Reset for each item so an item lacking qty or unitPrice gets zero, not the
				// previous item's amount.
				invAmt = BigDecimal.ZERO;
				Object qty = custInvItem.get("qty");
				Object unitPrice = custInvItem.get("unitPrice");
				if (qty != null && unitPrice != null) {
					// For example, qty 3 and unitPrice 2.50 give invAmt 7.50.
					invAmt = calculator.multiply(qty, unitPrice);
				}

				if (qty != null) {
					// qty must hold a Long here; any other type throws ClassCastException.
					totalQty += (Long) qty;
				}

				custInvItem.put("invAmt", invAmt);
				totalAmt = calculator.add(totalAmt, invAmt);
			}

			// save changes
			custInv.put("custInvItem", custInvItemList);

			// adjustments - invCharge (header level)
			Collection<DynamicEntity> invChargeList = BusinessUtil.getList(custInv, "invCharge");
			// Header and document-level charges are both applied on top of the item sum.
			totalAmt = calculator.add(totalAmt, sumOfAjustment(calculator, invChargeList));

			// adjustments - invChargeOnDoc (document level)
			Collection<DynamicEntity> invChargeDocList = BusinessUtil.getList(custInv, "invChargeOnDoc");
			totalAmt = calculator.add(totalAmt, sumOfAjustment(calculator, invChargeDocList));

		} catch (CalculationException e) {
			// After a calculation error the totals reached so far are still written below.
			UIExceptionHandler.getInstance().handle(e);
		}

		// set result back to document
		custInv.put("totalAmt", totalAmt);
		custInv.put("totalQty", totalQty);

	}

	/**
	 * Sum of CHARGE or DISCOUNT
	 * 
	 * @param calculator
	 * @param invChargeList
	 * @return total CHARGE or DISCOUNT value
	 * @throws CalculationException
	 */
	private static BigDecimal sumOfAjustment(Calculator calculator, Collection<DynamicEntity> invChargeList)
			throws CalculationException {
		BigDecimal totalAdjustment = BigDecimal.ZERO;

		for (DynamicEntity invCharge : invChargeList) {
			if (invCharge.isDeletedEntity()) {
				continue;
			}
			Object type = invCharge.get("chargeType");
			Object chargeAmt = invCharge.get("chargeAmt");

			// Charge lines without a type or an amount are skipped.
			if (type == null || chargeAmt == null) {
				continue;
			}

			// Only the code CHARGE, in any case, adds; every other type subtracts. For example,
			// CHARGE 10 and DISCOUNT 4 give 6.
			if (StringUtils.equalsIgnoreCase((String) ((DynamicEntity) type).get("code"), "CHARGE")) {
				totalAdjustment = calculator.add(totalAdjustment, chargeAmt);
			} else {
				totalAdjustment = calculator.subtract(totalAdjustment, chargeAmt);
			}

		}
		return totalAdjustment;
	}

	/**
	 * update CustInvCharge and CustInvChargeOnDoc
	 * 
	 * @param dataSource
	 */
	public static void updateCalculatedFields(DynamicEntity dataSource) {
		// call item update event (header)
		InvChargeUpdateAction chargeUpdate = new InvChargeUpdateAction();
		// Header charges are recalculated before document-level charges.
		chargeUpdate.calculateChargeAdjustment(dataSource);

		// call item update event (doc)
		InvChargeOnDocUpdateAction chargeOnDocUpdate = new InvChargeOnDocUpdateAction();
		chargeOnDocUpdate.calculateChargeAdjustment(dataSource);
	}

}
