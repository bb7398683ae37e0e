package com.core.cbx.vpo.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.action.workerAction.OrderHeaderFieldUpdateWorkerAction;
import com.core.cbx.action.workerAction.ShipmentAndShipmentItemUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The calculations of vendor POs, on the VPO's fields.
 */
public final class VpoCalculationHelper {

	private VpoCalculationHelper() {
	}

	/**
	 * Keeps the live colour/size rows (vpoItemCs) of the live VPO items by item, colour and size
	 * (see {@link OrderCalculationHelper#initItemCsMap}).
	 */
	public static void initItemCsMap(Map<String, DynamicEntity> itemCsCache, Collection<DynamicEntity> vpoItemList) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyItemCsId", "vpoItemCs");
		params.put("keySpecColorId", "specColorId");
		params.put("keySpecSizeId", "specSizeId");
		OrderCalculationHelper.initItemCsMap(itemCsCache, vpoItemList, params);
	}

	/**
	 * The calculations of a VPO's save, as the customer PO's: lot numbers of the lines without one,
	 * ship detail colour/size rows, item charges, document charges, then the header totals and the
	 * line totals.
	 */
	public static void calculate(DynamicEntity vpo) throws ActionException {
		// a line typed in the grid gets the lot number a picked line gets
		BusinessUtil.setLotNo(vpo.getEntityCollection("vpoItem"), "itemId", "lotNo");
		OrderCalculationHelper.addAllShipDtlCs(vpo, SaveDocAction.setAttributeMap());
		Map<String, String> params = OrderCalculationHelper.initVpoParameters();
		new ChargeAndDiscountOnItemUpdateWorkerAction(vpo, params).execute();
		new ChargeAndDiscountOnDocUpdateWorkerAction(vpo, params).execute();
		new OrderHeaderFieldUpdateWorkerAction(vpo, params).execute();
	}

	/**
	 * Updates the VPO's shipments and their items from its ship details, before it is saved.
	 */
	public static void updateShipments(DynamicEntity vpo) throws ActionException {
		new ShipmentAndShipmentItemUpdateWorkerAction(vpo, OrderCalculationHelper.initVpoParameters()).execute();
	}
}
