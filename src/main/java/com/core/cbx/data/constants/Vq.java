/*
 * Declares the string keys that name the Vq entity, its child entities and the fields on them,
 * plus nested groups of status values. Every member is a String constant; as interface fields they
 * are implicitly public, static and final, so callers read them as Vq.X or, in a class that
 * implements Vq, by bare name. Nothing here holds state or runs logic, and no member refers to
 * another except through shared naming patterns such as a key and its Name partner. Because each
 * value is a compile-time constant, Java copies it into every class that uses it, so a changed
 * value only reaches classes recompiled after the change.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Vq has no methods, only constants and nested interfaces. Implementing it brings every key into
 * scope without qualification, and the nested groups are reached as Vq.WorkflowStatus,
 * Vq.DocStatus and Vq.EditingStatus.
 */
public interface Vq {
	
	/**
	 * These declarations carry only public, but the compiler adds static and final, so they behave
	 * exactly like the public static final ones further down. Entity names start with a capital,
	 * as in "VqItem", while field keys start lower-case, as in VQ_ITEM's "vqItem", so an entity
	 * name and a key never compare equal with String.equals.
	 */
	public String ENTITY_NAME_VQ = "Vq";
	public String ENTITY_NAME_VQ_ITEM = "VqItem";
	public String ENTITY_NAME_VQ_COMPONENT = "VqComponent";
	public String ENTITY_NAME_VQ_COMPONENT_COST = "VqComponentCost";
	public String ENTITY_NAME_VQ_CARTON = "VqCarton";
	public String ENTITY_NAME_VQ_OTHER_CHARGE = "VqOtherCharge";
	public String ENTITY_NAME_VQ_ADDITIONAL_COST = "VqAdditionalCost";
	public String ENTITY_NAME_VQ_ATTACHMENT = "VqAttachment";
	public String ENTITY_NAME_VQ_REMARK = "VqRemark";
	public String ENTITY_NAME_VQ_HISTORY = "VqHistory";
	public String ENTITY_NAME_VQ_IMAGE = "VqImage";

	/**
	 * MODULE_ID is "vq" and ENTITY_NAME_VQ is "Vq"; they differ only in case, so equals treats
	 * them as different values and equalsIgnoreCase treats them as the same.
	 */
	public String MODULE_ID = "vq";
	
	/**
	 * Four of these seven keys equal their entity name with the first letter lowered, but three
	 * end in a plural s. For example, ENTITY_NAME_VQ_OTHER_CHARGE "VqOtherCharge" lowered gives
	 * "vqOtherCharge", not VQ_OTHER_CHARGES "vqOtherCharges", so take the value from the constant
	 * and do not derive it from the entity name.
	 */
	public String VQ_ITEM = "vqItem";
	public String VQ_ATTACHMENT = "vqAttachment";
	public String VQ_COMPONENT = "vqComponent";
	public String VQ_COMPONENT_COSTS = "vqComponentCosts";
	public String VQ_OTHER_CHARGES = "vqOtherCharges";
	public String VQ_ADDITIONAL_COSTS = "vqAdditionalCosts";
	public String VQ_CARTON = "vqCarton";
	
	/**
	 * The four total keys carry no vq prefix, unlike the child keys just above. TOTAL_COST
	 * "totalCost" is a separate key from each of the three more specific totals.
	 */
	public String TOTAL_COMPONENT_COSTS = "totalComponentCosts";
	public String TOTAL_OTHER_CHARGES = "totalOtherCharges";
	public String TOTAL_ADDITIONAL_COSTS = "totalAdditionalCosts";
	public String TOTAL_COST = "totalCost";
	
	/**
	 * From here most keys are plain field names, and many come in pairs where X holds a value and
	 * X_NAME appends "Name" to the same text. For example, QUOTATION_CURRENCY is
	 * "quotationCurrency" and QUOTATION_CURRENCY_NAME is "quotationCurrencyName". Keep a new pair
	 * adjacent and follow the same suffix rule.
	 */
	public String VQ_IMAGE = "vqImage";
	public String VQ_COST_SUMMARYS = "vqCostSummarys";
	public String VQ_ID = "vqId";
	public String SPEC_ID = "specId";
	public String SPEC_SUMMARY = "specSummary";
	public String VQ_NO = "vqNo";
	public String VENDOR_ID = "vendorId";
	public String FACTORY_ID = "factoryId";
	public String CONTACT_NAME = "contactName";
	public String CONTACT_TEL_NO = "contactTelNo";
	public String CONTACT_EMAIL = "contactEmail";
	public String QUOTATION_CURRENCY = "quotationCurrency";
	public String QUOTATION_CURRENCY_NAME = "quotationCurrencyName";
	public String COUNTRY_OF_ORIGIN = "countryOfOrigin";
	public String COUNTRY_OF_ORIGIN_NAME = "countryOfOriginName";
	public String COUNTRY_OF_SHIPMENT = "countryOfShipment";
	public String COUNTRY_OF_SHIPMENT_NAME = "countryOfShipmentName";
	public String DOC_VERSION = "docVersion";
	public String EFFECTIVE_FROM = "effectiveFrom";
	public String EX_RATE = "exRate";
	public String BASE_CURRENCY = "baseCurrency";
	public String BASE_CURRENCY_NAME = "baseCurrencyName";
	public String REPORTING_CURRENCY = "reportingCurrency";
	public String REPORTING_CURRENCY_NAME = "reportingCurrencyName";
	public String CALCULATED_CURRENCY = "calculatedCurrency";
	public String CALCULATED_CURRENCY_NAME = "calculatedCurrencyName";
	public String PAYMENT_TERM = "paymentTerm";
	public String PAYMENT_TERM_NAME = "paymentTermName";
	public String SHIPMENT_METHOD = "shipmentMethod";
	public String SHIPMENT_METHOD_NAME = "shipmentMethodName";
	public String TRUCK_TYPE = "truckType";
	public String TRUCK_TYPE_NAME = "truckTypeName";
	public String PAYMENT_METHOD = "paymentMethod";
	public String PAYMENT_METHOD_NAME = "paymentMethodName";
	public String INCOTERM = "incoterm";
	public String INCOTERM_NAME = "incotermName";
	public String NOTES = "notes";
	public String SHORT_LISTED = "shortListed";
	public String VENDOR_COMMENTS = "vendorComments";
	public String VENDOR_REBATE = "vendorRebate";
	public String STATUS = "status";
	public String TRACKING_LEVEL = "trackingLevel";
	public String RFQ_ITEM_ID = "rfqItemId";
	public String RFQ_ID = "rfqId";
	public String EXPIRY_DATE = "expiryDate";
	public String PRODUCT_LEAD_TIME = "productLeadTime";
	public String OPEN_COSTING = "openCosting";
	public String DUTIABLE = "dutiable";
	public String PALLETISED = "palletised";
	public String TRUCK_NUMBER = "truckNumber";
	public String PALLET_TYPE = "palletType";
	public String PALLET_TYPE_NAME = "palletTypeName";
	public String PORT_OF_LOADING = "portOfLoading";
	public String PORT_OF_LOADING_NAME = "portOfLoadingName";
	public String CONTAINER_TYPE = "containerType";
	public String CONTAINER_TYPE_NAME = "containerTypeName";
	public String CONTAINER_SIZE = "containerSize";
	public String CONTAINER_SIZE_NAME = "containerSizeName";
	public String CONTAINER_REMARKS = "containerRemarks";
	/**
	 * The constant names start with FT, but the values start with lower-case "ft". FT40_HC_QTY
	 * gives "ft40HcQty" with mixed case, so the constant is the only dependable spelling.
	 */
	public String FT20_QTY = "ft20Qty";
	public String FT40_QTY = "ft40Qty";
	public String FT40_HC_QTY = "ft40HcQty";
	public String FT45_QTY = "ft45Qty";
	public String VQ_REMARK_ID = "vqRemarkId";
	public String FIELD_ID = "fieldId";
	public String VALUE_BEFORE = "valueBefore";
	public String VALUE_AFTER = "valueAfter";
	public String REMARKS = "remarks";
	/**
	 * CONFIRMED is the field key "confirmed". It is not the status value
	 * WorkflowStatus.CONFIRMED_TO_BUY, which is "confirmedToBuy", so a test against one never
	 * matches the other.
	 */
	public String CONFIRMED = "confirmed";
	
	/**
	 * TYPE "type" and VQ_TYPE "vqType" are distinct keys, each with its own Name partner. Reading
	 * one in place of the other looks up a different field.
	 */
	public String VQ_TYPE = "vqType";
	public String VQ_TYPE_NAME = "vqTypeName";
	public String BRIEF_ID = "briefId";
	public String QUOTE_DATE = "quoteDate";
	public String REVISION = "revision";
	public String DEFAULT_FLAG = "defaultFlag";
	public String TYPE = "type";
	public String TYPE_NAME = "typeName";
	
	/**
	 * The nested interface is implicitly static and holds fifteen status values: five named states
	 * and ten numbered custom slots. Nothing here limits which value may follow which; it only
	 * fixes the strings.
	 */
	public interface WorkflowStatus {

		public String NEW = "new";
		public String QUOTED = "quoted";
		public String CONFIRMED_TO_BUY = "confirmedToBuy";
		public String DECLINED_TO_RESPONSE = "declinedToResponse";
		public String REJECTED_TO_BUY = "rejectedToBuy";
		/**
		 * The custom statuses use two-digit, zero-padded numbers, unlike the numbered custom field
		 * keys below. A value built as "customStatus" plus n must pad n below 10 to two digits: 5
		 * gives "customStatus05". By contrast, "custText" plus 5 gives "custText5" with no
		 * padding.
		 */
		public String CUSTOM_STATUS01 = "customStatus01";
		public String CUSTOM_STATUS02 = "customStatus02";
		public String CUSTOM_STATUS03 = "customStatus03";
		public String CUSTOM_STATUS04 = "customStatus04";
		public String CUSTOM_STATUS05 = "customStatus05";
		public String CUSTOM_STATUS06 = "customStatus06";
		public String CUSTOM_STATUS07 = "customStatus07";
		public String CUSTOM_STATUS08 = "customStatus08";
		public String CUSTOM_STATUS09 = "customStatus09";
		public String CUSTOM_STATUS10 = "customStatus10";
	}
	
	/**
	 * DocStatus declares nothing of its own. Extending EntityConstants.DocStatus makes every
	 * constant of that interface reachable as Vq.DocStatus.X, so code written against Vq and code
	 * written against EntityConstants read the same values.
	 */
	public static interface DocStatus extends EntityConstants.DocStatus {
		
	}
	
	/**
	 * EditingStatus works the same way for EntityConstants.EditingStatus. Its values belong in the
	 * field named by EDITING_STATUS, declared further down.
	 */
	public static interface EditingStatus extends EntityConstants.EditingStatus {
		
	}
	
	/**
	 * Spelling out public static final from here on adds nothing beyond the bare public form used
	 * above. Both forms give the same kind of constant.
	 */
	public static final String INTEGRATION_NOTE = "integrationNote";
	
	/**
	 * Keys from here carry no vq prefix. For example, ID is "id" while VQ_ID is "vqId", and the
	 * two are different keys.
	 */
	public static final String ID = "id";
	public static final String ITEM_ENTITY_NAME = "itemEntityName";
	public static final String ITEM_ID = "itemId";
	public static final String ITEM_REVISION = "itemRevision";
	/**
	 * The type-id pair uses a "Value" suffix, not the "Name" suffix used by most companion keys.
	 * ATTACH_TYPE_ID "attachTypeId" pairs with "attachTypeIdValue".
	 */
	public static final String ATTACH_TYPE_ID = "attachTypeId";
	public static final String ATTACH_TYPE_ID_VALUE = "attachTypeIdValue";
	public static final String REF_NO = "refNo";
	public static final String REF_VALUE = "refValue";
	public static final String DESCRIPTION = "description";
	public static final String SHORT_DESCRIPTION = "shortDescription";
	public static final String FILE_ID = "fileId";
	public static final String INTEGRATION_STATUS = "integrationStatus";
	public static final String INTEGRATION_SOURCE = "integrationSource";
	
	/**
	 * The unit keys keep UOM upper-case inside the value, as in "consumptionUOM" and
	 * "weightUOMName". The bare UOM key is lower-case "uom", so the letter case of a value cannot
	 * be predicted from its constant name.
	 */
	public static final String REQUESTED_SPEC_ID = "requestedSpecId";
	public static final String COMPONENT = "component";
	public static final String UOM = "uom";
	public static final String UOM_NAME = "uomName";
	public static final String CONSUMPTION = "consumption";
	public static final String CONSUMPTION_UOM = "consumptionUOM";
	public static final String CONSUMPTION_UOM_NAME = "consumptionUOMName";
	public static final String CONSUMPTION_COST = "consumptionCost";
	public static final String WEIGHT_UOM = "weightUOM";
	public static final String WEIGHT_UOM_NAME = "weightUOMName";
	public static final String DIMENSION_UOM = "dimensionUOM";
	public static final String DIMENSION_UOM_NAME = "dimensionUOMName";
	public static final String WIDHT = "widht";
	public static final String HEIGHT = "height";
	public static final String LENGTH = "length";
	public static final String CURRENCY = "currency";
	public static final String CURRENCY_NAME = "currencyName";
	public static final String VENDOR_ITEM_NO = "vendorItemNo";
	public static final String SPEC_COMP_ID = "specCompId";
	/**
	 * IS_FOR_REFERENCE keeps the "is" prefix in its value, "isForReference", as IS_LATEST does
	 * with "isLatest". A lookup without the prefix names a different key.
	 */
	public static final String IS_FOR_REFERENCE = "isForReference";
	public static final String EDITING_STATUS = "editingStatus";
	public static final String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
	public static final String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
	/**
	 * The five hierarchy slots each pair a key with a FullLineage key. For example, CUST_HCL3 is
	 * "custHcl3" and CUST_HCL3_FULL_LINEAGE is "custHcl3FullLineage". The numbers run 1 to 5 and
	 * are not padded.
	 */
	public static final String CUST_HCL1 = "custHcl1";
	public static final String CUST_HCL1_FULL_LINEAGE = "custHcl1FullLineage";
	public static final String CUST_HCL2 = "custHcl2";
	public static final String CUST_HCL2_FULL_LINEAGE = "custHcl2FullLineage";
	public static final String CUST_HCL3 = "custHcl3";
	public static final String CUST_HCL3_FULL_LINEAGE = "custHcl3FullLineage";
	public static final String CUST_HCL4 = "custHcl4";
	public static final String CUST_HCL4_FULL_LINEAGE = "custHcl4FullLineage";
	public static final String CUST_HCL5 = "custHcl5";
	public static final String CUST_HCL5_FULL_LINEAGE = "custHcl5FullLineage";

	
	/**
	 * The numbered custom slots are dates 1 to 10, code lists 1 to 20, text 1 to 50, memo text 1
	 * to 10, numbers 1 to 10 and decimals 1 to 40. None of their numbers is padded, so "custDate"
	 * plus 10 gives "custDate10".
	 */
	public static final String CUST_DATE1 = "custDate1";
	public static final String CUST_DATE2 = "custDate2";
	public static final String CUST_DATE3 = "custDate3";
	public static final String CUST_DATE4 = "custDate4";
	public static final String CUST_DATE5 = "custDate5";
	public static final String CUST_DATE6 = "custDate6";
	public static final String CUST_DATE7 = "custDate7";
	public static final String CUST_DATE8 = "custDate8";
	public static final String CUST_DATE9 = "custDate9";
	public static final String CUST_DATE10 = "custDate10";
	/**
	 * Every code-list key from 1 to 20 has a Name partner. Extra spaces around the equals sign or
	 * the semicolon in some of these declarations do not change the value.
	 */
	public static final String CUST_CODELIST1 = "custCodelist1";
	public static final String CUST_CODELIST1_NAME = "custCodelist1Name";
	public static final String CUST_CODELIST2 = "custCodelist2";
	public static final String CUST_CODELIST2_NAME = "custCodelist2Name";
	public static final String CUST_CODELIST3 = "custCodelist3";
	public static final String CUST_CODELIST3_NAME = "custCodelist3Name";
	public static final String CUST_CODELIST4 = "custCodelist4";
	public static final String CUST_CODELIST4_NAME = "custCodelist4Name";
	public static final String CUST_CODELIST5 = "custCodelist5";
	public static final String CUST_CODELIST5_NAME = "custCodelist5Name";
	public static final String CUST_CODELIST6 = "custCodelist6";
	public static final String CUST_CODELIST6_NAME = "custCodelist6Name";
	public static final String CUST_CODELIST7 = "custCodelist7";
	public static final String CUST_CODELIST7_NAME = "custCodelist7Name";
	public static final String CUST_CODELIST8 = "custCodelist8";
	public static final String CUST_CODELIST8_NAME = "custCodelist8Name";
	public static final String CUST_CODELIST9 = "custCodelist9";
	public static final String CUST_CODELIST9_NAME = "custCodelist9Name";
	public static final String CUST_CODELIST10 = "custCodelist10";
	public static final String CUST_CODELIST10_NAME = "custCodelist10Name";
	public static final String CUST_CODELIST11 = "custCodelist11";
	public static final String CUST_CODELIST11_NAME = "custCodelist11Name";
	public static final String CUST_CODELIST12 = "custCodelist12";
	public static final String CUST_CODELIST12_NAME = "custCodelist12Name";
	public static final String CUST_CODELIST13 = "custCodelist13";
	public static final String CUST_CODELIST13_NAME = "custCodelist13Name";
	public static final String CUST_CODELIST14 = "custCodelist14";
	public static final String CUST_CODELIST14_NAME  = "custCodelist14Name";
	public static final String CUST_CODELIST15 = "custCodelist15";
	public static final String CUST_CODELIST15_NAME  = "custCodelist15Name";
	public static final String CUST_CODELIST16  = "custCodelist16" ;
	public static final String CUST_CODELIST16_NAME  = "custCodelist16Name";
	public static final String CUST_CODELIST17  = "custCodelist17" ;
	public static final String CUST_CODELIST17_NAME  = "custCodelist17Name" ;
	public static final String CUST_CODELIST18 = "custCodelist18";
	public static final String CUST_CODELIST18_NAME = "custCodelist18Name";
	public static final String CUST_CODELIST19  = "custCodelist19";
	public static final String CUST_CODELIST19_NAME = "custCodelist19Name";
	public static final String CUST_CODELIST20 = "custCodelist20";
	public static final String CUST_CODELIST20_NAME = "custCodelist20Name";
	/**
	 * Fifty text slots run in order from custText1 to custText50 with no gaps. A generated key
	 * outside 1 to 50 has no constant here.
	 */
	public static final String CUST_TEXT1 = "custText1";
	public static final String CUST_TEXT2 = "custText2";
	public static final String CUST_TEXT3 = "custText3";
	public static final String CUST_TEXT4 = "custText4";
	public static final String CUST_TEXT5 = "custText5";
	public static final String CUST_TEXT6 = "custText6";
	public static final String CUST_TEXT7 = "custText7";
	public static final String CUST_TEXT8 = "custText8";
	public static final String CUST_TEXT9 = "custText9";
	public static final String CUST_TEXT10 = "custText10";
	public static final String CUST_TEXT11 = "custText11";
	public static final String CUST_TEXT12 = "custText12";
	public static final String CUST_TEXT13 = "custText13";
	public static final String CUST_TEXT14 = "custText14";
	public static final String CUST_TEXT15 =  "custText15";
	public static final String CUST_TEXT16 =  "custText16";
	public static final String CUST_TEXT17 =  "custText17";
	public static final String CUST_TEXT18 =  "custText18";
	public static final String CUST_TEXT19 =  "custText19";
	public static final String CUST_TEXT20 =  "custText20";
	public static final String CUST_TEXT21 =  "custText21";
	public static final String CUST_TEXT22 =  "custText22";
	public static final String CUST_TEXT23 =  "custText23";
	public static final String CUST_TEXT24 =  "custText24";
	public static final String CUST_TEXT25 =  "custText25";
	public static final String CUST_TEXT26 =  "custText26";
	public static final String CUST_TEXT27 =  "custText27";
	public static final String CUST_TEXT28 =  "custText28";
	public static final String CUST_TEXT29 =  "custText29";
	public static final String CUST_TEXT30 =  "custText30";
	public static final String CUST_TEXT31 =  "custText31";
	public static final String CUST_TEXT32 =  "custText32";
	public static final String CUST_TEXT33 =  "custText33";
	public static final String CUST_TEXT34 =  "custText34";
	public static final String CUST_TEXT35 =  "custText35";
	public static final String CUST_TEXT36 =  "custText36";
	public static final String CUST_TEXT37 =  "custText37";
	public static final String CUST_TEXT38 =  "custText38";
	public static final String CUST_TEXT39 =  "custText39";
	public static final String CUST_TEXT40 =  "custText40";
	public static final String CUST_TEXT41 =  "custText41";
	public static final String CUST_TEXT42 =  "custText42";
	public static final String CUST_TEXT43 =  "custText43";
	public static final String CUST_TEXT44 =  "custText44";
	public static final String CUST_TEXT45 =  "custText45";
	public static final String CUST_TEXT46 =  "custText46";
	public static final String CUST_TEXT47 =  "custText47";
	public static final String CUST_TEXT48 =  "custText48";
	public static final String CUST_TEXT49 =  "custText49";
	public static final String CUST_TEXT50 =  "custText50";
	/**
	 * The memo-text slots are a separate series from the text slots. "custMemoText3" and
	 * "custText3" are different keys.
	 */
	public static final String CUST_MEMO_TEXT1 =  "custMemoText1";
	public static final String CUST_MEMO_TEXT2 =  "custMemoText2";
	public static final String CUST_MEMO_TEXT3 =  "custMemoText3";
	public static final String CUST_MEMO_TEXT4 =  "custMemoText4";
	public static final String CUST_MEMO_TEXT5 =  "custMemoText5";
	public static final String CUST_MEMO_TEXT6 =  "custMemoText6";
	public static final String CUST_MEMO_TEXT7 =  "custMemoText7";
	public static final String CUST_MEMO_TEXT8 =  "custMemoText8";
	public static final String CUST_MEMO_TEXT9 =  "custMemoText9";
	public static final String CUST_MEMO_TEXT10 =  "custMemoText10";
	public static final String CUST_NUMBER1 =  "custNumber1";
	public static final String CUST_NUMBER2 =  "custNumber2";
	public static final String CUST_NUMBER3 =  "custNumber3";
	public static final String CUST_NUMBER4 =  "custNumber4";
	public static final String CUST_NUMBER5 =  "custNumber5";
	public static final String CUST_NUMBER6 =  "custNumber6";
	public static final String CUST_NUMBER7 =  "custNumber7";
	public static final String CUST_NUMBER8 =  "custNumber8";
	public static final String CUST_NUMBER9 =  "custNumber9";
	public static final String CUST_NUMBER10 =  "custNumber10";

	/**
	 * Only the first ten decimal slots are declared here. Numbers 11 to 40 follow the cost keys
	 * below, so a search for the highest slot must cover both blocks.
	 */
	public static final String CUST_DECIMAL1 = "custDecimal1";
	public static final String CUST_DECIMAL2 = "custDecimal2";
	public static final String CUST_DECIMAL3 = "custDecimal3";
	public static final String CUST_DECIMAL4 = "custDecimal4";
	public static final String CUST_DECIMAL5 = "custDecimal5";
	public static final String CUST_DECIMAL6 = "custDecimal6";
	public static final String CUST_DECIMAL7 = "custDecimal7";
	public static final String CUST_DECIMAL8 = "custDecimal8";
	public static final String CUST_DECIMAL9 = "custDecimal9";
	public static final String CUST_DECIMAL10 = "custDecimal10";

	/**
	 * The costing keys come in pairs. The calculated and reporting costs each have a matching
	 * base-cost key, and wastage, finance and profit each pair a Rate key with a Cost key, as in
	 * "wastageRate" and "wastageCost".
	 */
	public static final String CALCULATED_COST = "calculatedCost";
	public static final String CALCULATED_BASE_COST = "calculatedBaseCost";
	public static final String REPORTING_COST = "reportingCost";
	public static final String REPORTING_BASE_COST = "reportingBaseCost";
	public static final String WASTAGE_RATE = "wastageRate";
	public static final String WASTAGE_COST = "wastageCost";
	public static final String FINANCE_RATE = "financeRate";
	public static final String FINANCE_COST = "financeCost";
	public static final String PROFIT_RATE = "profitRate";
	public static final String PROFIT_COST = "profitCost";
	public static final String PRICE = "price";
	public static final String COMPONENT_COST = "componentCost";
	public static final String UNIT_COST = "unitCost";
	public static final String MOQ = "moq";
	public static final String DELIVERY_FREQUENCY = "deliveryFrequency";
	/**
	 * The decimal slots resume here at 11 and run to 40, thirty more, for forty in all. A new slot
	 * added after 40 belongs at the end of this run.
	 */
	public static final String CUST_DECIMAL11 = "custDecimal11";
	public static final String CUST_DECIMAL12 = "custDecimal12";
	public static final String CUST_DECIMAL13 = "custDecimal13";
	public static final String CUST_DECIMAL14 = "custDecimal14";
	public static final String CUST_DECIMAL15 = "custDecimal15";
	public static final String CUST_DECIMAL16 = "custDecimal16";
	public static final String CUST_DECIMAL17 = "custDecimal17";
	public static final String CUST_DECIMAL18 = "custDecimal18";
	public static final String CUST_DECIMAL19 = "custDecimal19";
	public static final String CUST_DECIMAL20 = "custDecimal20";
	public static final String CUST_DECIMAL21 = "custDecimal21";
	public static final String CUST_DECIMAL22 = "custDecimal22";
	public static final String CUST_DECIMAL23 = "custDecimal23";
	public static final String CUST_DECIMAL24 = "custDecimal24";
	public static final String CUST_DECIMAL25 = "custDecimal25";
	public static final String CUST_DECIMAL26 = "custDecimal26";
	public static final String CUST_DECIMAL27 = "custDecimal27";
	public static final String CUST_DECIMAL28 = "custDecimal28";
	public static final String CUST_DECIMAL29 = "custDecimal29";
	public static final String CUST_DECIMAL30 = "custDecimal30";
	public static final String CUST_DECIMAL31 = "custDecimal31";
	public static final String CUST_DECIMAL32 = "custDecimal32";
	public static final String CUST_DECIMAL33 = "custDecimal33";
	public static final String CUST_DECIMAL34 = "custDecimal34";
	public static final String CUST_DECIMAL35 = "custDecimal35";
	public static final String CUST_DECIMAL36 = "custDecimal36";
	public static final String CUST_DECIMAL37 = "custDecimal37";
	public static final String CUST_DECIMAL38 = "custDecimal38";
	public static final String CUST_DECIMAL39 = "custDecimal39";
	public static final String CUST_DECIMAL40 = "custDecimal40";

	
	
	/**
	 * CREATE_USER and UPDATE_USER each have a Name partner, but LAST_MODIFIED_BY does not.
	 * CREATED_ON, UPDATED_ON and LAST_MODIFIED_ON are three distinct keys.
	 */
	public static final String CREATED_ON = "createdOn";
	public static final String CREATE_USER = "createUser";
	public static final String CREATE_USER_NAME = "createUserName";
	public static final String LAST_MODIFIED_BY = "lastModifiedBy";
	public static final String LAST_MODIFIED_ON = "lastModifiedOn";
	public static final String UPDATED_ON = "updatedOn";
	public static final String UPDATE_USER = "updateUser";
	public static final String UPDATE_USER_NAME = "updateUserName";
	public static final String ITEM_COST = "itemCost";
	public static final String DOMAIN_ID = "domainId";
	public static final String HUB_DOMAIN_ID = "hubDomainId";
	/**
	 * VERSION, ENTITY_VERSION, DOC_VERSION, REVISION, DOC_REVISION and ITEM_REVISION are all
	 * different strings. Picking the wrong one reads a different field rather than failing.
	 */
	public static final String VERSION = "version";
	public static final String OPERATION = "operation";
	public static final String INTERNAL_REMARK = "internalRemark";
	public static final String EXTERNAL_REMARK = "externalRemark";
	public static final String ENTITY_VERSION = "entityVersion";
	public static final String PATH = "path";
	public static final String PARENT_ID = "parentId";
	public static final String INTERNAL_SEQ_NO = "internalSeqNo";
	public static final String DOC_STATUS = "docStatus";
	public static final String IS_LATEST = "isLatest";
	public static final String DOC_REVISION = "docRevision";
	
	/**
	 * Carton keys give volume in two styles. The Cbm keys use mixed case, as in "cartonCbm", while
	 * the CFT keys keep CFT upper-case, as in "cartonCFT" and "outerCartonCFT".
	 */
	public static final String CARTON_TYPE = "cartonType";
	public static final String CARTON_TYPE_NAME = "cartonTypeName";

	public static final String CARTON_QTY = "cartonQty";
	public static final String CARTON_MATERIAL =  "cartonMaterial";
	public static final String CARTON_MATERIAL_NAME = "cartonMaterialName";
	public static final String CARTON_CBM = "cartonCbm";
	public static final String CARTON_CFT = "cartonCFT";
	public static final String INNER_CARTON_QTY = "innerCartonQty";
	public static final String INNER_LENGTH = "innerLength";
	public static final String INNER_WIDTH = "innerWidth";
	public static final String INNER_HEIGHT = "innerHeight";
	public static final String INNER_CARTON_CBM = "innerCartonCbm";
	public static final String OUTER_CARTON_QTY = "outerCartonQty";
	public static final String OUTER_LENGTH = "outerLength";
	public static final String OUTER_WIDTH = "outerWidth";
	public static final String OUTER_HEIGHT = "outerHeight";
	public static final String OUTER_CARTON_CBM = "outerCartonCbm";
	public static final String OUTER_CARTON_CFT = "outerCartonCFT";
	/**
	 * NETWEIGHT is all lower-case, "netweight", unlike the camel-case "innerNetWeight" and
	 * "outerNetWeight". String comparisons are case-sensitive, so "netWeight" would not match it.
	 */
	public static final String NETWEIGHT = "netweight";
	public static final String INNER_NET_WEIGHT = "innerNetWeight";
	public static final String INNER_GROSS_WEIGHT = "innerGrossWeight";
	public static final String OUTER_NET_WEIGHT = "outerNetWeight";
	public static final String OUTER_GROSS_WEIGHT = "outerGrossWeight";
	public static final String CARTON_REMARK = "cartonRemark";
	public static final String PROD_WEIGHT = "prodWeight";
	/**
	 * These three unit-count keys and the two per-volume keys after them follow the same split as
	 * the carton keys: "unitsPerCFT" keeps CFT upper-case, while "unitsPerCbm" does not.
	 */
	public static final String INNERS_PER_OUTER = "innersPerOuter";
	public static final String UNITS_PER_INNER = "unitsPerInner";
	public static final String UNITS_PER_OUTER = "unitsPerOuter";
	public static final String GROSS_WEIGHT = "grossWeight";
	public static final String UNITS_PER_CFT = "unitsPerCFT";
	public static final String UNITS_PER_CBM = "unitsPerCbm";
	/**
	 * HTS_NO "htsNo" and HTS_CODE "htsCode" are two separate keys. An extra space in the first
	 * declaration does not change its value.
	 */
	public static final String HTS_NO  = "htsNo";
	public static final String HTS_CODE = "htsCode";
	
	/**
	 * The image type pair follows the attachment type pair, with a "Value" suffix on the companion
	 * key. IMAGE_TYPE_ID "imageTypeId" pairs with "imageTypeIdValue".
	 */
	public static final String IMAGE_TYPE_ID = "imageTypeId";
	public static final String IMAGE_TYPE_ID_VALUE = "imageTypeIdValue";
	
	/**
	 * ADDITIONAL_COST is the singular "additionalCost". It differs from VQ_ADDITIONAL_COSTS
	 * "vqAdditionalCosts" and TOTAL_ADDITIONAL_COSTS "totalAdditionalCosts", so each names a
	 * separate key.
	 */
	public static final String ADDITIONAL_COST = "additionalCost";

	/**
	 * BASE_COST "baseCost" is a separate key from CALCULATED_BASE_COST and REPORTING_BASE_COST.
	 * RATE and BASIS are bare keys without the prefixes the other rate keys use.
	 */
	public static final String BASE_COST = "baseCost";
	public static final String RATE = "rate";
	public static final String BASIS = "basis";
}
