/*
 * Defines the rows of a popup that compares several entities side by side, and wires the ZK input
 * and button events that edit, recalculate, confirm and save those entities. The constructor
 * builds an ordered map from section key to ItemInfo rows, and some rows carry an
 * ItemCalculateExpr naming dependent fields and their formulas. When a number box changes, its
 * listener writes the value into the entity and calls calculate(). calculate() evaluates each
 * formula through calulateExpr, stores the result on the entity and pushes it into the popup
 * component found by a built id. The button listeners change entity flags, save through SaveDoc
 * and ActionDispatcher, then ask the ComparePopup to refresh.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.Textarea;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.FieldValueGetter;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.mvel2.MVEL;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Longbox;

public class ComparePopupInfo {

	
	public static final String ATTR_FIELD_ID = "fieldId";
	
	/***************************************************************************/
	/* Section in popup compare window::: START */
	/***************************************************************************/
	
	public static final String SECTION_SUMMARY = "compareSummary";
	/**
	 * Each section key is also a key of rowDefinition, and the first row of each section reuses
	 * its own key as the field id.
	 */
	public static final String SECTION_GENERAL = "compareGeneral";
	public static final String SECTION_COSTING = "compareCosting";
	public static final String SECTION_DELIVERY = "compareDelivery";
	public static final String SECTION_CONTAINER = "compareContainer";
	public static final String SECTION_CARTON = "compareCarton";
	public static final String SECTION_CARTON_DIMEN = "compareCartonDimen";
	public static final String SECTION_INNER_CARTON_DIMEN = "compareInnerCartonDimen";
	
	public static final String SECTION_COSTING_ELEMENT = "compareCostingEl";
	
	/***************************************************************************/
	/* Section in popup compare window::: END */
	/***************************************************************************/

	public static final String INFO_RECOMPARE_LABEL_KEY = "infoRecompareLabelkey";
	/**
	 * getLabelFromManager adds LABEL_KEY_PREFIX to these keys, so the confirm message is looked up
	 * as "lbl.popupCompare.infoConfirmLabelkey".
	 */
	public static final String INFO_CONFIRM_LABEL_KEY = "infoConfirmLabelkey";
	public static final String INFO_UNCONFIRM_LABEL_KEY = "infoUnconfirmLabelkey";
	
	/**
	 * This is the entity key that the recompare, confirm and unconfirm handlers read as a Boolean
	 * flag. The general section uses the same spelling as a literal field id, so both must change
	 * together.
	 */
	public static final String SELECT_TO_COMFIRM = "selectToComfirm";
	
	/***************************************************************************/
	/* ITEM INFO SETTING ::: START */
	/***************************************************************************/
	public static final String LABEL_KEY_PREFIX = "lbl.popupCompare.";

	public static final String ATTR_CALCULATE_EXPR = "calculateExpr";
	
	/**
	 * These ids are used both as row field ids and, through string concatenation in the
	 * constructor, as placeholders inside the formulas. Renaming one therefore renames both.
	 */
	public static final String ATTR_COMPARE_ELC_EXC = "compareElcExc";
	public static final String ATTR_COMPARE_ELC_INC = "compareElcInc";
	
	public static final String ATTR_COMPARE_TAX = "compareTax"; 
	public static final String ATTR_SELL_PRICE_INC = "compareSellPriceInc";
	public static final String ATTR_SELL_PRICE_EXC = "compareSellPriceExc";
	public static final String ATTR_MARGIN = "compareMargin";	
	
	/**
	 * Each is a type token and a pattern joined by "$". The same form is also written out
	 * literally in rows such as outerHeight and unitsPerCbm.
	 */
	public static final String DECIMAL_TWO = "Decimal$#,##0.00"; 
	public static final String DECIMAL_FOUR = "Decimal$#,##0.0000";
	public static final String DECIMAL_PERCENT = "Decimal$#,##0.00%";
	/**
	 * These captions go into a CompositeFieldInfo only on the first row of a section.
	 */
	public static final String QUOTED_LABEL = "Quoted";
	public static final String WHATIF_LABEL = "What-if";
	
	
	public static final String EMPTY_STR = "";
	/**
	 * Passed with the Dropdown rows, and also with the delivery section's first row.
	 */
	public static final String DROPDOWN_ACTION= "GetCodelistDataSourceAction";
	 
	/***************************************************************************/
	/* ITEM INFO SETTING ::: END */
	/***************************************************************************/
	private Map<String, List<ItemInfo>> rowDefinition;
	
	/**
	 * Every new instance builds its own section table.
	 */
	public ComparePopupInfo() {
		
		//this default value map will be used when calculate
		Map<String, String> taxDefaultValueMap = new LinkedHashMap<String, String>();
		// When a formula placeholder resolves to null on the entity, calulateExpr swaps in this
		// path text instead. For example, {compareTax} becomes briefId.exRate, but only if that
		// path resolves to a non-null value.
		taxDefaultValueMap.put(ATTR_COMPARE_TAX, "briefId.exRate");
		taxDefaultValueMap.put(ATTR_SELL_PRICE_INC, "briefId.estSellPriceInc");

		// Example: calculatedCost 10 and compareTax 0.2 give 10 * 1.2 = 12.
		String calElcInc = "({calculatedCost}) * (1 + {" + ATTR_COMPARE_TAX + "})";
		String calTotalCost = "{unitCost} + {additionalCost}";
		// Example: compareSellPriceInc 120 and compareTax 0.2 give 120 / 1.2 = 100.
		String calRetailPriceExc = "({" + ATTR_SELL_PRICE_INC + "}" + ") / (1 + {" + ATTR_COMPARE_TAX + "})";
		// Example: calculatedCost 60 and compareSellPriceExc 100 give (1 - 0.6) * 100 = 40.
		String calMargin = "(1 - {calculatedCost} / {" + ATTR_SELL_PRICE_EXC + "})" + " * 100";
		String calUnitPerOuter = "{unitsPerInner} * {innersPerOuter}";
		// This reads unitsPerOuter, so it must run after calUnitPerOuter in the same map to use
		// the freshly computed value.
		String calUnitsPerCbm = "{unitsPerOuter} / {outerCartonCbm}";
		// Example: 0.5 * 0.4 * 0.3 gives 0.06. The product is taken with no unit conversion.
		String calOuterCbm = "{outerHeight} * {outerWidth} * {outerLength}";
		String calInnerCbm = "{innerHeight} * {innerWidth} * {innerLength}";
		
		// The map is shared by the unitCost and additionalCost rows, so editing either recomputes
		// totalCost. It has no default map, so one null input leaves the result null.
		Map<String, String> totalOrUnitCostChange = new LinkedHashMap<String, String>();
		totalOrUnitCostChange.put("totalCost", "{unitCost} + {additionalCost}");
		ItemCalculateExpr totalOrUnitCostChangeExpr = new ItemCalculateExpr(totalOrUnitCostChange, null);
		
		// Insertion order matters. calculate() writes each result into the entity before the next
		// formula runs, so the margin formula reads the compareSellPriceExc value computed one
		// step earlier.
		Map<String, String> taxChange = new LinkedHashMap<String, String>();
		taxChange.put(ATTR_COMPARE_ELC_INC, calElcInc);
		taxChange.put(ATTR_SELL_PRICE_EXC, calRetailPriceExc);
		taxChange.put(ATTR_MARGIN, calMargin);
		ItemCalculateExpr taxChangeExpr = new ItemCalculateExpr(taxChange, taxDefaultValueMap);
		
		// Editing the tax-inclusive sell price recomputes only the exclusive price and the margin,
		// in that order. compareElcInc is left unchanged.
		Map<String, String> retailPriceIncChange = new LinkedHashMap<String, String>();
		retailPriceIncChange.put(ATTR_SELL_PRICE_EXC, calRetailPriceExc);
		retailPriceIncChange.put(ATTR_MARGIN, calMargin);
		ItemCalculateExpr retailPriceIncChangeExpr = new ItemCalculateExpr(retailPriceIncChange, taxDefaultValueMap);
		
		
		// Example: unitsPerInner 6 and innersPerOuter 4 give unitsPerOuter 24. With outerCartonCbm
		// 0.12, unitsPerCbm becomes 24 / 0.12 = 200.
		Map<String, String> unitPerInnerOrInnersPerOuterChange = new LinkedHashMap<String, String>();
		unitPerInnerOrInnersPerOuterChange.put("unitsPerOuter", calUnitPerOuter);
		unitPerInnerOrInnersPerOuterChange.put("unitsPerCbm", calUnitsPerCbm);
		ItemCalculateExpr unitPerInnerOrInnersPerOuterChangeExpr = new ItemCalculateExpr(unitPerInnerOrInnersPerOuterChange, null);

		
		// Shared by the three outer dimension rows, so changing any one recomputes outerCartonCbm.
		Map<String, String> outHeigtWidthLengthChange = new LinkedHashMap<String, String>();
		outHeigtWidthLengthChange.put("outerCartonCbm", calOuterCbm);
		ItemCalculateExpr outHeigtWidthLengthChangeExpr = new ItemCalculateExpr(outHeigtWidthLengthChange, null);
		
		// Shared by the three inner dimension rows, so changing any one recomputes innerCartonCbm.
		Map<String, String> innerHeigtWidthLengthChange = new LinkedHashMap<String, String>();
		innerHeigtWidthLengthChange.put("innerCartonCbm", calInnerCbm);
		ItemCalculateExpr innerHeigtWidthLengthChangeExpr = new ItemCalculateExpr(innerHeigtWidthLengthChange, null);
		
		
		/*** INITIAL ITEM INFO TO DISPLAY IN DATA COMPARE */
		
		rowDefinition = new LinkedHashMap<String, List<ItemInfo>>();
		
		// General rows pass null where the other sections pass a CompositeFieldInfo.
		List<ItemInfo> generalGroup = new ArrayList<ItemInfo>();
		generalGroup.add(new ItemInfo(EMPTY_STR, "vqNo", "Hyperlink", null, EMPTY_STR, false, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "selectToComfirm", "Checkbox", null, EMPTY_STR, false, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "confirmed", "Checkbox", null, EMPTY_STR, true, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "shortListed", "Checkbox", null, EMPTY_STR, false, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "internalRemark", "Textarea", null, EMPTY_STR, false, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "externalRemark", "Textarea", null, EMPTY_STR, false, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "itemId.itemNo", "Label", null, EMPTY_STR, true, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "vendorItemNo", "Label", null, EMPTY_STR, true, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "remarks", "Label", null, EMPTY_STR, true, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "description", "Textarea", null, EMPTY_STR, true, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "specId.version", "Hyperlink", null, EMPTY_STR, true, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "specSummary", "Textarea", null, EMPTY_STR, true, null, EMPTY_STR));
		generalGroup.add(new ItemInfo(EMPTY_STR, "fileId", "image", null, EMPTY_STR, true, null, EMPTY_STR));
		rowDefinition.put(SECTION_GENERAL, generalGroup);

		// Only the sell-price-inclusive row and the tax row carry formulas here. The other summary
		// values change only as their targets.
		List<ItemInfo> summaryGroup = new ArrayList<ItemInfo>();
		summaryGroup.add(new ItemInfo(EMPTY_STR, SECTION_SUMMARY, "Label", null, EMPTY_STR, true, new CompositeFieldInfo(QUOTED_LABEL, WHATIF_LABEL, true, true), EMPTY_STR));
		summaryGroup.add(new ItemInfo(EMPTY_STR, "baseCurrency", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true), EMPTY_STR));
		summaryGroup.add(new ItemInfo(EMPTY_STR, "baseCost", "Decimal", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true), EMPTY_STR));
		summaryGroup.add(new ItemInfo(EMPTY_STR, "calculatedCurrency", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true), EMPTY_STR));
		summaryGroup.add(new ItemInfo(EMPTY_STR, "calculatedCost", "Decimal", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true), null));
		summaryGroup.add(new ItemInfo(EMPTY_STR, ATTR_COMPARE_ELC_INC, "Decimal", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true), EMPTY_STR));
		summaryGroup.add(new ItemInfo(EMPTY_STR, ATTR_SELL_PRICE_EXC, "Decimal", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true), EMPTY_STR));
		summaryGroup.add(new ItemInfo(EMPTY_STR, ATTR_SELL_PRICE_INC, "Decimal", retailPriceIncChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, false, false), EMPTY_STR));
		// Editing the tax row triggers taxChangeExpr, which updates the inclusive cost, the
		// exclusive sell price and the margin.
		summaryGroup.add(new ItemInfo(EMPTY_STR, ATTR_COMPARE_TAX, DECIMAL_PERCENT, taxChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, false, false), EMPTY_STR));
		summaryGroup.add(new ItemInfo(EMPTY_STR, ATTR_MARGIN, DECIMAL_TWO, null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true),EMPTY_STR));
		rowDefinition.put(SECTION_SUMMARY, summaryGroup);
		
		List<ItemInfo> costingGroup = new ArrayList<ItemInfo>();
		// The header row of each section holds the Quoted and What-if captions.
		costingGroup.add(new ItemInfo(EMPTY_STR, SECTION_COSTING, "Label", null, EMPTY_STR, true, new CompositeFieldInfo(QUOTED_LABEL, WHATIF_LABEL, true, true), EMPTY_STR));
		costingGroup.add(new ItemInfo(EMPTY_STR, "currency", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		// unitCost and additionalCost point at the same ItemCalculateExpr instance.
		costingGroup.add(new ItemInfo(EMPTY_STR, "unitCost", "Decimal", totalOrUnitCostChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		costingGroup.add(new ItemInfo(EMPTY_STR, "additionalCost", "Decimal", totalOrUnitCostChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		costingGroup.add(new ItemInfo(EMPTY_STR, "totalCost", "Decimal", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		costingGroup.add(new ItemInfo(EMPTY_STR, "openCosting", "Label$true:Yes,false:No", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true), EMPTY_STR));
		costingGroup.add(new ItemInfo(EMPTY_STR, "moq", "Number", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		costingGroup.add(new ItemInfo(EMPTY_STR, "uom", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		rowDefinition.put(SECTION_COSTING, costingGroup);
		
		// The list was already put into rowDefinition by reference, so these four rows still
		// become part of the costing section.
		costingGroup.add(new ItemInfo(EMPTY_STR, "paymentMethod", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		costingGroup.add(new ItemInfo(EMPTY_STR, "paymentTerm", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		costingGroup.add(new ItemInfo(EMPTY_STR, "incoterm", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		costingGroup.add(new ItemInfo(EMPTY_STR, "vendorRebate", DECIMAL_PERCENT, null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		
		
		List<ItemInfo> deliveryGroup = new ArrayList<ItemInfo>();
		deliveryGroup.add(new ItemInfo("", SECTION_DELIVERY, "Label", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(QUOTED_LABEL, WHATIF_LABEL, true, false), EMPTY_STR));
		deliveryGroup.add(new ItemInfo("", "shipmentMethod", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		deliveryGroup.add(new ItemInfo("", "countryOfOrigin", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		deliveryGroup.add(new ItemInfo("", "countryOfShipment", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		deliveryGroup.add(new ItemInfo("", "portOfLoading", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		deliveryGroup.add(new ItemInfo("", "productLeadTime", "Number", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		rowDefinition.put(SECTION_DELIVERY, deliveryGroup);
		
		// Container rows define no formulas, so edits here trigger no recalculation.
		List<ItemInfo> container = new ArrayList<ItemInfo>();
		container.add(new ItemInfo(EMPTY_STR, SECTION_CONTAINER, "Label", null, EMPTY_STR, true, new CompositeFieldInfo(QUOTED_LABEL, WHATIF_LABEL, true, false), EMPTY_STR));
		container.add(new ItemInfo(EMPTY_STR, "containerType", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		container.add(new ItemInfo(EMPTY_STR, "containerSize", "Dropdown", null, DROPDOWN_ACTION, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		container.add(new ItemInfo(EMPTY_STR, "ft20Qty", "Number", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		container.add(new ItemInfo(EMPTY_STR, "ft40Qty", "Number", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		container.add(new ItemInfo(EMPTY_STR, "ft40HcQty", "Number", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		container.add(new ItemInfo(EMPTY_STR, "ft45Qty", "Number", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		rowDefinition.put(SECTION_CONTAINER, container);
		
		
		List<ItemInfo> carton = new ArrayList<ItemInfo>();
		carton.add(new ItemInfo(EMPTY_STR, SECTION_CARTON, "Label", null, EMPTY_STR, true, new CompositeFieldInfo(QUOTED_LABEL, WHATIF_LABEL, true, false)  , EMPTY_STR));
		// Both rows share one expression map, which recomputes unitsPerOuter first and then
		// unitsPerCbm.
		carton.add(new ItemInfo(EMPTY_STR, "unitsPerInner", "Number", unitPerInnerOrInnersPerOuterChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		carton.add(new ItemInfo(EMPTY_STR, "innersPerOuter", "Number", unitPerInnerOrInnersPerOuterChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		carton.add(new ItemInfo(EMPTY_STR, "unitsPerOuter", "Number", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true), EMPTY_STR));
		carton.add(new ItemInfo(EMPTY_STR, "unitsPerCbm", "Decimal$#,##0.0000", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true), EMPTY_STR));
		rowDefinition.put(SECTION_CARTON, carton);
		
		List<ItemInfo> cartonDimen = new ArrayList<ItemInfo>();
		cartonDimen.add(new ItemInfo(EMPTY_STR, SECTION_CARTON_DIMEN, "Label", null, EMPTY_STR, true, new CompositeFieldInfo(QUOTED_LABEL, WHATIF_LABEL, true, false), EMPTY_STR));
		cartonDimen.add(new ItemInfo(EMPTY_STR, "outerHeight", "Decimal$#,##0.00", outHeigtWidthLengthChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		cartonDimen.add(new ItemInfo(EMPTY_STR, "outerWidth", "Decimal$#,##0.00", outHeigtWidthLengthChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		cartonDimen.add(new ItemInfo(EMPTY_STR, "outerLength", "Decimal$#,##0.00", outHeigtWidthLengthChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		// This is only a formula target, with no formula of its own.
		cartonDimen.add(new ItemInfo(EMPTY_STR, "outerCartonCbm", DECIMAL_FOUR, null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true), EMPTY_STR));
		cartonDimen.add(new ItemInfo(EMPTY_STR, "outerGrossWeight", "Decimal$#,##0.00", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		cartonDimen.add(new ItemInfo(EMPTY_STR, "outerNetWeight", "Decimal$#,##0.00", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		cartonDimen.add(new ItemInfo(EMPTY_STR, "outerCartonQty", "Number", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		rowDefinition.put(SECTION_CARTON_DIMEN, cartonDimen);
		
		List<ItemInfo> innerCartonDimen = new ArrayList<ItemInfo>();
		innerCartonDimen.add(new ItemInfo(EMPTY_STR, SECTION_INNER_CARTON_DIMEN, "Label", null, EMPTY_STR, true, new CompositeFieldInfo(QUOTED_LABEL, WHATIF_LABEL, true, false), EMPTY_STR));
		innerCartonDimen.add(new ItemInfo(EMPTY_STR, "innerHeight", "Decimal$#,##0.00", innerHeigtWidthLengthChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		innerCartonDimen.add(new ItemInfo(EMPTY_STR, "innerWidth", "Decimal$#,##0.00", innerHeigtWidthLengthChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		innerCartonDimen.add(new ItemInfo(EMPTY_STR, "innerLength", "Decimal$#,##0.00", innerHeigtWidthLengthChangeExpr, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		innerCartonDimen.add(new ItemInfo(EMPTY_STR, "innerCartonCbm", DECIMAL_FOUR, null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, true), EMPTY_STR));
		innerCartonDimen.add(new ItemInfo(EMPTY_STR, "innerGrossWeight", "Decimal$#,##0.00", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		innerCartonDimen.add(new ItemInfo(EMPTY_STR, "innerNetWeight", "Decimal$#,##0.00", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		innerCartonDimen.add(new ItemInfo(EMPTY_STR, "innerCartonQty", "Number", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		// prodWeight uses the plain "Decimal" token without a pattern, unlike the other weights in
		// this section.
		innerCartonDimen.add(new ItemInfo(EMPTY_STR, "prodWeight", "Decimal", null, EMPTY_STR, true, new CompositeFieldInfo(EMPTY_STR, EMPTY_STR, true, false), EMPTY_STR));
		rowDefinition.put(SECTION_INNER_CARTON_DIMEN, innerCartonDimen);
	}
	
	/**
	 * A cleared box (null value) does not store null. It restores the same field from
	 * compare.getDatasource() at the same column index, so index must be valid in that list.
	 * calculate() runs even when the field id is blank.
	 */
	public void addEventListenerForComp(final ItemInfo info, final DynamicEntity entity, Longbox comp, final int index, final ComparePopup compare) {
				
		comp.addEventListener(Events.ON_CHANGE, new EventListener<Event>() {
			@Override
			public void onEvent(Event event) {
				// getRealFieldId, not the row id, is the entity key written here.
				String fieldId = info.getRealFieldId();
				if (StringUtils.isNotBlank(fieldId)) {
					if (comp.getValue() != null) {
						entity.put(fieldId, comp.getValue());
					} else {
						entity.put(fieldId, compare.getDatasource().get(index).get(fieldId));
					}
				}
				// This runs after the put, so the formulas see the new or restored value.
				calculate(info, entity, index, compare);
			}
		});
	}
	/**
	 * Null values are ignored and no recalculation follows, because text fields feed no formulas.
	 */
	public void addEventListenerForComp(final ItemInfo info, final DynamicEntity entity, Textarea comp, final int index, final ComparePopup targetComp) {
		comp.addEventListener(Events.ON_CHANGE, new EventListener<Event>() {
			@Override
			public void onEvent(Event event) {
				String fieldId = info.getRealFieldId();
				if (!StringUtils.isBlank(fieldId) && comp.getValue() != null) {
					entity.put(fieldId, comp.getValue());
				}
			}
		});
	}
	
	/**
	 * Behaves like the Longbox version. A cleared value falls back to the datasource entry at
	 * index before calculate() runs.
	 */
	public void addEventListenerForComp(final ItemInfo info, final DynamicEntity entity, Decimalbox comp, final int index, final ComparePopup compare) {
		
		comp.addEventListener(Events.ON_CHANGE, new EventListener<Event>() {
			@Override
			public void onEvent(Event event) {
				
				String fieldId = info.getRealFieldId();
				if (!StringUtils.isBlank(fieldId)) {
					if (comp.getValue() != null) {
						entity.put(fieldId, comp.getValue());
					} else {
						entity.put(fieldId, compare.getDatasource().get(index).get(fieldId));
					}
				}
				
				calculate(info, entity, index, compare);

			}
		});

	}
	/**
	 * This reacts to ON_CHECK, not ON_CHANGE, and stores isChecked() as a Boolean without
	 * recalculating.
	 */
	public void addEventListenerForComp(final ItemInfo info, final DynamicEntity entity, Checkbox comp, final int index, final ComparePopup targetComp) {
		comp.addEventListener(Events.ON_CHECK, new EventListener<Event>() {
			@Override
			public void onEvent(Event event) {
				String fieldId = info.getRealFieldId();
				if (!StringUtils.isBlank(fieldId)) {
					entity.put(fieldId, comp.isChecked());
				}
			}
		});
	}
	
	public void addEventListenerForCloseBtn(Button closeBtn, final List<DynamicEntity> datasource, final List<DynamicEntity> cloneDatasource,
			final ComparePopup compare) {
		closeBtn.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			@Override
			public void onEvent(Event event) throws Exception {
				// Closing is left entirely to ComparePopup.onClose.
				compare.onClose();
			}
		});
	}
	
	/**
	 * Entities are paired by position. The what-if entity at i supplies changes for the datasource
	 * entity at i, so datasource must be at least as long as whatifDatasource.
	 */
	public void addEventListenerForSaveBtn(Button saveBtn, final List<DynamicEntity> datasource, final List<DynamicEntity> whatifDatasource,
			final ComparePopup compare) {
		
		saveBtn.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			@Override
			public void onEvent(Event event) throws Exception {
				for (int i = 0; i < whatifDatasource.size(); i++) {
					DynamicEntity originalEntity = datasource.get(i);
					// Only the entries in this modified map are copied, so fields never edited on
					// the what-if side keep their original values.
					Map<String, Object> modifiedMap = whatifDatasource.get(i).getModifiedValueMap();
					for (String key : modifiedMap.keySet()) {
						originalEntity.put(key, modifiedMap.get(key));
					}
					
					// Each entity is saved in its own dispatch. If execute throws, later entities
					// are not saved and the popup is not reloaded.
					SaveDoc saveDoc = new SaveDoc(originalEntity);
					ActionDispatcher.execute(saveDoc);

				}
				// The popup is reloaded before the refresh so that updateAfterSave sees the saved
				// data.
				compare.loadDatasource();
				compare.updateAfterSave();
			}
		});
		
	}

	/**
	 * The popup datasource is replaced with only the flagged entities in status confirmedToBuy or
	 * quoted. The selection flag is not cleared.
	 */
	public void addEventListenerForReCalBtn(Button reCalBtn, final List<DynamicEntity> datasource, final List<DynamicEntity> cloneDatasource,
			final ComparePopup compare) {
		
		reCalBtn.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			@Override
			public void onEvent(Event event) throws Exception {
				List<DynamicEntity> reCompareEntity = new ArrayList<DynamicEntity>();
				for (DynamicEntity entity : datasource) {
					// The flag must be a Boolean or absent. Any other type makes the cast throw.
					Boolean selectToComfirm = (Boolean) entity.get(SELECT_TO_COMFIRM);
					if (selectToComfirm != null && selectToComfirm == true && ("confirmedToBuy".equals(entity.get("status"))
							||"quoted".equals(entity.get("status")) )) {
						reCompareEntity.add(entity);
					}
				}
				// With no match, the datasource is kept and an info message is shown instead.
				if (reCompareEntity.size() > 0) {					
					compare.setDatasource(reCompareEntity);
					compare.updateAfterSave();
				} else {
					MessageUtil.info(getLabelFromManager(INFO_RECOMPARE_LABEL_KEY));
				}
				
			}
		});
		
	}
	
	/**
	 * Flagged entities that are not yet confirmed get their flag cleared, status set to
	 * confirmedToBuy, and confirmed set to true.
	 */
	public void addEventListenerForComfirmBtn(Button confirmBtn, final List<DynamicEntity> datasource, final List<DynamicEntity> cloneDatasource,
			final ComparePopup compare) {
		confirmBtn.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			@Override
			public void onEvent(Event event) throws Exception {
				boolean empty = true;
				 for (DynamicEntity entity : datasource) {
					 Boolean selectToComfirm = (Boolean) entity.get(SELECT_TO_COMFIRM);
					 if (selectToComfirm != null 
							 && selectToComfirm == true 
							 && (entity.get("confirmed") == null || !(boolean) entity.get("confirmed"))) {
						 
						 entity.put(SELECT_TO_COMFIRM, null);
						 entity.put("status", "confirmedToBuy");
						 entity.put("confirmed", true);
						 empty = false;
					 }

					 // The save is outside the if, so every entity in datasource is saved, changed
					 // or not.
					 SaveDoc saveDoc = new SaveDoc(entity);
					 ActionDispatcher.execute(saveDoc);

				 }
				// empty stays true only when no entity qualified, and then the message replaces
				// the refresh.
				if (empty) {
					MessageUtil.info(getLabelFromManager(INFO_CONFIRM_LABEL_KEY));
				} else {
					compare.updateAfterSave();
				}
				
			}
		});
	}
	

	/**
	 * This mirrors the confirm handler. Flagged entities that are confirmed revert to status
	 * quoted and confirmed false, with their flag cleared.
	 */
	public void addEventListenerForDiscardComfirmBtn(Button discardBtn, final List<DynamicEntity> datasource, final List<DynamicEntity> cloneDatasource,
			final ComparePopup compare) {
		discardBtn.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			@Override
			public void onEvent(Event event) throws Exception {
				boolean empty = true;
				 for (DynamicEntity entity : datasource) {
					 Boolean selectToComfirm = (Boolean) entity.get(SELECT_TO_COMFIRM);
					 if (selectToComfirm != null
							 && selectToComfirm == true
							 && (entity.get("confirmed") != null && (boolean) entity.get("confirmed"))) {
						 
						 entity.put(SELECT_TO_COMFIRM, null);
						 entity.put("status", "quoted");
						 entity.put("confirmed", false);
						 empty = false;
					 }
					 
					 // Every entity is saved here as well, even those left unchanged.
					 SaveDoc saveDoc = new SaveDoc(entity);
					 ActionDispatcher.execute(saveDoc);
					 
				 }			
				if (empty) {
					MessageUtil.info(getLabelFromManager(INFO_UNCONFIRM_LABEL_KEY));
				} else {
					compare.updateAfterSave();
				}
				
			}
		});
	}
	

	
	public void addEventListenerForNewItemBtn(Button newItemBtn, final List<DynamicEntity> datasource, final List<DynamicEntity> cloneDatasource,
			final ComparePopup compare) {
		newItemBtn.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			@Override
			public void onEvent(Event event) throws Exception {
				
			}
		});
	}
	
	
	/**
	 * For each target field, in the map's order, the result is written to the entity and pushed to
	 * the component with id "Compare" + field + "New" or "Old" + index. Example: target totalCost
	 * on a clone entity at index 2 gives "ComparetotalCostNew2". A null result, caused by missing
	 * inputs, is still stored and pushed.
	 */
	protected void calculate(final ItemInfo info, DynamicEntity entity, final int index, final ComparePopup targetComp) {
		if (info.getCalExpr() != null && info.getCalExpr().getExprs() != null) {
			for (String targetFieldId : info.getCalExpr().getExprs().keySet()) {
				Object result = calulateExpr(info.getCalExpr().getExprs().get(targetFieldId), entity, info.getCalExpr().getDefaultvalueMap());
				entity.put(targetFieldId, result);
				
				String compIdWithoutIdx =  "Compare" + targetFieldId;
				// Clone entities map to the "New" column and all others to the "Old" column.
				if (targetComp.isCloneEntity(entity.getId())) {
					compIdWithoutIdx += "New";
				} else {
					compIdWithoutIdx += "Old";
				}				
				targetComp.updateValueForComp(compIdWithoutIdx + index, result);
			}
		}

	}
	
	/**
	 * Example: INFO_RECOMPARE_LABEL_KEY becomes "lbl.popupCompare.infoRecompareLabelkey" before
	 * lookup.
	 */
	protected String getLabelFromManager(String labelKey) {
		labelKey = LABEL_KEY_PREFIX + labelKey;
		String label =  CbxUiUtils.getLabel(labelKey)  ;
		return label;
	}
	
	
	/**
	 * This returns the live map, so callers that change it change the rows of this instance.
	 */
	public Map<String, List<ItemInfo>> getRowDefinition() {
		return rowDefinition;
	}

	/**
	 * Replaces the table of this instance.
	 */
	public void setRowDefinition(Map<String, List<ItemInfo>> rowDefinition) {
		this.rowDefinition = rowDefinition;
	}
	
	/**
	 * Example: section compareCosting and id unitCost look up
	 * "lbl.popupCompare.compareCosting.unitCost".
	 */
	public void setLingualLabel(Label label, String section, String id, String defaultStr) {
		String labelKey = LABEL_KEY_PREFIX + section + "." + id;
		String labelStr =  CbxUiUtils.getLabel(labelKey)  ;
		// A result still starting with the prefix is treated as a missing label, and defaultStr is
		// shown instead.
		if (StringUtils.startsWith(labelStr, LABEL_KEY_PREFIX)) {
			labelStr = defaultStr;
		}
		label.setValue(labelStr);
	}
	
	/**
	 * Each {name} in the formula is checked on data. A present value has its braces stripped so
	 * MVEL reads it as a variable. A null value takes the default path text when that path
	 * resolves, and otherwise stops evaluation and returns null. Example: "{unitCost} +
	 * {additionalCost}" with both set becomes "unitCost + additionalCost".
	 */
	private Object calulateExpr(String calExpr, Map<String, Object> data, Map<String, String> defaultValueMap) {
		Object result = null;
		String expr = calExpr;
		
		// This returns null when the formula has no braces, and then the text is compiled
		// unchanged.
		String[] exprForDefault = StringUtils.substringsBetween(expr, "{", "}");
		boolean ableToCal = true;
		if (exprForDefault != null && exprForDefault.length > 0) {
			for (String ex : exprForDefault) {
				// The fetched value is used only for the null check. MVEL later reads the
				// variables from data itself.
				Object val = FieldValueGetter.getEntityFieldValue(data, StringUtils.trim(ex));
				if (val == null) {
					 if (isValueFromDefaultFieldId(defaultValueMap, ex, data)) {
						 // The placeholder becomes a path expression such as briefId.exRate, which
						 // MVEL resolves against data.
						 expr = StringUtils.replace(expr, "{" + ex + "}", defaultValueMap.get(ex));
					 } else {
						 ableToCal = false;
							break;
					 }
				} 
				else {
					// The replacement uses the untrimmed name, so the variable MVEL reads keeps
					// any spaces found inside the braces.
					expr = StringUtils.replace(expr, "{" + ex + "}", ex);

				}
			}
		}
		
		if (ableToCal) {
			// The formula is compiled on every call, and data serves as MVEL's variable map.
			result = MVEL.executeExpression(MVEL.compileExpression(expr), data);
		}
		
		return result;
	}
	/**
	 * This is true only when the map is non-null, holds the field, and the mapped path resolves to
	 * a non-null value on data.
	 */
	private boolean isValueFromDefaultFieldId(Map<String, String> defaultValueMap, String fieldId, Map<String, Object> data) {
		Object val = null;
		if (defaultValueMap != null && defaultValueMap.containsKey(fieldId)) {
			val = FieldValueGetter.getEntityFieldValue(data,  StringUtils.trim(defaultValueMap.get(fieldId)));
		}
		return val != null;
	}
}
