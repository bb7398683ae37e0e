/*
 * Holds string keys for the Claim module. It defines entity names for the claim and its
 * attachment, history, image and shipment-item child entities, the field names those entities use,
 * a module id, and nested interfaces for document, editing and workflow status values. All members
 * are implicitly public static final Strings that callers read directly, with no shared state or
 * call order. Many keys, such as ID, the custom field sets and the integration keys, carry the
 * same names and values as in CbxSample, so those fields use identical strings in both modules.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

public interface Claim {
	String ENTITY_NAME_CLAIM = "Claim";
	String ENTITY_NAME_CLAIM_ATTACHMENT = "ClaimAttachment";
	String ENTITY_NAME_CLAIM_HISTORY = "ClaimHistory";
	String ENTITY_NAME_CLAIM_IMAGE = "ClaimImage";
	String ENTITY_NAME_CLAIM_SHIPMENT_ITEM = "ClaimShipmentItem";
	
	/**
	 * Attachment and image keys each come in threes: a value key, a Type key and a TypeValue key,
	 * as image, imageType and imageTypeValue.
	 */
	String ATTACHMENT = "attachment";
	String ATTACHMENT_TYPE = "attachmentType";
	String ATTACHMENT_TYPE_VALUE = "attachmentTypeValue";
	/**
	 * The plural keys claimAttachments, claimImages and claimShipmentItems are lower-case plural
	 * forms of the child entity names above, such as claimImages beside ClaimImage.
	 */
	String CLAIM_ATTACHMENTS = "claimAttachments";
	String CLAIM_DATE = "claimDate";
	String CLAIM_ID = "claimId";
	String CLAIM_IMAGES = "claimImages";
	String CLAIM_NO = "claimNo";
	String CLAIM_NOTES = "claimNotes";
	String CLAIM_REASON = "claimReason";
	String CLAIM_REASON_NAME = "claimReasonName";
	String CLAIM_SHIPMENT_ITEMS = "claimShipmentItems";
	String CLAIM_TYPE = "claimType";
	String CLAIM_TYPE_NAME = "claimTypeName";
	/**
	 * Here the user keys have Name companions, createUser with createUserName and updateUser with
	 * updateUserName, whereas CbxSample declares only createUser and updateUser.
	 */
	String CREATE_USER = "createUser";
	String CREATE_USER_NAME = "createUserName";
	String CREATED_ON = "createdOn";
	String CURRENCY = "currency";
	String CURRENCY_NAME = "currencyName";
	/**
	 * The custom keys repeat the CbxSample sets exactly. There are seven each of codelists with
	 * Name partners, dates, decimals, memo texts, numbers and texts, plus five Hcl keys with
	 * FullLineage partners.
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
	String CUSTOMER = "customer";
	String DESCRIPTION = "description";
	String DOC_REVISION = "docRevision";
	String DOC_STATUS = "docStatus";
	String DOC_VERSION = "docVersion";
	String DOMAIN_ID = "domainId";
	String EDITING_STATUS = "editingStatus";
	String ENTITY_VERSION = "entityVersion";
	String FIELD_ID = "fieldId";
	String FINAL_AMOUNT = "finalAmount";
	String HUB_DOMAIN_ID = "hubDomainId";
	String ID = "id";
	String IMAGE = "image";
	String IMAGE_TYPE = "imageType";
	String IMAGE_TYPE_VALUE = "imageTypeValue";
	String INITIAL_AMOUNT = "initialAmount";
	String INTEGRATION_NOTE = "integrationNote";
	String INTEGRATION_SOURCE = "integrationSource";
	String INTEGRATION_STATUS = "integrationStatus";
	String INTERNAL_SEQ_NO = "internalSeqNo";
	String IS_DEFAULT = "isDefault";
	String IS_FOR_REFERENCE = "isForReference";
	String IS_LATEST = "isLatest";
	String ITEM_ENTITY_NAME = "itemEntityName";
	String ITEM_ID = "itemId";
	String ITEM_REVISION = "itemRevision";
	String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
	String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
	String NOTES = "notes";
	String OPERATION = "operation";
	String PARENT_ID = "parentId";
	String PATH = "path";
	String QTY_SHIPPED = "qtyShipped";
	String REF_DOC_DATE = "refDocDate";
	String REF_DOC_NO = "refDocNo";
	String REF_NO = "refNo";
	String REF_VALUE = "refValue";
	String REVISION = "revision";
	String SHIPMENT_ADVICE_ID = "shipmentAdviceId";
	String SHIPMENT_ADVICE_NO = "shipmentAdviceNo";
	String SHORT_DESCRIPTION = "shortDescription";
	String STATUS = "status";
	String TRACKING_LEVEL = "trackingLevel";
	String TYPE = "type";
	String UPDATE_USER = "updateUser";
	String UPDATE_USER_NAME = "updateUserName";
	String UPDATED_ON = "updatedOn";
	String VALUE_AFTER = "valueAfter";
	String VALUE_BEFORE = "valueBefore";
	String VENDOR = "vendor";
	/**
	 * The value keeps upper-case PO, "vendorPO", and vendorPOShipmentItem follows the same
	 * spelling. Case-sensitive lookups must use it exactly.
	 */
	String VENDOR_PO = "vendorPO";
	String VENDOR_PO_SHIPMENT_ITEM = "vendorPOShipmentItem";
	String VERSION = "version";
	
	/**
	 * This is the module id "claim", which differs from ENTITY_NAME_CLAIM only in the case of its
	 * first letter, so a case-sensitive comparison treats the two as different keys.
	 */
	String MODULE_ID = "claim";

	/**
	 * Declares no constants of its own, so any value reached through Claim.DocStatus comes from
	 * EntityConstants.DocStatus.
	 */
	public static interface DocStatus extends EntityConstants.DocStatus {
	}
	
	/**
	 * Likewise, it adds nothing beyond what EntityConstants.EditingStatus declares.
	 */
	public static interface EditingStatus extends EntityConstants.EditingStatus {
	}
	
	/**
	 * These are ten generic statuses, customStatus01 through customStatus10. They are declared out
	 * of numeric order, but each is a separate constant, so that order changes no value. The
	 * two-digit suffixes keep plain string order matching numeric order; for example,
	 * customStatus09 sorts before customStatus10.
	 */
	public static interface WorkflowStatus {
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
}
