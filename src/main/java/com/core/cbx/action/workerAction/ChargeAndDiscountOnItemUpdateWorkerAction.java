/*
 * Recomputes the amount of each item-level charge from the total of the order item that the charge
 * points to. Each non-deleted charge is resolved to its order item, and that item's total is
 * computed together with the document's shipment details. The charge amount is then written back
 * on the charge with the same percentage rule used for document-level charges. A calculation
 * failure is logged as a warning, ends the loop and is not rethrown.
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
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Charge on item calculation (percentage calculation)
 *
 */
public class ChargeAndDiscountOnItemUpdateWorkerAction implements WorkerAction {

	private final static CNTLogger log = LogFactory
			.getLogger(SaveDocWorkerAction.class);

	private final DynamicEntity doc;
	private final Map<String, String> parameters;

	public ChargeAndDiscountOnItemUpdateWorkerAction(DynamicEntity doc,
			Map<String, String> parameters) {
		this.doc = doc;
		this.parameters = parameters;
	}

	@Override
	public void execute() throws ActionException {
		try {
			Collection<DynamicEntity> chargeList = BusinessUtil.getList(this.doc,
					parameters.get("keyChargeOnItemList"));
			Collection<DynamicEntity> shipDtlList = BusinessUtil.getList(this.doc,
					parameters.get("keyShipDtlList"));
			Calculator calculator = CalculationHelper.getCalculator();

			for (DynamicEntity charge : chargeList) {

				if (!charge.isDeletedEntity()) {

					// The item reference may be an id string, which is replaced by the matching
					// entity from the order-item list, or it may already be an entity.
					Object itemId = charge.get(parameters.get("keyOrderItemId"));
					if (itemId instanceof String) {
						itemId = OrderCalculationHelper
								.findEntityFromCollection(this.doc,
										parameters.get("keyOrderItemList"),
										(String) itemId);
					}
					DynamicEntity orderItem = (DynamicEntity) itemId;
					BigDecimal itemTotalAmt=BigDecimal.ZERO;
					// When no item is found the total stays zero, so a percentage charge on that
					// item comes out as zero.
					if (orderItem != null) {
						itemTotalAmt = OrderCalculationHelper
								.getItemTotalAmount(orderItem, shipDtlList,
										parameters);
					} 

					// The item total is worked out before this check, even for charges that are
					// then skipped for missing code lists.
					DynamicEntity calculateTypeCodelist = (DynamicEntity) charge
							.get(parameters.get("keyCalculateType"));
					DynamicEntity chargeTypeCodelist = (DynamicEntity) charge
							.get(parameters.get("keyChargeType"));
					if (calculateTypeCodelist == null
							|| chargeTypeCodelist == null) {
						continue;
					}
					BigDecimal chargeValue = charge.getBigDecimal(
							parameters.get("keyChargeValue"),
							BigDecimal.ZERO);
					// For a percentage type, a value of 10 on an item total of 50 gives 500, and
					// dividing by 100 gives 5. Other types keep the raw value, or zero when none
					// is set.
					if (StringUtils.equalsIgnoreCase(
							(String) calculateTypeCodelist.get("code"),
							"PERCENTAGE")) {
						BigDecimal tempValue = calculator.multiply(chargeValue,
								itemTotalAmt);
						chargeValue = calculator.divide(tempValue, 100);
					}
					charge.put(parameters.get("keyChargeAmt"), chargeValue);
				}

			}
		} catch (CalculationException e) {
			// Because the exception is swallowed, charges handled before the failure keep their
			// new amounts.
			log.warn("Calculation Error",
					"Calculation Error happen in ChargeAndDiscountOnItemUpdateWorkerAction.execute() method.");
		}
	}
}
