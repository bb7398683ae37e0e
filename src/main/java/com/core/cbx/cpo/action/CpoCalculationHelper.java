/*
 * Static helpers for CPO totals and item volume. updateCalculatedFields runs the item-charge and
 * document-charge adjustments and then recomputes the volume of every cpoItem. calculateQtyAmt
 * sums ship-detail amounts and quantities, adds item and document charges, and writes totalAmt and
 * totalQty onto the CPO. calculatedCBM multiplies three dimension fields into a volume field.
 */
package com.core.cbx.cpo.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.action.CpoChargeOnDocUpdateAction;
import com.core.cbx.ui.zk.action.CpoChargeUpdateAction;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class CpoCalculationHelper {
	
	private static CNTLogger logger = LogFactory.getLogger(CpoCalculationHelper.class);
	
	/**
	 * Used both as a key into the map returned by getPureTotalAmtAndQty and as the CPO field
	 * written back.
	 */
	private static final String KEY_TOTAL_AMOUNT = "totalAmt";
	private static final String KEY_TOTAL_QTY = "totalQty";
	
	private CpoCalculationHelper() {
		
	}
	
	@Deprecated
	public static void updateCalculatedFields(DynamicEntity dataSource) {
		// Item-level charge adjustment runs before the document-level one on the same entity.
		CpoChargeUpdateAction chargeUpdate = new CpoChargeUpdateAction();
		chargeUpdate.calculateChargeAdjustment(dataSource);
		CpoChargeOnDocUpdateAction chargeOnDocUpdate = new CpoChargeOnDocUpdateAction();
		chargeOnDocUpdate.calculateChargeAdjustment(dataSource);
		Collection<DynamicEntity> itemList = BusinessUtil.getList(dataSource, "cpoItem");
		for(DynamicEntity cpoItem : itemList) {
			// Every item's volume is written from its "l", "w" and "h" fields into "cbm".
			CpoCalculationHelper.calculatedCBM(cpoItem, "l","w","h","cbm");
		}
	}
	
	@Deprecated
	public static void calculateQtyAmt(DynamicEntity cpo) throws CalculationException {
		Collection<DynamicEntity> cpoItemList = BusinessUtil.getList(cpo, "cpoItem");
		Collection<DynamicEntity> cpoShipDtlList = BusinessUtil.getList(cpo, "cpoShipDtl");
		Collection<DynamicEntity> cpoChargeList = BusinessUtil.getList(cpo, "cpoCharge");
		Collection<DynamicEntity> cpoChargeOnDocList = BusinessUtil.getList(cpo, "cpoChargeOnDoc");
		// Maps logical keys to the actual field ids on CPO items, ship details and charges, so the
		// shared order helpers can read CPO entities.
		Map<String,String> params = new HashMap<String,String>();
		params.put("keyPlanedQty", "planedQty");
		params.put("keyShipQty", "shipQty");
		params.put("keyVariance", "variance");
		params.put("keyItemTotalAmt", "totalAmt");
		params.put("keyOrderItemId", "cpoItemId");
		params.put("keyShipDtlCsId", "cpoShipDtlCs");
		params.put("keyShipDtlQty", "qty");
		params.put("keyShipDtlCsQty", "colorSizeQty");
		params.put("keySpecColorId", "specColorId");
		params.put("keySpecSizeId", "specSizeId");
		params.put("keyShipDtlCsPrice", "price");
		params.put("keySellPrice", "sellPrice");
		params.put("keyCalculateType", "calculateType");
		params.put("keyChargeValue", "chargeValue");
		params.put("keyChargeType", "chargeType");
		params.put("keyChargeAmt", "chargeAmt");
		params.put("keyItemCsId", "cpoItemCs");
		Map<String,DynamicEntity> cpoItemCsCache = new HashMap<String,DynamicEntity>();
		// Fills the cache from the item list, so the totals step below can resolve ship-detail
		// colour/size rows through it.
		OrderCalculationHelper.initItemCsMap(cpoItemCsCache, cpoItemList, params);
		Map<String,Number> amtAndQty = OrderCalculationHelper.getPureTotalAmtAndQty(cpoShipDtlList, cpoItemCsCache, params);
		for(DynamicEntity cpoItem : cpoItemList) {
		}
		BigDecimal totalItemChargeAmt = OrderCalculationHelper.getTotalItemChargeAmt(cpoChargeList,params);
		// Needs the pure item total computed above, which is why it runs after
		// getPureTotalAmtAndQty; the value is cast to BigDecimal.
		BigDecimal totalChargeOnDocAmt = OrderCalculationHelper.getTotalChargeOnDocAmt(cpoChargeOnDocList, (BigDecimal) amtAndQty.get(KEY_TOTAL_AMOUNT), params);
		Calculator calculator = CalculationHelper.getCalculator();
		// Total is pure amount plus item charges plus document charges; for example 1000 + 50 + 20
		// gives 1070.
		BigDecimal totalAmt = calculator.add(calculator.add(amtAndQty.get(KEY_TOTAL_AMOUNT), totalItemChargeAmt),totalChargeOnDocAmt);
		
		cpo.put(KEY_TOTAL_AMOUNT, totalAmt);
		cpo.put(KEY_TOTAL_QTY, amtAndQty.get(KEY_TOTAL_QTY));
	}
	
	/**
	 * A null in any of the three dimensions sets the volume to zero instead of leaving it unset.
	 */
	public static void calculatedCBM(DynamicEntity itemEntity, String fieldIdLength, String fieldIdWidth, String fieldIdHeight, String fieldIdCbm) {
		BigDecimal length = itemEntity.getBigDecimal(fieldIdLength);
		BigDecimal width = itemEntity.getBigDecimal(fieldIdWidth);
		BigDecimal height = itemEntity.getBigDecimal(fieldIdHeight);
		if(length != null && width != null && height != null) {
			// The product is scaled by 0.000001; for example 100 × 50 × 40 = 200000, giving 0.2.
			BigDecimal cbm = length.multiply(width).multiply(height).multiply(new BigDecimal("0.000001"));
			itemEntity.putValue(fieldIdCbm, cbm);
		}else {
			itemEntity.putValue(fieldIdCbm, BigDecimal.ZERO);
		}
	}
	
}
