/*
 * Holds the string identifiers for the rfq module: its module id, four entity names, camelCase
 * field keys, and nested status groups. Each field is an implicitly public static final
 * compile-time constant, so its literal is copied into readers when they compile, and editing a
 * value here requires recompiling them. The file keeps no state.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Names such as ID, BRIEF_ID and VENDOR_ID also exist, with equal values, in Qc. A class
 * implementing both must write Rfq.ID or Qc.ID, because an unqualified shared name does not
 * compile.
 */
public interface Rfq {

	/**
	 * The lower-case module id "rfq" and the entity name "Rfq" are different strings under
	 * case-sensitive comparison.
	 */
	static final String MODULE_ID = "rfq";

	/**
	 * The four entity names are "Rfq" and three names formed by appending History, Item or Vendor
	 * to it.
	 */
	static final String ENTITY_NAME_RFQ = "Rfq";

	static final String ENTITY_NAME_RFQ_HISTORY = "RfqHistory";

	static final String ENTITY_NAME_RFQ_ITEM = "RfqItem";

	static final String ENTITY_NAME_RFQ_VENDOR = "RfqVendor";

	static final String ALLOW_TO_CHANGE_SPEC = "allowToChangeSpec";

	static final String BRIEF_ID = "briefId";

	static final String COMMENTS = "comments";

	static final String COPY_EMAIL_TO_MYSELF = "copyEmailToMyself";

	static final String CREATE_USER = "createUser";

	static final String CREATE_USER_NAME = "createUserName";
	
	static final String CREATED_ON = "createdOn";

	/**
	 * The same custom key set as Qc: seven each of codelist, date, decimal, memo text, number and
	 * text, with Name companions for each codelist key. There are also five hcl keys with
	 * FullLineage companions, all with the same values as in Qc.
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

	static final String DOC_REVISION = "docRevision";

	static final String DOC_STATUS = "docStatus";

	static final String DOC_VERSION = "docVersion";

	static final String DOMAIN_ID = "domainId";

	static final String EDITING_STATUS = "editingStatus";

	static final String EMAIL = "email";

	static final String ENTITY_VERSION = "entityVersion";

	static final String EXPIRY_DATE = "expiryDate";

	static final String FIELD_ID = "fieldId";

	/**
	 * Rfq has only the single "fileId" key, while Qc also has "fileId2" through "fileId5" and
	 * matching description keys.
	 */
	static final String FILE_ID = "fileId";

	static final String HUB_DOMAIN_ID = "hubDomainId";

	static final String ID = "id";

	static final String INTEGRATION_NOTE = "integrationNote";

	static final String INTEGRATION_SOURCE = "integrationSource";

	static final String INTEGRATION_STATUS = "integrationStatus";

	static final String INTERNAL_SEQ_NO = "internalSeqNo";

	static final String IS_FOR_REFERENCE = "isForReference";

	static final String IS_LATEST = "isLatest";

	static final String ITEM_ENTITY_NAME = "itemEntityName";

	static final String ITEM_ID = "itemId";

	static final String ITEM_REVISION = "itemRevision";

	static final String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";

	static final String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";

	static final String OPERATION = "operation";

	static final String PARENT_ID = "parentId";

	static final String PATH = "path";

	static final String REF_NO = "refNo";

	static final String REF_VALUE = "refValue";

	static final String REMARKS = "remarks";

	static final String REQUESTED_BY = "requestedBy";

	static final String REQUESTED_ON = "requestedOn";

	static final String REVISION = "revision";

	static final String RFQ_ID = "rfqId";

	/**
	 * The field key "rfqItem" and the entity name "RfqItem" differ only in the first letter.
	 * "rfqVendor" and "RfqVendor" differ the same way.
	 */
	static final String RFQ_ITEM = "rfqItem";

	static final String RFQ_NO = "rfqNo";

	static final String RFQ_VENDOR = "rfqVendor";

	static final String SENT_WITH_RFQ_EXCEL = "sentWithRfqExcel";

	static final String SET_FLAG = "setFlag";

	/**
	 * This value is "shortDescription", while Qc's SHORT_DESC is "shortDesc". The two keys are
	 * different strings and cannot be swapped between modules.
	 */
	static final String SHORT_DESCRIPTION = "shortDescription";

	static final String SPEC_ID = "specId";

	static final String STATUS = "status";

	static final String TRACKING_LEVEL = "trackingLevel";

	static final String TYPE = "type";

	static final String UPDATE_USER = "updateUser";

	static final String UPDATE_USER_NAME = "updateUserName";

	static final String UPDATED_ON = "updatedOn";

	static final String VALUE_AFTER = "valueAfter";

	static final String VALUE_BEFORE = "valueBefore";

	static final String VENDOR_COMMENTS = "vendorComments";

	static final String VENDOR_ID = "vendorId";

	static final String VERSION = "version";

	static final String WITH_OPEN_COSTING = "withOpenCosting";

	/**
	 * Holds twelve values: "new" and "requested", plus the ten zero-padded customStatus01 to
	 * customStatus10 shared with the other modules. The declaration order mixes them, but that
	 * order has no effect.
	 */
	static public interface WorkflowStatus
	{
		static final String NEW = "new";

		static final String CUSTOM_STATUS03 = "customStatus03";

		static final String CUSTOM_STATUS02 = "customStatus02";

		static final String CUSTOM_STATUS01 = "customStatus01";

		static final String CUSTOM_STATUS07 = "customStatus07";

		static final String REQUESTED = "requested";

		static final String CUSTOM_STATUS06 = "customStatus06";

		static final String CUSTOM_STATUS05 = "customStatus05";

		static final String CUSTOM_STATUS04 = "customStatus04";

		static final String CUSTOM_STATUS09 = "customStatus09";

		static final String CUSTOM_STATUS08 = "customStatus08";

		static final String CUSTOM_STATUS10 = "customStatus10";

	}

	/**
	 * Adds no constants of its own and re-exposes what EntityConstants.EditingStatus declares, so
	 * values are changed in that parent.
	 */
	static public interface EditingStatus extends EntityConstants.EditingStatus
	{

	}

	/**
	 * Adds no constants of its own and re-exposes what EntityConstants.DocStatus declares, so
	 * Rfq.DocStatus.X and EntityConstants.DocStatus.X name the same field.
	 */
	static public interface DocStatus extends EntityConstants.DocStatus
	{

	}
}
