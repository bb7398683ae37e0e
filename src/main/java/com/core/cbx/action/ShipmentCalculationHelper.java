/*
 * Computes shipment summary totals on a booking or advice document. Field names are not fixed:
 * each caller passes a map from the KEY_ constants to the document's own field names, built by
 * initShipBookParameters or initShipAdviceParameters. summarySectionCalculate sums item quantities
 * and shipped cartons, lets OrderCalculationHelper set the item and container totals and each
 * item's carton CBM and CFT, and writes the sums back onto the main entity.
 */
package com.core.cbx.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public final class ShipmentCalculationHelper {

	/**
	 * Keys of the parameter map; their values are field names on the document or its items.
	 */
	public static final String KEY_SHIP_ITEM_ENTITY_ID = "shipItemEntityId";
	public static final String KEY_TOTAL_SHIP_ITEM_QTY = "totalShipItemQty";
	public static final String KEY_SHIP_ITEM_QTY = "shipItemQty";
	public static final String KEY_CARTON_LENGTH = "length";
	public static final String KEY_CARTON_WIDTH = "width";
	public static final String KEY_CARTON_HEIGHT = "height";
	public static final String KEY_CARTON_CBM = "cbm";
	public static final String KEY_CARTON_CFT = "cft";
	public static final String KEY_CONTAINERS_ENTITY_ID = "containersEntityId";
	public static final String KEY_TOTAL_CONTAINERS_QTY = "totalContainersQty";
	public static final String KEY_TOTAL_QTY = "totalQty";
	public static final String KEY_TOTAL_CARTON_QTY = "totalCartonQty";
	public static final String KEY_TOTAL_NO_OF_SHIPPED_CARTONS = "totalNoOfShippedCartons";

	/**
	 * Only static methods are provided, so no instance is created.
	 */
	private ShipmentCalculationHelper() throws CalculationException {
	}

	public static void summarySectionCalculate(DynamicEntity mainEntity,
			Map<String, String> parameters) throws ActionException {

		Collection<DynamicEntity> shipItemList = mainEntity
				.getEntityCollection(parameters
						.get(ShipmentCalculationHelper.KEY_SHIP_ITEM_ENTITY_ID));
		// Both sums stay zero when there are no items, so the totals are then written as 0.
		Long totalQty = 0L;
		Long totalCarton = 0L;

		if (CollectionUtils.isNotEmpty(shipItemList)) {

			OrderCalculationHelper.calculationAndSetTotalField(mainEntity,
					parameters
							.get(ShipmentCalculationHelper.KEY_TOTAL_SHIP_ITEM_QTY),
					shipItemList);

			for (DynamicEntity sbShipItem : shipItemList) {

				try {

					// A missing quantity counts as 0, so items with 10, null and 5 give 15.
					totalQty += sbShipItem.getLong(
							parameters
									.get(ShipmentCalculationHelper.KEY_SHIP_ITEM_QTY),
							0L);
					// Shipped cartons are read from the fixed field totalNoOfShippedCartons, not
					// through the map.
					totalCarton += sbShipItem.getLong(
							ShipmentCalculationHelper.KEY_TOTAL_NO_OF_SHIPPED_CARTONS,
							0L);

					// Fills the item's CBM and CFT fields from its carton length, width and height
					// fields; a CalculationException stops the loop and is rethrown as
					// ActionException 110057.
					OrderCalculationHelper.calculatedCBM(
							sbShipItem,
							parameters
									.get(ShipmentCalculationHelper.KEY_CARTON_LENGTH),
							parameters
									.get(ShipmentCalculationHelper.KEY_CARTON_WIDTH),
							parameters
									.get(ShipmentCalculationHelper.KEY_CARTON_HEIGHT),
							parameters
									.get(ShipmentCalculationHelper.KEY_CARTON_CBM),
							parameters
									.get(ShipmentCalculationHelper.KEY_CARTON_CFT));

				} catch (CalculationException e) {
					throw new ActionException("110057", "Failed to calculate",
							e);
				}

			}
		} else {
			// With no items the item total is set to 0 rather than left as it was.
			mainEntity
					.put(parameters
							.get(ShipmentCalculationHelper.KEY_TOTAL_SHIP_ITEM_QTY),
							0);
		}

		Collection<DynamicEntity> shipContainerList = mainEntity
				.getEntityCollection(parameters
						.get(ShipmentCalculationHelper.KEY_CONTAINERS_ENTITY_ID));

		if (CollectionUtils.isNotEmpty(shipContainerList)) {

			OrderCalculationHelper.calculationAndSetTotalField(
					mainEntity,
					parameters
							.get(ShipmentCalculationHelper.KEY_TOTAL_CONTAINERS_QTY),
					shipContainerList);

		} else {

			// With no containers the container total is likewise set to 0.
			mainEntity
					.put(parameters
							.get(ShipmentCalculationHelper.KEY_TOTAL_CONTAINERS_QTY),
							0);

		}

		// Written only after both sections have run, using putValue rather than put.
		mainEntity.putValue(
				parameters.get(ShipmentCalculationHelper.KEY_TOTAL_QTY),
				totalQty);
		mainEntity.putValue(
				parameters.get(ShipmentCalculationHelper.KEY_TOTAL_CARTON_QTY),
				totalCarton);

	}

	/**
	 * The booking map uses bookedQty as the item quantity and has no entries for the carton
	 * totals.
	 */
	public static Map<String, String> initShipBookParameters() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ShipmentCalculationHelper.KEY_SHIP_ITEM_ENTITY_ID,
				"shipmentBookingShipmentItems");
		params.put(ShipmentCalculationHelper.KEY_TOTAL_SHIP_ITEM_QTY,
				"totalShipmentItemsQty");
		params.put(ShipmentCalculationHelper.KEY_SHIP_ITEM_QTY, "bookedQty");
		params.put(ShipmentCalculationHelper.KEY_CARTON_LENGTH, "cartonLength");
		params.put(ShipmentCalculationHelper.KEY_CARTON_WIDTH, "cartonWidth");
		params.put(ShipmentCalculationHelper.KEY_CARTON_HEIGHT, "cartonHeight");
		params.put(ShipmentCalculationHelper.KEY_CARTON_CBM, "cartonCBM");
		params.put(ShipmentCalculationHelper.KEY_CARTON_CFT, "cartonCFT");

		params.put(ShipmentCalculationHelper.KEY_CONTAINERS_ENTITY_ID,
				"shipmentBookingContainers");
		params.put(ShipmentCalculationHelper.KEY_TOTAL_CONTAINERS_QTY,
				"totalContainersQty");
		params.put(ShipmentCalculationHelper.KEY_TOTAL_QTY, "totalQty");

		return params;
	}

	/**
	 * Same as the booking map but with the advice collections, sentQty as the item quantity and
	 * the two carton total entries added.
	 */
	public static Map<String, String> initShipAdviceParameters() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ShipmentCalculationHelper.KEY_SHIP_ITEM_ENTITY_ID,
				"shipmentAdviceShipmentItems");
		params.put(ShipmentCalculationHelper.KEY_TOTAL_SHIP_ITEM_QTY,
				"totalShipmentItemsQty");
		params.put(ShipmentCalculationHelper.KEY_SHIP_ITEM_QTY, "sentQty");
		params.put(ShipmentCalculationHelper.KEY_CARTON_LENGTH, "cartonLength");
		params.put(ShipmentCalculationHelper.KEY_CARTON_WIDTH, "cartonWidth");
		params.put(ShipmentCalculationHelper.KEY_CARTON_HEIGHT, "cartonHeight");
		params.put(ShipmentCalculationHelper.KEY_CARTON_CBM, "cartonCBM");
		params.put(ShipmentCalculationHelper.KEY_CARTON_CFT, "cartonCFT");

		params.put(ShipmentCalculationHelper.KEY_CONTAINERS_ENTITY_ID,
				"shipmentAdviceContainers");
		params.put(ShipmentCalculationHelper.KEY_TOTAL_CONTAINERS_QTY,
				"totalContainersQty");
		params.put(ShipmentCalculationHelper.KEY_TOTAL_QTY, "totalQty");
		params.put(ShipmentCalculationHelper.KEY_TOTAL_CARTON_QTY,
				"totalCartonQty");
		params.put(ShipmentCalculationHelper.KEY_TOTAL_NO_OF_SHIPPED_CARTONS,
				"totalNoOfShippedCartons");
		return params;
	}

}
