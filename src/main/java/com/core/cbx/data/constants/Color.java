/*
 * Names entity types, record field keys and status groups for the Color module as string
 * constants, so other code can refer to them by symbol instead of by literal. Every field of an
 * interface is implicitly public static final, and each String here is a compile-time constant. A
 * compile-time constant is copied into every class that reads it, so changing a value needs the
 * code that uses it to be recompiled as well. The three nested interfaces group status keys, and
 * two of them only inherit constants from EntityConstants.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

public interface Color {

	/**
	 * Entity names are capitalised strings ("Color", "ColorHistory", "ColorRules"), while the
	 * field keys below are lowerCamel, so the two kinds cannot be mixed up by value.
	 */
	String ENTITY_NAME_COLOR = "Color";
	String ENTITY_NAME_COLOR_HISTORY = "ColorHistory";
	String ENTITY_NAME_COLOR_RULES = "ColorRules";
	
	/**
	 * Field keys are kept in alphabetical order of the constant name, and the value is always the
	 * constant name turned into lowerCamel, for example ALT_LABEL to "altLabel".
	 */
	String ALT_LABEL = "altLabel";
	String ATTACHMENT = "attachment";
	String CATEGORIES = "categories";
	/**
	 * Several keys come in pairs, a base key and the same key with a "Value" or "Name" suffix
	 * (categories/categoriesValue, createUser/createUserName), and each side of a pair has its own
	 * constant.
	 */
	String CATEGORIES_VALUE = "categoriesValue";
	String CMYK_CODE = "cmykCode";
	String CODE = "code";
	String CODE_TYPE = "codeType";
	String CODE_TYPE_NAME = "codeTypeName";
	String COLOR_ID = "colorId";
	String COLOR_RULES = "colorRules";
	String CONDITION = "condition";
	String CREATE_USER = "createUser";
	String CREATE_USER_NAME = "createUserName";
	String CREATED_ON = "createdOn";
	/**
	 * The custom slots run 1 to 7 for each kind (codelist, date, decimal, memo text, number,
	 * text), and only the codelist slots have a companion "Name" key.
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
	 * The custHcl slots stop at 5, not 7, and each one is paired with a "FullLineage" key, so
	 * there are ten keys in this group.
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
	String DESCRIPTION = "description";
	String DOC_REVISION = "docRevision";
	String DOC_STATUS = "docStatus";
	String DOC_VERSION = "docVersion";
	String DOMAIN_ID = "domainId";
	String EDITING_STATUS = "editingStatus";
	String ENTITY_VERSION = "entityVersion";
	String FIELD_ID = "fieldId";
	String HEX_CODE = "hexCode";
	String HSV_CODE = "hsvCode";
	String HUB_DOMAIN_ID = "hubDomainId";
	String ID = "id";
	String INTEGRATION_NOTE = "integrationNote";
	String INTEGRATION_SOURCE = "integrationSource";
	String INTEGRATION_STATUS = "integrationStatus";
	String INTERNAL_SEQ_NO = "internalSeqNo";
	String IS_FOR_REFERENCE = "isForReference";
	String IS_LATEST = "isLatest";
	String ITEM_ENTITY_NAME = "itemEntityName";
	String ITEM_ID = "itemId";
	String ITEM_REVISION = "itemRevision";
	String LABEL = "label";
	String OPERATION = "operation";
	String PALETTES = "palettes";
	String PALETTES_VALUE = "palettesValue";
	String PARENT_ID = "parentId";
	String PATH = "path";
	String PRIORITY = "priority";
	String REF_NO = "refNo";
	String REF_VALUE = "refValue";
	String REVISION = "revision";
	String RGB_CODE = "rgbCode";
	String SHORT_DESC = "shortDesc";
	String STATUS = "status";
	String TRACKING_LEVEL = "trackingLevel";
	String TYPE = "type";
	String UPDATE_USER = "updateUser";
	String UPDATE_USER_NAME = "updateUserName";
	String UPDATED_ON = "updatedOn";
	String VALUE_AFTER = "valueAfter";
	String VALUE_BEFORE = "valueBefore";
	String VERSION = "version";

	/**
	 * MODULE_ID is the lowercase "color", which differs from ENTITY_NAME_COLOR ("Color") only in
	 * case, so comparisons between the two must not ignore case.
	 */
	String MODULE_ID = "color";
	
	/**
	 * Declares no members of its own, so Color.EditingStatus.X reaches the constants inherited
	 * from EntityConstants.EditingStatus under this module's name.
	 */
	interface EditingStatus extends EntityConstants.EditingStatus {
	}

	/**
	 * Holds ten keys, customStatus01 to customStatus10, written out of numeric order; the order of
	 * declaration has no effect on the values.
	 */
	interface WorkflowStatus {
		String CUSTOM_STATUS03 = "customStatus03";
		String CUSTOM_STATUS02 = "customStatus02";
		String CUSTOM_STATUS01 = "customStatus01";
		String CUSTOM_STATUS07 = "customStatus07";
		String CUSTOM_STATUS06 = "customStatus06";
		String CUSTOM_STATUS05 = "customStatus05";
		String CUSTOM_STATUS04 = "customStatus04";
		String CUSTOM_STATUS09 = "customStatus09";
		String CUSTOM_STATUS08 = "customStatus08";
		String CUSTOM_STATUS10 = "customStatus10";
	}
	
	/**
	 * Declares no members, so it only re-exposes EntityConstants.DocStatus under Color.
	 */
	interface DocStatus extends EntityConstants.DocStatus {
	}
}
