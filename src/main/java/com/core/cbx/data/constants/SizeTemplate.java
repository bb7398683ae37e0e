/*
 * Defines SizeTemplate as an interface holding only string constants: four entity names (the
 * template, its history, its rules and its sizes), a module id, camelCase strings, and nested
 * status interfaces. Most of its field strings repeat ShipmentBooking's values exactly. NAME,
 * CODE, CONDITION, LABEL, ALT_LABEL, PRIORITY, METRIC, IS_AVAILABLE and the size-range pair appear
 * only here. Because every value is a literal, javac inlines each one into the classes that
 * reference it, so a changed value needs those classes recompiled.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

public interface SizeTemplate {

	/**
	 * ID, PARENT_ID and many later constants share both name and value with ShipmentBooking. A
	 * class that implements both interfaces gets an ambiguous-reference compile error on an
	 * unqualified ID, even though the values match, so such a class must write SizeTemplate.ID or
	 * ShipmentBooking.ID.
	 */
	public static final String ID = "id";
	public static final String PARENT_ID = "parentId";
	public static final String SEQ_NO = "seqNo";
	public static final String REVISION = "revision";
	public static final String DESCRIPTION = "description";
	public static final String STATUS = "status";
	public static final String TYPE = "type";
	public static final String PRIORITY = "priority";
	public static final String NAME = "name";
	public static final String CODE = "code";
	public static final String CONDITION = "condition";
	public static final String LABEL = "label";
	public static final String ALT_LABEL = "altLabel";
	public static final String CUST_HCL1 = "custHcl1";
	/**
	 * SIZE_RANGE and SIZE_RANGE_NAME follow the same X and X + "Name" pairing that ShipmentBooking
	 * uses for carrier, ports and the other code fields.
	 */
	public static final String SIZE_RANGE = "sizeRange";
	public static final String SIZE_RANGE_NAME = "sizeRangeName";
	public static final String METRIC = "metric";
	public static final String IS_AVAILABLE = "isAvailable";
	public static final String CUST_HCL2 = "custHcl2";
	public static final String CUST_HCL3 = "custHcl3";
	public static final String CUST_HCL4 = "custHcl4";
	public static final String CUST_HCL5 = "custHcl5";
	/**
	 * The custom groups match ShipmentBooking one for one: five custHcl, seven each of text, date,
	 * number, decimal, memo text and codelist, each codelist with a Name partner, and five custHcl
	 * lineage strings.
	 */
	public static final String CUST_TEXT1 = "custText1";
	public static final String CUST_TEXT2 = "custText2";
	public static final String CUST_TEXT3 = "custText3";
	public static final String CUST_TEXT4 = "custText4";
	public static final String CUST_TEXT5 = "custText5";
	public static final String CUST_TEXT6 = "custText6";
	public static final String CUST_TEXT7 = "custText7";
	public static final String CUST_DATE1 = "custDate1";
	public static final String CUST_DATE2 = "custDate2";
	public static final String CUST_DATE3 = "custDate3";
	public static final String CUST_DATE4 = "custDate4";
	public static final String CUST_DATE5 = "custDate5";
	public static final String CUST_DATE6 = "custDate6";
	public static final String CUST_DATE7 = "custDate7";
	public static final String CUST_NUMBER1 = "custNumber1";
	public static final String CUST_NUMBER2 = "custNumber2";
	public static final String CUST_NUMBER3 = "custNumber3";
	public static final String CUST_NUMBER4 = "custNumber4";
	public static final String CUST_NUMBER5 = "custNumber5";
	public static final String CUST_NUMBER6 = "custNumber6";
	public static final String CUST_NUMBER7 = "custNumber7";
	public static final String CUST_DECIMAL1 = "custDecimal1";
	public static final String CUST_DECIMAL2 = "custDecimal2";
	public static final String CUST_DECIMAL3 = "custDecimal3";
	public static final String CUST_DECIMAL4 = "custDecimal4";
	public static final String CUST_DECIMAL5 = "custDecimal5";
	public static final String CUST_DECIMAL6 = "custDecimal6";
	public static final String CUST_DECIMAL7 = "custDecimal7";
	public static final String CUST_MEMO_TEXT1 = "custMemoText1";
	public static final String CUST_MEMO_TEXT2 = "custMemoText2";
	public static final String CUST_MEMO_TEXT3 = "custMemoText3";
	public static final String CUST_MEMO_TEXT4 = "custMemoText4";
	public static final String CUST_MEMO_TEXT5 = "custMemoText5";
	public static final String CUST_MEMO_TEXT6 = "custMemoText6";
	public static final String CUST_MEMO_TEXT7 = "custMemoText7";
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
	public static final String CUST_HCL1_FULL_LINEAGE = "custHcl1FullLineage";
	public static final String CUST_HCL2_FULL_LINEAGE = "custHcl2FullLineage";
	public static final String CUST_HCL3_FULL_LINEAGE = "custHcl3FullLineage";
	public static final String CUST_HCL4_FULL_LINEAGE = "custHcl4FullLineage";
	public static final String CUST_HCL5_FULL_LINEAGE = "custHcl5FullLineage";
	public static final String DOMAIN_ID = "domainId";
	public static final String VERSION = "version";
	public static final String ENTITY_VERSION = "entityVersion";
	public static final String CREATED_ON = "createdOn";
	public static final String CREATE_USER = "createUser";
	public static final String CREATE_USER_NAME = "createUserName";
	public static final String UPDATED_ON = "updatedOn";
	public static final String UPDATE_USER = "updateUser";
	public static final String UPDATE_USER_NAME = "updateUserName";
	public static final String EDITING_STATUS = "editingStatus";
	public static final String DOC_STATUS = "docStatus";
	public static final String DOC_VERSION = "docVersion";
	public static final String DOC_REVISION = "docRevision";
	/**
	 * SIZE_TEMPLATE_SIZES and SIZE_TEMPLATE_RULES are plural lower-camel strings. The singular,
	 * capitalized SizeTemplateSize and SizeTemplateRule declared below are the entity names, and
	 * they are different strings.
	 */
	public static final String SIZE_TEMPLATE_SIZES = "sizeTemplateSizes";
	public static final String SIZE_TEMPLATE_RULES = "sizeTemplateRules";
	public static final String ITEM_ENTITY_NAME = "itemEntityName";

	public static final String ITEM_ID = "itemId";
	public static final String ITEM_REVISION = "itemRevision";
	public static final String OPERATION = "operation";
	public static final String IS_FOR_REFERENCE = "isForReference";
	public static final String INTEGRATION_STATUS = "integrationStatus";
	public static final String INTEGRATION_SOURCE = "integrationSource";
	public static final String INTEGRATION_NOTE = "integrationNote";
	public static final String FIELD_ID= "fieldId";
	public static final String TRACKING_LEVEL = "trackingLevel";
	public static final String VALUE_BEFORE = "valueBefore";
	public static final String VALUE_AFTER = "valueAfter";
	public static final String PATH = "path";
	public static final String IS_LATEST = "isLatest";
	public static final String REF_NO = "refNo";
	public static final String REF_VALUE = "refValue";
	public static final String INTERNAL_SEQ_NO = "internalSeqNo";
	public static final String HUB_DOMAIN_ID = "hubDomainId";
	/**
	 * MODULE_ID and ENTITY_NAME_SIZE_TEMPLATE differ only in the case of the first letter, as in
	 * ShipmentBooking, so String.equals treats them as different values.
	 */
	public static final String MODULE_ID = "sizeTemplate";

	public static final String ENTITY_NAME_SIZE_TEMPLATE = "SizeTemplate";

	public static final String ENTITY_NAME_SIZE_TEMPLATE_HISTORY = "SizeTemplateHistory";

	public static final String ENTITY_NAME_SIZE_TEMPLATE_RULE = "SizeTemplateRule";

	public static final String ENTITY_NAME_SIZE_TEMPLATE_SIZE = "SizeTemplateSize";

	/**
	 * With an empty body, this interface carries only what EntityConstants.EditingStatus declares,
	 * and DocStatus below likewise carries only its parent's constants.
	 */
	interface EditingStatus extends EntityConstants.EditingStatus {

	}

	interface DocStatus extends EntityConstants.DocStatus {

	}

	/**
	 * This WorkflowStatus holds only the ten literals customStatus10 down to customStatus01.
	 * Unlike ShipmentBooking.WorkflowStatus it has no draft or official constant, so
	 * SizeTemplate.WorkflowStatus.DRAFT does not compile.
	 */
	interface WorkflowStatus {
		String CUSTOM_STATUS10 = "customStatus10";
		String CUSTOM_STATUS09 = "customStatus09";
		String CUSTOM_STATUS08 = "customStatus08";
		String CUSTOM_STATUS07 = "customStatus07";
		String CUSTOM_STATUS06 = "customStatus06";
		String CUSTOM_STATUS05 = "customStatus05";
		String CUSTOM_STATUS04 = "customStatus04";
		String CUSTOM_STATUS03 = "customStatus03";
		String CUSTOM_STATUS02 = "customStatus02";
		String CUSTOM_STATUS01 = "customStatus01";
	}
}
