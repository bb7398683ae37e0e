/*
 * Holds string keys for the CbxSample module. It defines entity names for the sample, its history
 * and two item child entities, the field names those entities use, a module id, and nested
 * interfaces for document, editing and workflow status values. Every member is an implicitly
 * public static final String, so callers read the values directly; there is no instance, shared
 * state or call order. Each value is a compile-time constant, which the compiler copies into every
 * class that uses it. A changed value therefore reaches those classes only after they are
 * recompiled as well.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * A class that implements both this interface and Claim inherits many fields with the same name,
 * such as ID and CUST_TEXT1. Java reports an ambiguity error only when such a field is used by its
 * simple name, so qualified references like CbxSample.ID avoid it.
 */
public interface CbxSample {
	/**
	 * Entity names begin with an upper-case letter, while the field-name constants below begin
	 * lower-case. MODULE_ID holds "cbxSample", the lower-case form of this same name.
	 */
	String ENTITY_NAME_CBX_SAMPLE = "CbxSample";
	String ENTITY_NAME_CBX_SAMPLE_HISTORY = "CbxSampleHistory";
	String ENTITY_NAME_CBX_SAMPLE_ITEMA = "CbxSampleItema";
	String ENTITY_NAME_CBX_SAMPLE_ITEMB = "CbxSampleItemb";

	/**
	 * This key sits apart from the field-name block. Its value begins upper-case, unlike
	 * CBX_SAMPLE_ITEMAS, so code that compares these keys must match the exact case of each.
	 */
	String CBX_SAMPLE_ITEMBS = "CbxSampleItembs";

	/**
	 * Field-name constants are sorted alphabetically by constant name. A new key should go in its
	 * place in that order so that a repeated name stands next to the existing one.
	 */
	String APPLIED_SPECIFICATION = "appliedSpecification";
	String ARTWORK_DESIGNER = "artworkDesigner";
	String ATTACH_FIELD = "attachField";
	String BRIEF_ID = "briefId";
	String CBX_SAMPLE_ID = "cbxSampleId";
	String CBX_SAMPLE_ITEMAS = "cbxSampleItemas";
	String CHECKBOX_FIELD = "checkboxField";
	String CHECKBOX_FIELD_A = "checkboxFieldA";
	String CHECKBOX_FIELD_B = "checkboxFieldB";
	String CODELIST_FIELD = "codelistField";
	/**
	 * Each codelist key has a companion with the same stem plus Name, as codelistField has
	 * codelistFieldName. The custom codelist keys 1 to 7 below follow the same pairing, e.g.
	 * custCodelist4 with custCodelist4Name.
	 */
	String CODELIST_FIELD_NAME = "codelistFieldName";
	String CREATE_USER = "createUser";
	String CREATED_ON = "createdOn";
	String CUST = "cust";
	/**
	 * Custom keys come in numbered sets of seven for codelists, dates, decimals, memo texts,
	 * numbers and texts, and a set of five for the Hcl keys. Each number is a separate key, so
	 * custDate1 through custDate7 are seven distinct field names.
	 */
	String CUST_CODELIST1 = "custCodelist1";
	String CUST_CODELIST1_NAME = "custCodelist1Name";
	String CUST_CODELIST2 = "custCodelist2";
	String CUST_CODELIST2_NAME = "custCodelist2Name";
	String CUST_CODELIST3 = "custCodelist3";
	String CUST_CODELIST3_NAME = "custCodelist3Name";
	String CUST_CODELIST4 = "custCodelist4";
	String CUST_CODELIST4_NAME = "custCodelist4Name";
	String CUST_CODELIST5 = "custCodelist5";
	String CUST_CODELIST5_NAME = "custCodelist5Name";
	String CUST_CODELIST6 = "custCodelist6";
	String CUST_CODELIST6_NAME = "custCodelist6Name";
	String CUST_CODELIST7 = "custCodelist7";
	String CUST_CODELIST7_NAME = "custCodelist7Name";
	String CUST_DATE1 = "custDate1";
	String CUST_DATE2 = "custDate2";
	String CUST_DATE3 = "custDate3";
	String CUST_DATE4 = "custDate4";
	String CUST_DATE5 = "custDate5";
	String CUST_DATE6 = "custDate6";
	String CUST_DATE7 = "custDate7";
	String CUST_DECIMAL1 = "custDecimal1";
	String CUST_DECIMAL2 = "custDecimal2";
	String CUST_DECIMAL3 = "custDecimal3";
	String CUST_DECIMAL4 = "custDecimal4";
	String CUST_DECIMAL5 = "custDecimal5";
	String CUST_DECIMAL6 = "custDecimal6";
	String CUST_DECIMAL7 = "custDecimal7";
	/**
	 * Each custHcl key is paired with a FullLineage key of the same number, such as custHcl3 with
	 * custHcl3FullLineage.
	 */
	String CUST_HCL1 = "custHcl1";
	String CUST_HCL1_FULL_LINEAGE = "custHcl1FullLineage";
	String CUST_HCL2 = "custHcl2";
	String CUST_HCL2_FULL_LINEAGE = "custHcl2FullLineage";
	String CUST_HCL3 = "custHcl3";
	String CUST_HCL3_FULL_LINEAGE = "custHcl3FullLineage";
	String CUST_HCL4 = "custHcl4";
	String CUST_HCL4_FULL_LINEAGE = "custHcl4FullLineage";
	String CUST_HCL5 = "custHcl5";
	String CUST_HCL5_FULL_LINEAGE = "custHcl5FullLineage";
	String CUST_MEMO_TEXT1 = "custMemoText1";
	String CUST_MEMO_TEXT2 = "custMemoText2";
	String CUST_MEMO_TEXT3 = "custMemoText3";
	String CUST_MEMO_TEXT4 = "custMemoText4";
	String CUST_MEMO_TEXT5 = "custMemoText5";
	String CUST_MEMO_TEXT6 = "custMemoText6";
	String CUST_MEMO_TEXT7 = "custMemoText7";
	String CUST_NUMBER1 = "custNumber1";
	String CUST_NUMBER2 = "custNumber2";
	String CUST_NUMBER3 = "custNumber3";
	String CUST_NUMBER4 = "custNumber4";
	String CUST_NUMBER5 = "custNumber5";
	String CUST_NUMBER6 = "custNumber6";
	String CUST_NUMBER7 = "custNumber7";
	String CUST_TEXT1 = "custText1";
	String CUST_TEXT2 = "custText2";
	String CUST_TEXT3 = "custText3";
	String CUST_TEXT4 = "custText4";
	String CUST_TEXT5 = "custText5";
	String CUST_TEXT6 = "custText6";
	String CUST_TEXT7 = "custText7";
	String DATE_FIELD = "dateField";
	String DATETIME_FIELD = "datetimeField";
	String DC_DUE_DATE = "dcDueDate";
	String DOC_REVISION = "docRevision";
	String DOC_STATUS = "docStatus";
	String DOC_VERSION = "docVersion";
	String DOMAIN_ID = "domainId";
	String DROPDOWN_FIELD = "dropdownField";
	String DROPDOWN_SEL_CHILD = "dropdownSelChild";
	String EDITING_STATUS = "editingStatus";
	String EDITTING_STATUS = "edittingStatus";
	String ELC_CURRENCY = "elcCurrency";
	String ENTITY_VERSION = "entityVersion";
	String EST_INITIAL_ORDER_QTY = "estInitialOrderQty";
	String EST_LANDED_COST = "estLandedCost";
	String EST_MARGIN = "estMargin";
	String EST_NO_OF_CARTON = "estNoOfCarton";
	String EST_NO_OF_UNIT_PER_CARTON = "estNoOfUnitPerCarton";
	String EST_PACK_TYPE = "estPackType";
	String EST_PLAN_DURATION = "estPlanDuration";
	String EST_SELL_PRICE_EXC = "estSellPriceExc";
	String EST_SELL_PRICE_INC = "estSellPriceInc";
	String EST_TAX_RATE = "estTaxRate";
	String EST_TOTAL_PLAN_QTY = "estTotalPlanQty";
	String EX_RATE = "exRate";
	String FF_DUE_DATE = "ffDueDate";
	String FIELD_ID = "fieldId";
	String FILE_ID = "fileId";
	String GEN_FIELD = "genField";
	String GRID_CODELIST_FIELD = "gridCodelistField";
	String GRID_CODELIST_FIELD_NAME = "gridCodelistFieldName";
	/**
	 * These are five numbered hierarchy keys, hierarchyLevel1 through hierarchyLevel5, and each is
	 * a separate field name.
	 */
	String HIERARCHY_LEVEL1 = "hierarchyLevel1";
	String HIERARCHY_LEVEL2 = "hierarchyLevel2";
	String HIERARCHY_LEVEL3 = "hierarchyLevel3";
	String HIERARCHY_LEVEL4 = "hierarchyLevel4";
	String HIERARCHY_LEVEL5 = "hierarchyLevel5";
	String HUB_DOMAIN_ID = "hubDomainId";
	String ID = "id";
	String IMAGE_FIELD = "imageField";
	String INSTRUCTIONS = "instructions";
	String INTEGRATION_NOTE = "integrationNote";
	String INTEGRATION_SOURCE = "integrationSource";
	String INTEGRATION_STATUS = "integrationStatus";
	String INTERNAL_SEQ_NO = "internalSeqNo";
	String IS_DEFAULT_ITEM = "isDefaultItem";
	String IS_FOR_REFERENCE = "isForReference";
	String IS_LATEST = "isLatest";
	String ITEM_DESC = "itemDesc";
	String ITEM_ENTITY_NAME = "itemEntityName";
	String ITEM_ID = "itemId";
	String ITEM_NO = "itemNo";
	String ITEM_REVISION = "itemRevision";
	String ITEM_TYPE = "itemType";
	String LARGE_DECIMAL_FIELD = "largeDecimalField";
	String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
	String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
	String MERCHANDISER = "merchandiser";
	String NEW_ITEM_LABEL = "newItemLabel";
	String NUMBER_FIELD = "numberField";
	String OPERATION = "operation";
	String PARENT_ID = "parentId";
	String PATH = "path";
	String PLAN_DESTINATION = "planDestination";
	String PLAN_MARKET = "planMarket";
	String PLANNER = "planner";
	String PRODUCT_DEVELOPER = "productDeveloper";
	String QA_OFFIER = "qaOffier";
	String RADIO_GROUP_FIELD = "radioGroupField";
	String REF_NO = "refNo";
	String REF_VALUE = "refValue";
	String REMARKS = "remarks";
	String REVISION = "revision";
	String SEASON = "season";
	String SELECTION_FIELD = "selectionField";
	String SELECTION_FIELD_VALUE = "selectionFieldValue";
	String SHIP_BEFORE_DATE = "shipBeforeDate";
	String SHIP_DATE = "shipDate";
	String SHORT_DECIMAL_FIELD = "shortDecimalField";
	String SHORT_DESC = "shortDesc";
	String SPEC_ID = "specId";
	String SPEC_SUMMARY = "specSummary";
	String SPEC_VERSION = "specVersion";
	String STATUS = "status";
	String STOCK_DATE = "stockDate";
	String TARGET_CURRENCY = "targetCurrency";
	String TARGET_DEL_TERM = "targetDelTerm";
	String TARGET_OFFER_PRICE = "targetOfferPrice";
	String TARGET_UNITE_COST = "targetUniteCost";
	String TECHNICAL_DESIGNER = "technicalDesigner";
	String TEXT_FIELD_LARGE = "textFieldLarge";
	String TEXT_FIELD_MIDDLE = "textFieldMiddle";
	String TEXT_FIELD_SMALL = "textFieldSmall";
	String TEXTAREA_FIELD = "textareaField";
	String TRACK_STATUS = "trackStatus";
	String TRACKING_LEVEL = "trackingLevel";
	String TYPE = "type";
	String UPDATE_USER = "updateUser";
	String UPDATED_ON = "updatedOn";
	String VALUE_AFTER = "valueAfter";
	String VALUE_BEFORE = "valueBefore";
	String VENDOR = "vendor";
	String VERSION = "version";
	
	/**
	 * This is the lower-case module identifier "cbxSample". It differs from CBX_SAMPLE_ID, whose
	 * value ends in Id, so the two hold different strings and are not interchangeable.
	 */
	String MODULE_ID = "cbxSample";

	/**
	 * Declares no constants of its own, so any value reached through CbxSample.DocStatus is
	 * inherited from EntityConstants.DocStatus.
	 */
	public static interface DocStatus extends EntityConstants.DocStatus {
	}
	
	/**
	 * Like DocStatus, it adds nothing and exposes only what EntityConstants.EditingStatus
	 * declares.
	 */
	public static interface EditingStatus extends EntityConstants.EditingStatus {
	}
	
	/**
	 * Unlike the two interfaces above, these workflow statuses are defined here as four
	 * lower-camel strings, from "new" to "confirmedToBuy". Nothing in this interface orders them
	 * or defines moves between them, and the order in which they are declared has no effect on
	 * their values.
	 */
	public static interface WorkflowStatus {
		String NEW = "new";
		String SHORTLISTED = "shortlisted";
		String SOURCING = "sourcing";
		String CONFIRMED_TO_BUY = "confirmedToBuy";
	}
}
