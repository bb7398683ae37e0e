/*
 * Recomputes the amount of each document-level charge from the document's pure total amount. The
 * charge, shipment-detail and order-item lists are read from the document through keys given in
 * the parameters map. The total comes either from shipment details or from order items, and each
 * live charge then has its amount written back on the same charge entity. A calculation failure is
 * logged as a warning, ends the loop and is not rethrown.
 */
package com.core.cbx.action.workerAction;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Charge Calculation (percentage calculation)
 *
 */
public class ChargeAndDiscountOnDocUpdateWorkerAction implements WorkerAction {

	private final static CNTLogger log = LogFactory
			.getLogger(SaveDocWorkerAction.class);

	private final DynamicEntity doc;
	private final Map<String, String> parameters;

	public ChargeAndDiscountOnDocUpdateWorkerAction(DynamicEntity doc,
			Map<String, String> parameters) {
		this.doc = doc;
		this.parameters = parameters;

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void execute() throws ActionException {

		try {
			Collection<DynamicEntity> chargeList = BusinessUtil.getList(this.doc,
					parameters.get("keyChargeOnDocList"));

			Calculator calculator = CalculationHelper.getCalculator();
			Collection<DynamicEntity> shipDtlList = BusinessUtil.getList(this.doc,
					parameters.get("keyShipDtlList"));
			Collection<DynamicEntity> orderItemList = BusinessUtil.getList(this.doc,
					parameters.get("keyOrderItemList"));

			Map<String, Number> amtAndQty = null;
			// A non-blank ship-detail key makes the total come from shipment details, with the
			// order items first loaded into a cache map that the total calculation reads.
			// Otherwise the order items themselves are totalled.
			if (StringUtils.isNotBlank(parameters.get("keyShipDtlList"))) {
				Map<String, DynamicEntity> itemCsCache = new HashMap<String, DynamicEntity>();
				OrderCalculationHelper.initItemCsMap(itemCsCache,
						orderItemList, parameters);
				amtAndQty = OrderCalculationHelper.getPureTotalAmtAndQty(
						shipDtlList, itemCsCache, parameters);
			} else {
				amtAndQty = OrderCalculationHelper.getPureTotalAmtAndQty(
						orderItemList, parameters);
			}

			// Only the total amount from the returned map is used here; no quantity is read.
			Object pureTotalAmt = amtAndQty.get("totalAmt");
			for (DynamicEntity charge : chargeList) {
				// Deleted charges are left untouched.
				if (!charge.isDeletedEntity()) {

					DynamicEntity calculateTypeCodelist = (DynamicEntity) charge
							.get(parameters.get("keyCalculateType"));
					DynamicEntity chargeTypeCodelist = (DynamicEntity) charge
							.get(parameters.get("keyChargeType"));
					// Charges missing either code list are skipped and keep whatever amount they
					// held before.
					if (calculateTypeCodelist == null
							|| chargeTypeCodelist == null) {
						continue;
					}
					BigDecimal chargeValue = charge.getBigDecimal(
							parameters.get("keyChargeValue"),
							BigDecimal.ZERO);
					// A PERCENTAGE type (case-insensitive) turns the value into value times total
					// over 100: a value of 5 and a total of 200 give 1000, then 10. Any other type
					// writes the charge value unchanged, or zero when none is set.
					if (StringUtils.equalsIgnoreCase(
							(String) calculateTypeCodelist.get("code"),
							"PERCENTAGE")) {
						BigDecimal tempValue = calculator.multiply(chargeValue,
								pureTotalAmt);
						chargeValue = calculator.divide(tempValue, 100);
					}

					charge.put(parameters.get("keyChargeAmt"), chargeValue);

				}
			}

		} catch (CalculationException e) {
			// Because the exception is swallowed, charges updated before the failure keep their
			// new amounts and the rest keep their old ones.
			log.warn("Calculation Error",
					"Calculation Error happen in ChargeAndDiscountOnDocUpdateWorkerAction.execute() method.");
		}
	}

}
