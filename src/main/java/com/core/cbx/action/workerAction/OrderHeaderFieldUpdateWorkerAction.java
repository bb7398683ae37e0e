/*
 * Recomputes an order or invoice header's totals and then its per-item totals and volume after the
 * header is edited. The parameters map turns logical keys such as keyOrderItemList or keyChargeAmt
 * into the field ids used on this kind of document, so one class serves several document types.
 * execute first writes the header item count, shipment count, total quantity and total amount, and
 * then chooses the invoice or order path for item amounts. Each path rebuilds its own item
 * color/size cache from the item list before it calls OrderCalculationHelper.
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

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class OrderHeaderFieldUpdateWorkerAction implements WorkerAction {

	/** Declare Log attribute */
	private static final CNTLogger log = LogFactory.getLogger(SaveDocWorkerAction.class);

	private final DynamicEntity doc;
	/**
	 * Logical-key to field-id map. Every list, field and code-list lookup below reads its key from
	 * here, so a missing entry gives a null field id.
	 */
	private final Map<String, String> parameters;

	public OrderHeaderFieldUpdateWorkerAction(DynamicEntity doc, Map<String, String> parameters) {
		this.doc = doc;
		this.parameters = parameters;
	}

	@Override
	public void execute() throws ActionException {
		// Header totals are computed before item totals. A CalculationException from either step
		// is logged as a warning and not rethrown, so the document keeps whatever values were
		// already written.
		try {
			// 1.Calculate header total amount and total Qty
			calculateDocTotalAmountAndQTY();

			// 2.calculate Item TotalAmount, item's CBM
			if (isInvoiceModule()) {
				calculateInvoiceItemTotalAmount();
			} else {
				calculateOrderItemTotalAmountAndCBM();
			}
		} catch (CalculationException e) {
			log.warn("Calculation Error",
					"Calculation Error happen in ChargeAndDiscountOnItemUpdateWorkerAction.execute() method."
							+ e);
		}

	}

	/**
	 * Only the entity names CustInv and VendorInvoice take the invoice path. Any other name,
	 * including a null one, is treated as an order.
	 */
	private boolean isInvoiceModule() {
		boolean result = false;
		if (StringUtils.equals(this.doc.getEntityName(), "CustInv")) {
			result = true;
		}

		if (StringUtils.equals(this.doc.getEntityName(), "VendorInvoice")) {
			result = true;
		}

		return result;
	}

	/**
	 * Writes totalQty and totalAmt on the document. totalAmt is the pure line amount plus the net
	 * of all charges and discounts.
	 */
	private void calculateDocTotalAmountAndQTY() throws CalculationException {
		// 1.get order item list, shipment list
		Collection<DynamicEntity> itemList = BusinessUtil
				.getList(doc, parameters.get("keyOrderItemList"));
		Collection<DynamicEntity> shipmentList = BusinessUtil
				.getList(doc, parameters.get("keyShipmentList"));
		// get shipment detail list
		Collection<DynamicEntity> shipDtlList = BusinessUtil
				.getList(doc, parameters.get("keyShipDtlList"));

		// calculation and set total field for orderItem
		calculationAndSetTotalField(doc, "totalItems", itemList);

		// calculation and set total field for shipment items
		calculationAndSetTotalField(doc, "totalShipments", shipmentList);

		// 2.Calculate Charge amount, dicount amount for the doc
		Calculator calculator = CalculationHelper.getCalculator();

		Map<String, Number> amtAndQty = null;
		// The cache is filled from the item list in both branches but only passed on when totals
		// come from shipment details.
		Map<String, DynamicEntity> itemCsCache = new HashMap<String, DynamicEntity>();
		OrderCalculationHelper.initItemCsMap(itemCsCache, itemList, parameters);
		// The source is chosen by whether the keyShipDtlList parameter is set, not by whether the
		// detail list holds rows. With the key set, totals come from shipment detail lines, which
		// are priced through the item cache; otherwise they come from the items.
		if (StringUtils.isNotBlank(parameters.get("keyShipDtlList"))) {
			amtAndQty = OrderCalculationHelper.getPureTotalAmtAndQty(shipDtlList, itemCsCache,
					parameters);
		} else {
			amtAndQty = OrderCalculationHelper.getPureTotalAmtAndQty(itemList, parameters);
		}
		Number amt = amtAndQty.get("totalAmt");
		Number qty = amtAndQty.get("totalQty");

		doc.put("totalQty", qty);
		// Example: pure amount 1000, one CHARGE of 50 and one discount of 20 gives a totalAmt of
		// 1000 + (50 - 20) = 1030.
		doc.put("totalAmt", calculator.add(amt, calculateChargesAndDiscounts()));
	}

	/**
	 * Net adjustment starting from zero. Every non-deleted entry in the item-charge and
	 * document-charge lists is added when its charge-type code is CHARGE and subtracted for any
	 * other code. Entries with no charge type are skipped with a warning. Both lists are handled
	 * the same way.
	 */
	private BigDecimal calculateChargesAndDiscounts() throws CalculationException {
		Calculator calculator = CalculationHelper.getCalculator();
		BigDecimal amt = BigDecimal.ZERO;
		Collection<DynamicEntity> chargeOnItemList = BusinessUtil
				.getList(doc, parameters.get("keyChargeOnItemList"));
		Collection<DynamicEntity> chargeOnDocList = BusinessUtil
				.getList(doc, parameters.get("keyChargeOnDocList"));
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
			if (StringUtils.equals((String) chargeTypeCodelist.get("code"), "CHARGE")) {
				amt = calculator.add(amt, chargeAmt);
			} else {
				amt = calculator.subtract(amt, chargeAmt);
			}
		}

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
			if (StringUtils.equals((String) chargeTypeCodelist.get("code"), "CHARGE")) {
				amt = calculator.add(amt, chargeAmt);
			} else {
				amt = calculator.subtract(amt, chargeAmt);
			}
		}
		return amt;
	}

	/**
	 * Order path: each item's total amount is derived from the shipment detail lines with the
	 * shared color/size cache. Its CBM and CFT are then derived from the length, width and height
	 * fields.
	 */
	private void calculateOrderItemTotalAmountAndCBM()
			throws CalculationException, ActionException {
		Collection<DynamicEntity> itemList = BusinessUtil
				.getList(doc, parameters.get("keyOrderItemList"));
		Collection<DynamicEntity> shipDtlList = BusinessUtil
				.getList(doc, parameters.get("keyShipDtlList"));
		Map<String, DynamicEntity> itemCsCache = new HashMap<String, DynamicEntity>();
		OrderCalculationHelper.initItemCsMap(itemCsCache, itemList, parameters);
		for (DynamicEntity orderItem : itemList) {
			OrderCalculationHelper.calculateItemTotalAmount(orderItem, shipDtlList,
					parameters, itemCsCache);
			OrderCalculationHelper.calculatedCBM(orderItem, parameters.get("keyItemLength"),
					parameters.get("keyItemWidth"), parameters.get("keyItemHeight"),
					parameters.get("keyItemCbm"), parameters.get("keyItemCft"));

		}

	}

	/**
	 * Invoice path: the items are read straight from the document collection, and invoice pricing
	 * is used with no shipment details. The cache is built before the emptiness check, and an
	 * empty list leaves the items untouched.
	 */
	private void calculateInvoiceItemTotalAmount() throws CalculationException, ActionException {
		Collection<DynamicEntity> itemList = doc
				.getEntityCollection((parameters.get("keyOrderItemList")));
		Map<String, DynamicEntity> itemCsCache = new HashMap<String, DynamicEntity>();
		OrderCalculationHelper.initItemCsMap(itemCsCache, itemList, parameters);
		if (CollectionUtils.isNotEmpty(itemList)) {
			for (DynamicEntity orderItem : itemList) {
				OrderCalculationHelper.calculateInvoiceItemTotalAmount(orderItem, parameters,
						itemCsCache);
				OrderCalculationHelper.calculatedCBM(orderItem, parameters.get("keyItemLength"),
						parameters.get("keyItemWidth"), parameters.get("keyItemHeight"),
						parameters.get("keyItemCbm"), parameters.get("keyItemCft"));
			}
		}
	}

	private void calculationAndSetTotalField(DynamicEntity targetEntity, String fieldId,
			Collection<DynamicEntity> entityList) {
		OrderCalculationHelper.calculationAndSetTotalField(targetEntity, fieldId, entityList);

	}
}
