package com.core.cbx.action;

import com.core.cbx.data.def.EntityDefModel;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The amounts, quantities and colour/size rows of orders and invoices (CPO, MPO, customer and
 * vendor invoices, VPO). The methods name fields through a parameter map (key to field id) that
 * the init...Parameters methods give for each document:
 * <ul>
 * <li>collections: keyOrderItemList, keyShipmentList, keyShipDtlList, keyChargeOnItemList,
 * keyChargeOnDocList; an item's colour/size rows keyItemCsId, a ship detail's keyShipDtlCsId</li>
 * <li>an item: keySellPrice, keyItemQty, keyPlanedQty, keyShipQty, keyVariance, keyItemTotalAmt,
 * keyItemCsQty (the quantity of its colour/size rows); keyItemLength/Width/Height/Cbm/Cft</li>
 * <li>a ship detail: keyOrderItemId (its item), keyShipDtlQty, keyShipDtlOriginalQty,
 * keyShipDtlCsQty and keyShipDtlCsPrice (of its colour/size rows), keySpecColorId,
 * keySpecSizeId</li>
 * <li>a charge: keyOrderItemId, keyCalculateType, keyChargeType, keyChargeValue, keyChargeAmt;
 * a shipment: keyShip(Original)ExfactoryDate, ...ForwarderDate, ...ArrivalDate, ...InDcDate</li>
 * </ul>
 * A colour/size row's amount is its quantity times its price (else the item's colour/size price,
 * else the item's price); an item or ship detail with colour/size quantities counts those,
 * else its own quantity.
 */
public final class OrderCalculationHelper {

	public static final String TOTAL_AMT = "totalAmt";
	public static final String TOTAL_QTY = "totalQty";
	public static final String PERCENTAGE = "PERCENTAGE";
	public static final String CHARGE = "CHARGE";

	/** One cubic metre in cubic feet. */
	private static final BigDecimal CFT_PER_CBM = new BigDecimal("35.3147");
	/** One cubic centimetre in cubic metres. */
	private static final BigDecimal CBM_PER_CCM = new BigDecimal("0.000001");

	private OrderCalculationHelper() {
	}

	public static Map<String, String> initCpoParameters() {
		return shipDateParameters(orderParameters("cpoItem", "cpoShip", "cpoShipDtl", "cpoCharge", "cpoChargeOnDoc",
				"cpoItemId", "cpoItemCs", "cpoShipDtlCs"));
	}

	public static Map<String, String> initVpoParameters() {
		return shipDateParameters(orderParameters("vpoItem", "vpoShip", "vpoShipDtl", "vpoCharge", "vpoChargeOnDoc",
				"vpoItemId", "vpoItemCs", "vpoShipDtlCs"));
	}

	private static Map<String, String> shipDateParameters(Map<String, String> params) {
		params.put("keyShipExfactoryDate", "exFactoryDate");
		params.put("keyShipOriginalExfactoryDate", "originalExFactoryDate");
		params.put("keyShipForwarderDate", "forwarderDate");
		params.put("keyShipOriginalForwarderDate", "originalForwarderDate");
		params.put("keyShipArrivalDate", "arrivalDate");
		params.put("keyShipOriginalArrivalDate", "originalArrivalDate");
		params.put("keyShipInDcDate", "inDcDate");
		params.put("keyShipOriginalInDcDate", "originalInDcDate");
		return params;
	}

	public static Map<String, String> initMpoParameters() {
		Map<String, String> params = orderParameters("mpoItems", null, null, "mpoCharges", "mpoChargeOnDocs", "mpoItemId",
				"mpoItemCs", null);
		params.put("keySellPrice", "price");
		params.put("keyItemQty", "qty");
		params.put("keyItemCsQty", "colorSizeQty");
		return params;
	}

	public static Map<String, String> initCustInvParameters() {
		Map<String, String> params = chargeParameters("custInvItem", "invCharge", "invChargeOnDoc", "invItemId");
		params.put("keyItemCsId", "invItemCs");
		params.put("keySellPrice", "unitPrice");
		params.put("keyItemQty", "qty");
		params.put("keyItemCsQty", "qty");
		params.put("keyShipDtlCsPrice", "price");
		params.put("keyItemTotalAmt", "invAmt");
		return params;
	}

	public static Map<String, String> initVendorInvParameters() {
		Map<String, String> params = chargeParameters("vendorInvoiceShipItems", "vendorInvoiceCharges",
				"vendorInvoiceChargeOnDocs", "viShipmentItemId");
		params.put("keyItemCsId", "viShipmentItemCs");
		params.put("keySellPrice", "price");
		params.put("keyItemQty", "invoiceQty");
		params.put("keyItemCsQty", "invoiceQty");
		params.put("keyShipDtlCsPrice", "price");
		params.put("keyItemTotalAmt", "totalAmt");
		params.put("keyItemLength", "shippedCartonL");
		params.put("keyItemWidth", "shippedCartonW");
		params.put("keyItemHeight", "shippedCartonH");
		params.put("keyItemCbm", "CBM");
		params.put("keyItemCft", "CFT");
		return params;
	}

	private static Map<String, String> orderParameters(String items, String shipments, String shipDtls, String charges,
			String chargesOnDoc, String orderItemId, String itemCs, String shipDtlCs) {
		Map<String, String> params = chargeParameters(items, charges, chargesOnDoc, orderItemId);
		params.put("keyShipmentList", shipments);
		params.put("keyShipDtlList", shipDtls);
		params.put("keyItemCsId", itemCs);
		params.put("keyShipDtlCsId", shipDtlCs);
		params.put("keyShipDtlQty", "qty");
		params.put("keyShipDtlOriginalQty", "originalQty");
		params.put("keyShipDtlCsQty", "colorSizeQty");
		params.put("keyShipDtlCsPrice", "price");
		params.put("keySellPrice", "sellPrice");
		params.put("keyPlanedQty", "planedQty");
		params.put("keyItemQty", "planedQty");
		params.put("keyShipQty", "shipQty");
		params.put("keyVariance", "variance");
		params.put("keyItemTotalAmt", "totalAmt");
		params.put("keyItemLength", "l");
		params.put("keyItemWidth", "w");
		params.put("keyItemHeight", "h");
		params.put("keyItemCbm", "cbm");
		params.put("keyItemCft", "cft");
		return params;
	}

	private static Map<String, String> chargeParameters(String items, String charges, String chargesOnDoc,
			String orderItemId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyOrderItemList", items);
		params.put("keyChargeOnItemList", charges);
		params.put("keyChargeOnDocList", chargesOnDoc);
		params.put("keyOrderItemId", orderItemId);
		params.put("keySpecColorId", "specColorId");
		params.put("keySpecSizeId", "specSizeId");
		params.put("keyCalculateType", "calculateType");
		params.put("keyChargeType", "chargeType");
		params.put("keyChargeValue", "chargeValue");
		params.put("keyChargeAmt", "chargeAmt");
		return params;
	}

	/**
	 * Keeps the live colour/size rows of the live items by item, colour and size.
	 */
	public static void initItemCsMap(Map<String, DynamicEntity> itemCsCache, Collection<DynamicEntity> itemList,
			Map<String, String> params) {
		for (DynamicEntity item : live(itemList)) {
			for (DynamicEntity cs : live(item.getEntityCollection(params.get("keyItemCsId")))) {
				itemCsCache.put(csKey(item.getId(), cs, params), cs);
			}
		}
	}

	/**
	 * The amount and quantity (keys totalAmt, totalQty) of the live items.
	 */
	public static Map<String, Number> getPureTotalAmtAndQty(Collection<DynamicEntity> itemList, Map<String, String> params)
			throws CalculationException {
		Calculator calculator = CalculationHelper.getCalculator();
		BigDecimal amt = BigDecimal.ZERO;
		long qty = 0;
		for (DynamicEntity item : live(itemList)) {
			Object[] itemAmtAndQty = itemAmtAndQty(item, params);
			amt = calculator.add(amt, itemAmtAndQty[0]);
			qty += ((Long) itemAmtAndQty[1]).longValue();
		}
		return amtAndQty(amt, qty);
	}

	/**
	 * The amount and quantity (keys totalAmt, totalQty) of the live ship details, priced by their
	 * items and the items' colour/size rows (see {@link #initItemCsMap}).
	 */
	public static Map<String, Number> getPureTotalAmtAndQty(Collection<DynamicEntity> shipDtlList,
			Map<String, DynamicEntity> itemCsCache, Map<String, String> params) throws CalculationException {
		Calculator calculator = CalculationHelper.getCalculator();
		BigDecimal amt = BigDecimal.ZERO;
		long qty = 0;
		for (DynamicEntity shipDtl : live(shipDtlList)) {
			DynamicEntity item = shipDtl.getEntity(params.get("keyOrderItemId"));
			Object itemPrice = item == null ? null : item.get(params.get("keySellPrice"));
			Collection<DynamicEntity> csList = live(shipDtl.getEntityCollection(params.get("keyShipDtlCsId")));
			if (isExistsColorSizeQty(csList, params)) {
				for (DynamicEntity cs : csList) {
					long csQty = cs.getLong(params.get("keyShipDtlCsQty"), 0L).longValue();
					DynamicEntity itemCs = item == null ? null : itemCsCache.get(csKey(item.getId(), cs, params));
					Object price = firstNonNull(cs.get(params.get("keyShipDtlCsPrice")),
							itemCs == null ? null : itemCs.get(params.get("keyShipDtlCsPrice")), itemPrice);
					amt = calculator.add(amt, calculator.multiply(csQty, zeroIfNull(price)));
					qty += csQty;
				}
			} else {
				long dtlQty = shipDtl.getLong(params.get("keyShipDtlQty"), 0L).longValue();
				amt = calculator.add(amt, calculator.multiply(dtlQty, zeroIfNull(itemPrice)));
				qty += dtlQty;
			}
		}
		return amtAndQty(amt, qty);
	}

	/**
	 * The amount of the item: of its ship details when the document has them, else its own.
	 */
	public static BigDecimal getItemTotalAmount(DynamicEntity orderItem, Collection<DynamicEntity> shipDtlList,
			Map<String, String> params) throws CalculationException {
		if (StringUtils.isBlank(params.get("keyShipDtlList"))) {
			return (BigDecimal) itemAmtAndQty(orderItem, params)[0];
		}
		Map<String, DynamicEntity> itemCsCache = new HashMap<String, DynamicEntity>();
		List<DynamicEntity> items = new ArrayList<DynamicEntity>();
		items.add(orderItem);
		initItemCsMap(itemCsCache, items, params);
		return (BigDecimal) getPureTotalAmtAndQty(shipDtlsOf(orderItem, shipDtlList, params), itemCsCache, params)
				.get(TOTAL_AMT);
	}

	/**
	 * Sets the item's total amount and shipped quantity from its ship details, and the variance of
	 * its planned quantity.
	 */
	public static void calculateItemTotalAmount(DynamicEntity orderItem, Collection<DynamicEntity> shipDtlList,
			Map<String, String> params, Map<String, DynamicEntity> itemCsCache) throws CalculationException {
		if (orderItem.isDeletedEntity()) {
			return;
		}
		Map<String, Number> amtAndQty = getPureTotalAmtAndQty(shipDtlsOf(orderItem, shipDtlList, params), itemCsCache,
				params);
		orderItem.putValue(params.get("keyItemTotalAmt"), amtAndQty.get(TOTAL_AMT));
		long shipQty = amtAndQty.get(TOTAL_QTY).longValue();
		putIfKey(orderItem, params.get("keyShipQty"), Long.valueOf(shipQty));
		if (params.get("keyVariance") != null) {
			long planedQty = orderItem.getLong(params.get("keyPlanedQty"), 0L).longValue();
			orderItem.putValue(params.get("keyVariance"), Long.valueOf(planedQty - shipQty));
		}
	}

	/**
	 * Sets the invoice item's total amount, and its quantity from its colour/size rows when they
	 * have quantities.
	 */
	public static void calculateInvoiceItemTotalAmount(DynamicEntity orderItem, Map<String, String> params,
			Map<String, DynamicEntity> itemCsCache) throws CalculationException {
		if (orderItem.isDeletedEntity()) {
			return;
		}
		Object[] amtAndQty = itemAmtAndQty(orderItem, params);
		orderItem.putValue(params.get("keyItemTotalAmt"), amtAndQty[0]);
		if (hasCsQty(orderItem, params)) {
			orderItem.putValue(params.get("keyItemQty"), amtAndQty[1]);
		}
	}

	/**
	 * Sets the amount of each live MPO item (price times quantity) and gives the sums (keys
	 * totalAmt, totalQty).
	 */
	public static Map<String, Number> calculateMpoItemTotalAmtAndQty(Collection<DynamicEntity> items,
			Map<String, String> params) throws CalculationException {
		Calculator calculator = CalculationHelper.getCalculator();
		BigDecimal amt = BigDecimal.ZERO;
		long qty = 0;
		for (DynamicEntity item : live(items)) {
			Object[] itemAmtAndQty = itemAmtAndQty(item, params);
			item.putValue(params.get("keyItemTotalAmt"), itemAmtAndQty[0]);
			amt = calculator.add(amt, itemAmtAndQty[0]);
			qty += ((Long) itemAmtAndQty[1]).longValue();
		}
		return amtAndQty(amt, qty);
	}

	/**
	 * The average price of the item's priced colour/size rows, else the item's price.
	 */
	public static BigDecimal getAveragePrice(DynamicEntity item, Map<String, String> params) throws CalculationException {
		Calculator calculator = CalculationHelper.getCalculator();
		BigDecimal sum = BigDecimal.ZERO;
		int count = 0;
		for (DynamicEntity cs : live(item.getEntityCollection(params.get("keyItemCsId")))) {
			Object price = cs.get(params.get("keyShipDtlCsPrice"));
			if (price != null) {
				sum = calculator.add(sum, price);
				count++;
			}
		}
		if (count == 0) {
			return calculator.add(BigDecimal.ZERO, zeroIfNull(item.get(params.get("keySellPrice"))));
		}
		return calculator.divide(sum, count);
	}

	/**
	 * The net amount of the live item charges: charges add, discounts subtract.
	 */
	public static BigDecimal getTotalItemChargeAmt(Collection<DynamicEntity> chargeList, Map<String, String> params)
			throws CalculationException {
		Calculator calculator = CalculationHelper.getCalculator();
		BigDecimal amt = BigDecimal.ZERO;
		for (DynamicEntity charge : live(chargeList)) {
			amt = signed(calculator, amt, charge, charge.get(params.get("keyChargeAmt")), params);
		}
		return amt;
	}

	/**
	 * The net amount of the live document charges on the pure amount: a percentage charge is that
	 * share of it; charges add, discounts subtract.
	 */
	public static BigDecimal getTotalChargeOnDocAmt(Collection<DynamicEntity> chargeList, BigDecimal pureTotalAmt,
			Map<String, String> params) throws CalculationException {
		Calculator calculator = CalculationHelper.getCalculator();
		BigDecimal amt = BigDecimal.ZERO;
		for (DynamicEntity charge : live(chargeList)) {
			DynamicEntity calculateType = charge.getEntity(params.get("keyCalculateType"));
			BigDecimal value = charge.getBigDecimal(params.get("keyChargeValue"), BigDecimal.ZERO);
			if (calculateType != null && PERCENTAGE.equalsIgnoreCase(calculateType.getString("code"))) {
				value = calculator.divide(calculator.multiply(value, zeroIfNull(pureTotalAmt)), 100);
			}
			amt = signed(calculator, amt, charge, value, params);
		}
		return amt;
	}

	/**
	 * The live record of the document's collection with the id, or null.
	 */
	public static DynamicEntity findEntityFromCollection(DynamicEntity doc, String listKey, String id) {
		for (DynamicEntity entity : live(doc.getEntityCollection(listKey))) {
			if (StringUtils.equals(entity.getId(), id)) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * Sets the CBM (length times width times height, in centimetres) and the CFT of a record; zero
	 * when a dimension is missing.
	 */
	public static void calculatedCBM(DynamicEntity entity, String lengthKey, String widthKey, String heightKey,
			String cbmKey, String cftKey) throws CalculationException {
		BigDecimal length = entity.getBigDecimal(lengthKey);
		BigDecimal width = entity.getBigDecimal(widthKey);
		BigDecimal height = entity.getBigDecimal(heightKey);
		BigDecimal cbm = BigDecimal.ZERO;
		if (length != null && width != null && height != null) {
			Calculator calculator = CalculationHelper.getCalculator();
			cbm = calculator.multiply(calculator.multiply(calculator.multiply(length, width), height), CBM_PER_CCM);
		}
		putIfKey(entity, cbmKey, cbm);
		putIfKey(entity, cftKey, cbm.multiply(CFT_PER_CBM));
	}

	/**
	 * Sets the field to the number of live records of the list.
	 */
	public static void calculationAndSetTotalField(DynamicEntity entity, String fieldId, Collection<DynamicEntity> list) {
		putIfKey(entity, fieldId, Long.valueOf(live(list).size()));
	}

	/**
	 * Whether a live colour/size row has a quantity above zero.
	 */
	public static boolean isExistsColorSizeQty(Collection<DynamicEntity> csList, Map<String, String> params) {
		for (DynamicEntity cs : live(csList)) {
			if (cs.getLong(params.get("keyShipDtlCsQty"), 0L).longValue() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gives each live ship detail of the document with an item its colour and size rows and a
	 * colour/size row for each colour and size of its item (see {@link #selectItemAddShipDtlCs}).
	 */
	public static void addAllShipDtlCs(DynamicEntity doc, Map<String, String> attributeMap) throws ActionException {
		for (DynamicEntity shipDtl : live(doc.getEntityCollection(attributeMap.get("orderShipDtl")))) {
			if (shipDtl.get(attributeMap.get("orderItemId")) != null) {
				selectItemAddShipDtlCs(doc, attributeMap, shipDtl);
			}
		}
	}

	/**
	 * Completes the colour/size rows of a shipped item: a row for each colour and size (rows of
	 * colorCollectionId and sizeCollectionId, keyed by colorKey and sizeKey) that has none. For a
	 * ship detail of an order (attributeMap names orderItemId), the colours and sizes are those of
	 * its order item, which it gets under those collection names, and it also gets a colour row
	 * (shipDtlColor) and a size row (shipDtlSize) for each; the new rows name the order item,
	 * shipment, ship detail and their colour and size rows.
	 */
	public static void selectItemAddShipDtlCs(DynamicEntity typeEntity, Map<String, String> attributeMap,
			DynamicEntity shipItem) throws ActionException {
		String colorKey = attributeMap.get("colorKey");
		String sizeKey = attributeMap.get("sizeKey");
		String csColorKey = StringUtils.defaultString(attributeMap.get("csColorKey"), colorKey);
		String csSizeKey = StringUtils.defaultString(attributeMap.get("csSizeKey"), sizeKey);
		DynamicEntity item = null;
		if (attributeMap.get("orderItemId") != null) {
			item = shipItem.getEntity(attributeMap.get("orderItemId"));
			if (item != null) {
				DynamicEntity docItem = findEntityFromCollection(typeEntity, attributeMap.get("orderItem"), item.getId());
				item = docItem != null ? docItem : item;
				shipItem.put(attributeMap.get("colorCollectionId"), live(item.getEntityCollection(attributeMap.get("orderItemColor"))));
				shipItem.put(attributeMap.get("sizeCollectionId"), live(item.getEntityCollection(attributeMap.get("orderItemSize"))));
			}
		}
		List<DynamicEntity> colors = live(shipItem.getEntityCollection(attributeMap.get("colorCollectionId")));
		List<DynamicEntity> sizes = live(shipItem.getEntityCollection(attributeMap.get("sizeCollectionId")));
		Map<String, DynamicEntity> dtlColors = new HashMap<String, DynamicEntity>();
		Map<String, DynamicEntity> dtlSizes = new HashMap<String, DynamicEntity>();
		if (item != null && attributeMap.get("shipDtlColor") != null) {
			for (DynamicEntity color : colors) {
				dtlColors.put(color.getString(colorKey), dtlRow(shipItem, item, color, colorKey, attributeMap, true));
			}
			for (DynamicEntity size : sizes) {
				dtlSizes.put(size.getString(sizeKey), dtlRow(shipItem, item, size, sizeKey, attributeMap, false));
			}
		}
		Collection<DynamicEntity> csList = rows(shipItem, attributeMap.get("csCollectionId"));
		for (DynamicEntity color : colors) {
			for (DynamicEntity size : sizes) {
				if (findRow(csList, csColorKey, color.getString(colorKey), csSizeKey, size.getString(sizeKey)) != null) {
					continue;
				}
				DynamicEntity cs = newRow(shipItem, attributeMap.get("csCollectionId"),
						attributeMap.get("orderShipDtlCsEntityName"));
				cs.put(csColorKey, color.get(colorKey));
				cs.put(csSizeKey, size.get(sizeKey));
				if (item != null) {
					linkToOrder(cs, shipItem, item, attributeMap);
					putIfKey(cs, attributeMap.get("orderItemColorId"), color);
					putIfKey(cs, attributeMap.get("orderItemSizeId"), size);
					putIfKey(cs, attributeMap.get("orderShipDtlId"), shipItem);
					putIfKey(cs, attributeMap.get("orderShipDtlColorId"), dtlColors.get(color.getString(colorKey)));
					putIfKey(cs, attributeMap.get("orderShipDtlSizeId"), dtlSizes.get(size.getString(sizeKey)));
				}
				csList.add(cs);
			}
		}
	}

	/**
	 * Drops the colour, size and colour/size rows of a ship detail whose item changed.
	 */
	public static void removeOriginalColorSize(DynamicEntity datasource, DynamicEntity rowEntity,
			Map<String, String> attributeMap) {
		for (String key : new String[] { "shipDtlCs", "shipDtlSize", "shipDtlColor" }) {
			Collection<DynamicEntity> rows = rowEntity.getEntityCollection(attributeMap.get(key));
			if (rows == null) {
				continue;
			}
			for (Iterator<DynamicEntity> it = rows.iterator(); it.hasNext();) {
				DynamicEntity row = it.next();
				if (row.isNewEntity()) {
					it.remove();
				} else {
					row.setDeletedEntity();
				}
			}
		}
	}

	/**
	 * The colour (or size) row of the ship detail for a colour (size) of its item; made when it
	 * has none.
	 */
	private static DynamicEntity dtlRow(DynamicEntity shipDtl, DynamicEntity item, DynamicEntity itemRow, String key,
			Map<String, String> attributeMap, boolean color) throws ActionException {
		String collection = attributeMap.get(color ? "shipDtlColor" : "shipDtlSize");
		Collection<DynamicEntity> rows = rows(shipDtl, collection);
		DynamicEntity row = findRow(rows, key, itemRow.getString(key), null, null);
		if (row != null) {
			return row;
		}
		row = newRow(shipDtl, collection,
				attributeMap.get(color ? "orderShipDtlColorEntityName" : "orderShipDtlSizeEntityName"));
		row.put(key, itemRow.get(key));
		putIfKey(row, attributeMap.get("orderShipDtlSeq"), itemRow.get(attributeMap.get("orderShipDtlSeq")));
		for (String field : color ? new String[] { "orderShipDtlColorCode", "orderShipDtlColorName" }
				: new String[] { "orderShipDtlSizeCode", "orderShipDtlSizeName" }) {
			putIfKey(row, attributeMap.get(field), itemRow.get(attributeMap.get(field)));
		}
		putIfKey(row, attributeMap.get(color ? "orderItemColorId" : "orderItemSizeId"), itemRow);
		linkToOrder(row, shipDtl, item, attributeMap);
		rows.add(row);
		return row;
	}

	private static void linkToOrder(DynamicEntity row, DynamicEntity shipDtl, DynamicEntity item,
			Map<String, String> attributeMap) {
		putIfKey(row, attributeMap.get("orderItemId"), item);
		putIfKey(row, attributeMap.get("orderShipId"), shipDtl.get(attributeMap.get("orderShipId")));
		putIfKey(row, attributeMap.get("orderSpecId"), item.getString(attributeMap.get("orderSpecId")));
	}

	private static DynamicEntity newRow(DynamicEntity parent, String collection, String entityName)
			throws ActionException {
		if (entityName == null) {
			FieldDefinition field = EntityDefModel.getFieldDefinition(parent.getEntityName(), collection);
			entityName = field == null ? null : field.getEntityLookup();
		}
		try {
			return DynamicEntityModel.createDynamicEntity(entityName);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "No entity of the rows " + parent.getEntityName() + "." + collection, e);
		}
	}

	/**
	 * The rows of the collection, put on the record when it has none.
	 */
	private static Collection<DynamicEntity> rows(DynamicEntity record, String collection) {
		Collection<DynamicEntity> rows = record.getEntityCollection(collection);
		if (rows == null) {
			rows = new ArrayList<DynamicEntity>();
			record.put(collection, rows);
		}
		return rows;
	}

	private static DynamicEntity findRow(Collection<DynamicEntity> rows, String key1, String value1, String key2,
			String value2) {
		for (DynamicEntity row : live(rows)) {
			if (StringUtils.equals(row.getString(key1), value1)
					&& (key2 == null || StringUtils.equals(row.getString(key2), value2))) {
				return row;
			}
		}
		return null;
	}

	/**
	 * The amount and quantity of an item: of its colour/size rows when they have quantities,
	 * else its price times its quantity.
	 */
	private static Object[] itemAmtAndQty(DynamicEntity item, Map<String, String> params) throws CalculationException {
		Calculator calculator = CalculationHelper.getCalculator();
		Object itemPrice = item.get(params.get("keySellPrice"));
		if (hasCsQty(item, params)) {
			BigDecimal amt = BigDecimal.ZERO;
			long qty = 0;
			for (DynamicEntity cs : live(item.getEntityCollection(params.get("keyItemCsId")))) {
				long csQty = cs.getLong(params.get("keyItemCsQty"), 0L).longValue();
				Object price = firstNonNull(cs.get(params.get("keyShipDtlCsPrice")), itemPrice);
				amt = calculator.add(amt, calculator.multiply(csQty, zeroIfNull(price)));
				qty += csQty;
			}
			return new Object[] { amt, Long.valueOf(qty) };
		}
		long qty = item.getLong(params.get("keyItemQty"), 0L).longValue();
		return new Object[] { calculator.multiply(qty, zeroIfNull(itemPrice)), Long.valueOf(qty) };
	}

	private static boolean hasCsQty(DynamicEntity item, Map<String, String> params) {
		String csQtyKey = params.get("keyItemCsQty");
		if (csQtyKey == null) {
			return false;
		}
		for (DynamicEntity cs : live(item.getEntityCollection(params.get("keyItemCsId")))) {
			if (cs.getLong(csQtyKey, 0L).longValue() > 0) {
				return true;
			}
		}
		return false;
	}

	private static List<DynamicEntity> shipDtlsOf(DynamicEntity orderItem, Collection<DynamicEntity> shipDtlList,
			Map<String, String> params) {
		List<DynamicEntity> shipDtls = new ArrayList<DynamicEntity>();
		for (DynamicEntity shipDtl : live(shipDtlList)) {
			// a new item has no id yet: its ship details hold the item itself
			if (shipDtl.get(params.get("keyOrderItemId")) == orderItem || orderItem.getId() != null
					&& StringUtils.equals(shipDtl.getString(params.get("keyOrderItemId")), orderItem.getId())) {
				shipDtls.add(shipDtl);
			}
		}
		return shipDtls;
	}

	private static BigDecimal signed(Calculator calculator, BigDecimal amt, DynamicEntity charge, Object value,
			Map<String, String> params) throws CalculationException {
		DynamicEntity chargeType = charge.getEntity(params.get("keyChargeType"));
		if (chargeType == null) {
			return amt;
		}
		return CHARGE.equals(chargeType.getString("code")) ? calculator.add(amt, zeroIfNull(value))
				: calculator.subtract(amt, zeroIfNull(value));
	}

	private static String csKey(String itemId, DynamicEntity cs, Map<String, String> params) {
		return itemId + "|" + cs.getString(params.get("keySpecColorId")) + "|" + cs.getString(params.get("keySpecSizeId"));
	}

	private static List<DynamicEntity> live(Collection<DynamicEntity> rows) {
		List<DynamicEntity> live = new ArrayList<DynamicEntity>();
		if (rows != null) {
			for (DynamicEntity row : rows) {
				if (row != null && !row.isDeletedEntity()) {
					live.add(row);
				}
			}
		}
		return live;
	}

	private static Map<String, Number> amtAndQty(BigDecimal amt, long qty) {
		Map<String, Number> result = new HashMap<String, Number>();
		result.put(TOTAL_AMT, amt);
		result.put(TOTAL_QTY, Long.valueOf(qty));
		return result;
	}

	private static Object firstNonNull(Object... values) {
		for (Object value : values) {
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	private static Object zeroIfNull(Object value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	private static void putIfKey(DynamicEntity entity, String fieldId, Object value) {
		if (fieldId != null) {
			entity.putValue(fieldId, value);
		}
	}
}
