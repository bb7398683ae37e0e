/*
 * Holds the string identifiers for the qcchecklisttemplate module: its module id, four entity
 * names, camelCase field keys, and nested status groups. Interface fields are implicitly public,
 * static and final, and these compile-time constant strings are copied into their readers at
 * compile time, so changing one here needs those readers recompiled. Nothing here holds state.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Shares names such as ID, STAGE and CUST_DATE1, with equal values, with Qc and Rfq. A class
 * implementing more than one of them must qualify such names, as in Qcchecklisttemplate.ID, or the
 * reference is ambiguous and does not compile.
 */
public interface Qcchecklisttemplate {

	/**
	 * This value differs from ENTITY_NAME_QC_CHECKLIST_TEMPLATE only in letter case. equals tells
	 * them apart, but equalsIgnoreCase would treat them as equal.
	 */
	static final String MODULE_ID = "qcchecklisttemplate";

	/**
	 * All four entity names begin with "QcChecklistTemplate". A startsWith check on that prefix
	 * matches every one of them, including the base name itself.
	 */
	static final String ENTITY_NAME_QC_CHECKLIST_TEMPLATE = "QcChecklistTemplate";

	static final String ENTITY_NAME_QC_CHECKLIST_TEMPLATE_DETAIL = "QcChecklistTemplateDetail";

	static final String ENTITY_NAME_QC_CHECKLIST_TEMPLATE_HISTORY = "QcChecklistTemplateHistory";

	static final String ENTITY_NAME_QC_CHECKLIST_TEMPLATE_RULE = "QcChecklistTemplateRule";

	/**
	 * Like STAGE with STAGE_NAME and TYPE with TYPE_NAME, this key has a companion with a "Name"
	 * suffix, so "applyTo" and "applyToName" are two separate keys.
	 */
	static final String APPLY_TO = "applyTo";

	static final String APPLY_TO_NAME = "applyToName";

	static final String CONDITION = "condition";

	static final String CREATE_USER = "createUser";

	static final String CREATE_USER_NAME = "createUserName";

	static final String CREATED_ON = "createdOn";

	/**
	 * The custom keys match Qc's set exactly. There are seven each of codelist, date, decimal,
	 * memo text, number and text, each codelist key has a Name companion, and the values are the
	 * same strings as in Qc.
	 */
	static final String CUST_CODELIST1 = "custCodelist1";

	static final String CUST_CODELIST1_NAME = "custCodelist1Name";

	static final String CUST_CODELIST2 = "custCodelist2";

	static final String CUST_CODELIST2_NAME = "custCodelist2Name";

	static final String CUST_CODELIST3 = "custCodelist3";

	static final String CUST_CODELIST3_NAME = "custCodelist3Name";

	static final String CUST_CODELIST4 = "custCodelist4";

	static final String CUST_CODELIST4_NAME = "custCodelist4Name";

	static final String CUST_CODELIST5 = "custCodelist5";

	static final String CUST_CODELIST5_NAME = "custCodelist5Name";

	static final String CUST_CODELIST6 = "custCodelist6";

	static final String CUST_CODELIST6_NAME = "custCodelist6Name";

	static final String CUST_CODELIST7 = "custCodelist7";

	static final String CUST_CODELIST7_NAME = "custCodelist7Name";

	static final String CUST_DATE1 = "custDate1";

	static final String CUST_DATE2 = "custDate2";

	static final String CUST_DATE3 = "custDate3";

	static final String CUST_DATE4 = "custDate4";

	static final String CUST_DATE5 = "custDate5";

	static final String CUST_DATE6 = "custDate6";

	static final String CUST_DATE7 = "custDate7";

	static final String CUST_DECIMAL1 = "custDecimal1";

	static final String CUST_DECIMAL2 = "custDecimal2";

	static final String CUST_DECIMAL3 = "custDecimal3";

	static final String CUST_DECIMAL4 = "custDecimal4";

	static final String CUST_DECIMAL5 = "custDecimal5";

	static final String CUST_DECIMAL6 = "custDecimal6";

	static final String CUST_DECIMAL7 = "custDecimal7";

	/**
	 * Five hcl keys, each paired with a FullLineage key, for example "custHcl2" and
	 * "custHcl2FullLineage".
	 */
	static final String CUST_HCL1 = "custHcl1";

	static final String CUST_HCL1_FULL_LINEAGE = "custHcl1FullLineage";

	static final String CUST_HCL2 = "custHcl2";

	static final String CUST_HCL2_FULL_LINEAGE = "custHcl2FullLineage";

	static final String CUST_HCL3 = "custHcl3";

	static final String CUST_HCL3_FULL_LINEAGE = "custHcl3FullLineage";

	static final String CUST_HCL4 = "custHcl4";

	static final String CUST_HCL4_FULL_LINEAGE = "custHcl4FullLineage";

	static final String CUST_HCL5 = "custHcl5";

	static final String CUST_HCL5_FULL_LINEAGE = "custHcl5FullLineage";

	static final String CUST_MEMO_TEXT1 = "custMemoText1";

	static final String CUST_MEMO_TEXT2 = "custMemoText2";

	static final String CUST_MEMO_TEXT3 = "custMemoText3";

	static final String CUST_MEMO_TEXT4 = "custMemoText4";

	static final String CUST_MEMO_TEXT5 = "custMemoText5";

	static final String CUST_MEMO_TEXT6 = "custMemoText6";

	static final String CUST_MEMO_TEXT7 = "custMemoText7";

	static final String CUST_NUMBER1 = "custNumber1";

	static final String CUST_NUMBER2 = "custNumber2";

	static final String CUST_NUMBER3 = "custNumber3";

	static final String CUST_NUMBER4 = "custNumber4";

	static final String CUST_NUMBER5 = "custNumber5";

	static final String CUST_NUMBER6 = "custNumber6";

	static final String CUST_NUMBER7 = "custNumber7";

	static final String CUST_TEXT1 = "custText1";

	static final String CUST_TEXT2 = "custText2";

	static final String CUST_TEXT3 = "custText3";

	static final String CUST_TEXT4 = "custText4";

	static final String CUST_TEXT5 = "custText5";

	static final String CUST_TEXT6 = "custText6";

	static final String CUST_TEXT7 = "custText7";

	static final String DESCRIPTION = "description";

	static final String DISABLED = "disabled";

	static final String DOC_REVISION = "docRevision";

	static final String DOC_STATUS = "docStatus";

	static final String DOC_VERSION = "docVersion";

	static final String DOMAIN_ID = "domainId";

	static final String EDITING_STATUS = "editingStatus";

	static final String ENTITY_VERSION = "entityVersion";

	static final String FIELD_ID = "fieldId";

	static final String HUB_DOMAIN_ID = "hubDomainId";

	static final String ID = "id";

	static final String INTEGRATION_NOTE = "integrationNote";

	static final String INTEGRATION_SOURCE = "integrationSource";

	static final String INTEGRATION_STATUS = "integrationStatus";

	static final String INTERNAL_SEQ_NO = "internalSeqNo";

	static final String IS_FOR_REFERENCE = "isForReference";

	static final String IS_LATEST = "isLatest";

	static final String ITEM_DESC = "itemDesc";

	static final String ITEM_ENTITY_NAME = "itemEntityName";

	static final String ITEM_ID = "itemId";

	static final String ITEM_REVISION = "itemRevision";

	static final String NAME = "name";

	static final String OPERATION = "operation";

	static final String PARENT_ID = "parentId";

	static final String PATH = "path";

	static final String PRIORITY = "priority";

	/**
	 * "qcChecklistTemplateDetail" differs from the entity name "QcChecklistTemplateDetail" only in
	 * its first letter. The rule key and rule entity name differ the same way, so a case-sensitive
	 * lookup keyed by one will not find the other.
	 */
	static final String QC_CHECKLIST_TEMPLATE_DETAIL = "qcChecklistTemplateDetail";

	static final String QC_CHECKLIST_TEMPLATE_RULE = "qcChecklistTemplateRule";

	static final String REF_NO = "refNo";

	static final String REF_VALUE = "refValue";

	static final String REVISION = "revision";

	static final String SEQ_NO = "seqNo";

	static final String STAGE = "stage";

	static final String STAGE_NAME = "stageName";

	static final String STATUS = "status";

	static final String TRACKING_LEVEL = "trackingLevel";

	static final String TYPE = "type";

	static final String TYPE_NAME = "typeName";

	static final String UPDATE_USER = "updateUser";

	static final String UPDATE_USER_NAME = "updateUserName";

	static final String UPDATED_ON = "updatedOn";

	static final String VALUE_AFTER = "valueAfter";

	static final String VALUE_BEFORE = "valueBefore";

	static final String VERSION = "version";

	/**
	 * Holds the same ten values as Qc.WorkflowStatus, customStatus01 through customStatus10,
	 * zero-padded to two digits. Unlike Rfq.WorkflowStatus, it has no NEW or REQUESTED value.
	 */
	static public interface WorkflowStatus
	{
		static final String CUSTOM_STATUS03 = "customStatus03";

		static final String CUSTOM_STATUS02 = "customStatus02";

		static final String CUSTOM_STATUS01 = "customStatus01";

		static final String CUSTOM_STATUS07 = "customStatus07";

		static final String CUSTOM_STATUS06 = "customStatus06";

		static final String CUSTOM_STATUS05 = "customStatus05";

		static final String CUSTOM_STATUS04 = "customStatus04";

		static final String CUSTOM_STATUS09 = "customStatus09";

		static final String CUSTOM_STATUS08 = "customStatus08";

		static final String CUSTOM_STATUS10 = "customStatus10";

	}

	/**
	 * Adds no constants of its own and exposes the inherited EntityConstants.EditingStatus values
	 * under this module's name.
	 */
	static public interface EditingStatus extends EntityConstants.EditingStatus
	{

	}
	/**
	 * Adds no constants of its own and exposes the inherited EntityConstants.DocStatus values
	 * under this module's name.
	 */
	static public interface DocStatus extends EntityConstants.DocStatus
	{

	}
}
