/*
 * Holds string constants for a module whose entity names are LabelProfile, LabelProfileHistory and
 * LabelProfileRule, with a key for each field and three nested groups of status values. Nothing
 * here runs: every member is a compile-time constant String, so the compiler copies each value
 * into the classes that read it, and a changed value reaches those classes only once they are
 * recompiled too. Many keys, such as CREATE_USER, DOC_STATUS and the CUST_ series, repeat with
 * identical values in LetterOfCredit, so a class implementing both interfaces must qualify such a
 * name, because a bare CREATE_USER there is an ambiguous reference and does not compile.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Interface fields are implicitly public, static and final, so the explicit modifiers below change
 * nothing; the interface declares no methods and serves only as a namespace for these keys.
 */
public interface LabelProfile {

	/**
	 * MODULE_ID starts lowercase while the ENTITY_NAME_ values start uppercase, so the module key
	 * "labelProfile" and the entity name "LabelProfile" are different strings under case-sensitive
	 * comparison.
	 */
	public static final String MODULE_ID = "labelProfile";
	public static final String ENTITY_NAME_LABEL_PROFILE = "LabelProfile";
	public static final String ENTITY_NAME_LABEL_PROFILE_HISTORY = "LabelProfileHistory";
	public static final String ENTITY_NAME_LABEL_PROFILE_RULE = "LabelProfileRule";

	/**
	 * From here the field keys are sorted by constant name, and most values are the lower camel
	 * case form of that name, so CREATE_USER_NAME becomes "createUserName".
	 */
	public static final String CODE = "code";
	public static final String CONDITION = "condition";
	public static final String CREATE_USER = "createUser";
	public static final String CREATE_USER_NAME = "createUserName";
	public static final String CREATED_ON = "createdOn";
	/**
	 * Custom slots come in numbered runs: code lists, dates, decimals, memo texts, numbers and
	 * texts from 1 to 7, and HCL keys from 1 to 5. Each code-list key has a companion ending in
	 * Name, and each HCL key has one ending in FullLineage.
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
	public static final String CUST_DATE1 = "custDate1";
	public static final String CUST_DATE2 = "custDate2";
	public static final String CUST_DATE3 = "custDate3";
	public static final String CUST_DATE4 = "custDate4";
	public static final String CUST_DATE5 = "custDate5";
	public static final String CUST_DATE6 = "custDate6";
	public static final String CUST_DATE7 = "custDate7";
	public static final String CUST_DECIMAL1 = "custDecimal1";
	public static final String CUST_DECIMAL2 = "custDecimal2";
	public static final String CUST_DECIMAL3 = "custDecimal3";
	public static final String CUST_DECIMAL4 = "custDecimal4";
	public static final String CUST_DECIMAL5 = "custDecimal5";
	public static final String CUST_DECIMAL6 = "custDecimal6";
	public static final String CUST_DECIMAL7 = "custDecimal7";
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
	public static final String CUST_MEMO_TEXT1 = "custMemoText1";
	public static final String CUST_MEMO_TEXT2 = "custMemoText2";
	public static final String CUST_MEMO_TEXT3 = "custMemoText3";
	public static final String CUST_MEMO_TEXT4 = "custMemoText4";
	public static final String CUST_MEMO_TEXT5 = "custMemoText5";
	public static final String CUST_MEMO_TEXT6 = "custMemoText6";
	public static final String CUST_MEMO_TEXT7 = "custMemoText7";
	public static final String CUST_NUMBER1 = "custNumber1";
	public static final String CUST_NUMBER2 = "custNumber2";
	public static final String CUST_NUMBER3 = "custNumber3";
	public static final String CUST_NUMBER4 = "custNumber4";
	public static final String CUST_NUMBER5 = "custNumber5";
	public static final String CUST_NUMBER6 = "custNumber6";
	public static final String CUST_NUMBER7 = "custNumber7";
	public static final String CUST_TEXT1 = "custText1";
	public static final String CUST_TEXT2 = "custText2";
	public static final String CUST_TEXT3 = "custText3";
	public static final String CUST_TEXT4 = "custText4";
	public static final String CUST_TEXT5 = "custText5";
	public static final String CUST_TEXT6 = "custText6";
	public static final String CUST_TEXT7 = "custText7";
	public static final String DESCRIPTION = "description";
	public static final String DOC_REVISION = "docRevision";
	public static final String DOC_STATUS = "docStatus";
	public static final String DOC_VERSION = "docVersion";
	public static final String DOMAIN_ID = "domainId";
	public static final String EDITING_STATUS = "editingStatus";
	public static final String ENTITY_VERSION = "entityVersion";
	public static final String FIELD_ID = "fieldId";
	public static final String FILE_ID = "fileId";
	public static final String HUB_DOMAIN_ID = "hubDomainId";
	public static final String ID = "id";
	public static final String INTEGRATION_NOTE = "integrationNote";
	public static final String INTEGRATION_SOURCE = "integrationSource";
	public static final String INTEGRATION_STATUS = "integrationStatus";
	public static final String INTERNAL_SEQ_NO = "internalSeqNo";
	public static final String IS_FOR_REFERENCE = "isForReference";
	public static final String IS_LATEST = "isLatest";
	public static final String ITEM_ENTITY_NAME = "itemEntityName";
	public static final String ITEM_ID = "itemId";
	public static final String ITEM_REVISION = "itemRevision";
	/**
	 * LABEL_PROFILE_RULE ("labelProfileRule") differs from ENTITY_NAME_LABEL_PROFILE_RULE
	 * ("LabelProfileRule") only in the case of its first letter, so the two cannot stand in for
	 * each other where strings are matched exactly.
	 */
	public static final String LABEL_PROFILE_RULE = "labelProfileRule";
	public static final String OPERATION = "operation";
	public static final String PARENT_ID = "parentId";
	public static final String PATH = "path";
	public static final String PRIORITY = "priority";
	public static final String REF_NO = "refNo";
	public static final String REF_VALUE = "refValue";
	public static final String REMARK = "remark";
	public static final String REVISION = "revision";
	public static final String STATUS = "status";
	public static final String TRACKING_LEVEL = "trackingLevel";
	public static final String TYPE = "type";
	public static final String TYPE_NAME = "typeName";

	public static final String UPDATE_USER = "updateUser";
	public static final String UPDATE_USER_NAME = "updateUserName";
	public static final String UPDATED_ON = "updatedOn";
	public static final String VALUE_AFTER = "valueAfter";
	public static final String VALUE_BEFORE = "valueBefore";
	public static final String VERSION = "version";

	/**
	 * DocStatus and EditingStatus add no members, so every constant they expose is inherited from
	 * the matching interface in EntityConstants and has the same value through either name.
	 */
	public interface DocStatus extends EntityConstants.DocStatus {
	}

	public interface EditingStatus extends EntityConstants.EditingStatus {
	}

	/**
	 * Member interfaces are implicitly static, so the modifier here changes nothing. The ten
	 * values run from customStatus01 to customStatus10 and are declared out of numeric order,
	 * which has no effect on constants. Unlike LetterOfCredit.WorkflowStatus, this group has no
	 * draft or official value.
	 */
	public static interface WorkflowStatus {
		public final static String CUSTOM_STATUS03 = "customStatus03";
		public final static String CUSTOM_STATUS02 = "customStatus02";
		public final static String CUSTOM_STATUS01 = "customStatus01";
		public final static String CUSTOM_STATUS07 = "customStatus07";
		public final static String CUSTOM_STATUS06 = "customStatus06";
		public final static String CUSTOM_STATUS05 = "customStatus05";
		public final static String CUSTOM_STATUS04 = "customStatus04";
		public final static String CUSTOM_STATUS09 = "customStatus09";
		public final static String CUSTOM_STATUS08 = "customStatus08";
		public final static String CUSTOM_STATUS10 = "customStatus10";
	}

}
