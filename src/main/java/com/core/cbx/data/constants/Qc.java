/*
 * Holds the string identifiers for the qc module: the module id, eight entity names, the camelCase
 * field keys, and nested groups of status values. Every field of an interface is implicitly
 * public, static and final, so the written static final adds nothing. Each value is a compile-time
 * constant string, so the literal is copied into any class that reads it when that class is
 * compiled; after changing a value here, recompile every user of it. No state is kept and no call
 * order applies.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Many names here, such as ID, STATUS and CUST_TEXT1, also appear with equal values in
 * Qcchecklisttemplate and Rfq. A class that implements two of these interfaces and writes such a
 * name without qualification gets an ambiguous-reference compile error, even though the values
 * match, so write Qc.ID and the like.
 */
public interface Qc {

	/**
	 * The module id is all lower case while the entity name below starts with a capital, and
	 * String.equals is case-sensitive, so "qc" and "Qc" never stand in for each other.
	 */
	static final String MODULE_ID = "qc";

	/**
	 * The ENTITY_NAME_ constants use PascalCase values. The field keys that follow use camelCase
	 * and are a separate set of strings.
	 */
	static final String ENTITY_NAME_QC = "Qc";

	static final String ENTITY_NAME_QC_ATTACHMENT = "QcAttachment";

	static final String ENTITY_NAME_QC_CHECK_LIST = "QcCheckList";

	static final String ENTITY_NAME_QC_HISTORY = "QcHistory";

	static final String ENTITY_NAME_QC_IMAGE = "QcImage";

	static final String ENTITY_NAME_QC_ITEM = "QcItem";

	static final String ENTITY_NAME_QC_ITEM_CHECK_LIST = "QcItemCheckList";

	static final String ENTITY_NAME_QUALITY_CHECKLIST_COST = "QualityChecklistCost";

	/**
	 * Each field key is its constant name turned into camelCase, for example ARRIVAL_DATE gives
	 * "arrivalDate" and CUST_MEMO_TEXT3 gives "custMemoText3".
	 */
	static final String ARRIVAL_DATE = "arrivalDate";

	static final String ATTACHMENT = "attachment";

	static final String ATTACHMENT_TYPES = "attachmentTypes";

	static final String ATTACHMENT_TYPES_VALUE = "attachmentTypesValue";

	static final String BRIEF_ID = "briefId";

	static final String CALCULATED_COST = "calculatedCost";

	static final String COST = "cost";

	static final String COST_CURRENCY = "costCurrency";

	static final String COST_CURRENCY_NAME = "costCurrencyName";

	static final String COST_TYPE = "costType";

	static final String COST_TYPE_NAME = "costTypeName";

	static final String CREATE_USER = "createUser";

	static final String CREATE_USER_NAME = "createUserName";

	static final String CREATED_ON = "createdOn";

	static final String CURRENCY = "currency";

	static final String CURRENCY_NAME = "currencyName";

	/**
	 * The custom keys come in groups of seven for codelist, date, decimal, memo text, number and
	 * text, and one group of five for hcl. Each codelist key has a companion key with a "Name"
	 * suffix, such as "custCodelist1" and "custCodelist1Name".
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
	 * Each hcl key is paired with a FullLineage key, such as "custHcl1" with
	 * "custHcl1FullLineage". There are only five of these pairs, not seven.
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

	static final String DOC_REVISION = "docRevision";

	static final String DOC_STATUS = "docStatus";

	static final String DOC_VERSION = "docVersion";

	static final String DOMAIN_ID = "domainId";

	static final String EDITING_STATUS = "editingStatus";

	static final String ENTITY_VERSION = "entityVersion";

	static final String EX_FACTORY_DATE = "exFactoryDate";

	static final String FIELD_ID = "fieldId";

	static final String FILE_DESC = "fileDesc";

	static final String FILE_DESC2 = "fileDesc2";

	static final String FILE_DESC3 = "fileDesc3";

	static final String FILE_DESC4 = "fileDesc4";

	static final String FILE_DESC5 = "fileDesc5";

	/**
	 * The first file id and file description keys have no digit, so the set is "fileId", "fileId2"
	 * through "fileId5". Code that builds "fileId" + n for n from 1 to 5 would produce "fileId1",
	 * which is not one of these keys.
	 */
	static final String FILE_ID = "fileId";

	static final String FILE_ID2 = "fileId2";

	static final String FILE_ID3 = "fileId3";

	static final String FILE_ID4 = "fileId4";

	static final String FILE_ID5 = "fileId5";

	static final String FORWARDER_DATE = "forwarderDate";

	static final String HUB_DOMAIN_ID = "hubDomainId";

	static final String ID = "id";

	static final String IMAGE_TYPES = "imageTypes";

	static final String IMAGE_TYPES_VALUE = "imageTypesValue";

	static final String IN_DC_DATE = "inDcDate";

	static final String INTEGRATION_NOTE = "integrationNote";

	static final String INTEGRATION_SOURCE = "integrationSource";

	static final String INTEGRATION_STATUS = "integrationStatus";

	static final String INTERNAL_SEQ_NO = "internalSeqNo";

	static final String IS_FOR_REFERENCE = "isForReference";

	static final String IS_LATEST = "isLatest";

	static final String ITEM_CHECK_LIST = "itemCheckList";

	static final String ITEM_ENTITY_NAME = "itemEntityName";

	static final String ITEM_ID = "itemId";

	static final String ITEM_REVISION = "itemRevision";

	static final String LAST_MODIFIED_BY = "lastModifiedBy";

	static final String LAST_MODIFIED_ON = "lastModifiedOn";

	static final String NOTES = "notes";

	static final String OPERATION = "operation";

	static final String PARENT_ID = "parentId";

	static final String PATH = "path";

	static final String PLAN_START_DATE = "planStartDate";

	/**
	 * "qcAttachments" differs from the entity name "QcAttachment" in its first letter and trailing
	 * s. The two are distinct strings, and the same holds for QC_IMAGES and
	 * QUALITY_CHECKLIST_COSTS.
	 */
	static final String QC_ATTACHMENTS = "qcAttachments";

	static final String QC_CHECK_LIST = "qcCheckList";

	static final String QC_ID = "qcId";

	static final String QC_IMAGES = "qcImages";

	static final String QC_ITEM = "qcItem";

	static final String QC_ITEM_CHECK_LIST = "qcItemCheckList";

	static final String QC_NO = "qcNo";

	static final String QUALITY_CHECKLIST_COSTS = "qualityChecklistCosts";

	static final String REF_NO = "refNo";

	static final String REF_VALUE = "refValue";

	static final String REMARKS = "remarks";

	static final String RESULT = "result";

	static final String RESULT_NAME = "resultName";

	static final String REVISION = "revision";

	static final String SEQ_NO = "seqNo";

	static final String SHIPMENT_CHECK_LIST = "shipmentCheckList";

	static final String SHIPMENT_DATE = "shipmentDate";

	static final String SHORT_DESC = "shortDesc";

	static final String SPEC_ID = "specId";

	static final String STAGE = "stage";

	static final String STAGE_NAME = "stageName";

	static final String STATUS = "status";

	static final String STATUS_NAME = "statusName";

	static final String TOTAL_COST = "totalCost";

	static final String TRACKING_LEVEL = "trackingLevel";

	static final String TYPE = "type";

	static final String TYPE_NAME = "typeName";

	static final String UPDATE_USER = "updateUser";

	static final String UPDATE_USER_NAME = "updateUserName";

	static final String UPDATED_ON = "updatedOn";

	static final String VALUE_AFTER = "valueAfter";

	static final String VALUE_BEFORE = "valueBefore";

	static final String VENDOR_ID = "vendorId";

	static final String VERSION = "version";

	static final String VPO_ID = "vpoId";

	static final String VPO_SHIPMENT_ID = "vpoShipmentId";

	/**
	 * Ten custom statuses, customStatus01 to customStatus10, with two-digit zero-padded numbers,
	 * so the first is "customStatus01" and not "customStatus1". They are declared out of numeric
	 * order; declaration order has no effect on interface constants.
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
	 * Declares nothing of its own and inherits every constant of EntityConstants.EditingStatus.
	 * Qc.EditingStatus.X is therefore the same field as EntityConstants.EditingStatus.X, and its
	 * value is set there.
	 */
	static public interface EditingStatus extends EntityConstants.EditingStatus
	{

	}

	/**
	 * Empty like EditingStatus above, so it only re-exposes the constants of
	 * EntityConstants.DocStatus under the Qc name. Values are changed in the parent interface.
	 */
	static public interface DocStatus extends EntityConstants.DocStatus
	{

	}
}
