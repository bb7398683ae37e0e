/*
 * Gathers string keys for the ArtworkPackaging entity, its child entities and their attributes,
 * plus three nested status interfaces. As interface fields, the constants are implicitly public,
 * static and final. Two of the nested interfaces add nothing of their own and only expose the
 * shared EntityConstants status values under this entity's name. WorkflowStatus extends nothing
 * and declares no constants.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * @desc Entity ArtworkPackaging constants
 */
public interface ArtworkPackaging {
	/**
	 * Declares no members of its own; it makes the EntityConstants.EditingStatus constants
	 * reachable as ArtworkPackaging.EditingStatus.
	 */
	public interface EditingStatus extends EntityConstants.EditingStatus {
	}

	/**
	 * Likewise re-exposes the EntityConstants.DocStatus constants under this entity's name without
	 * adding any.
	 */
	public interface DocStatus extends EntityConstants.DocStatus {
	}

	/**
	 * Unlike the two interfaces above, this extends nothing and holds no constants.
	 */
	public interface WorkflowStatus  {
	}

	// Entity ArtworkPackaging
	String ENTITY_NAME_ARTWORK_PACKAGING = "ArtworkPackaging";
	/**
	 * Each child entity name is the parent name ArtworkPackaging followed by a suffix, for example
	 * Artwork giving ArtworkPackagingArtwork; the eight names are in alphabetical order.
	 */
	String ENTITY_NAME_ARTWORK_PACKAGING_ARTWORK = "ArtworkPackagingArtwork";
	String ENTITY_NAME_ARTWORK_PACKAGING_ATTACH = "ArtworkPackagingAttach";
	String ENTITY_NAME_ARTWORK_PACKAGING_COSTING = "ArtworkPackagingCosting";
	String ENTITY_NAME_ARTWORK_PACKAGING_HISTORY = "ArtworkPackagingHistory";
	String ENTITY_NAME_ARTWORK_PACKAGING_IMAGE = "ArtworkPackagingImage";
	String ENTITY_NAME_ARTWORK_PACKAGING_INFO = "ArtworkPackagingInfo";
	String ENTITY_NAME_ARTWORK_PACKAGING_ITEM = "ArtworkPackagingItem";

	// attribute
	String APPROVAL_DATE = "approvalDate";
	/**
	 * Attribute keys are listed alphabetically by value, from approvalDate through version, with
	 * MODULE_ID added after them. Each key is the constant name written in camel case.
	 */
	String ARTWORK_DESC = "artworkDesc";
	String ARTWORK_PACKAGING_ARTWORKS = "artworkPackagingArtworks";
	String ARTWORK_PACKAGING_ATTACHMENTS = "artworkPackagingAttachments";
	String ARTWORK_PACKAGING_COSTINGS = "artworkPackagingCostings";
	String ARTWORK_PACKAGING_IMAGES = "artworkPackagingImages";
	String ARTWORK_PACKAGING_INFORMATIONS = "artworkPackagingInformations";
	String ARTWORK_PACKAGING_ITEMS = "artworkPackagingItems";
	String ARTWORK_STATUS = "artworkStatus";
	String ARTWORK_STATUS_NAME = "artworkStatusName";
	String ATTACHMENT_TYPES = "attachmentTypes";
	String ATTACHMENT_TYPES_VALUE = "attachmentTypesValue";
	String BRAND = "brand";
	String CREATE_USER = "createUser";
	String CREATE_USER_NAME = "createUserName";
	String CREATED_ON = "createdOn";
	/**
	 * Seven custCodelist keys, numbered one to seven, each paired with a matching key carrying the
	 * Name suffix.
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
	/**
	 * Seven numbered custDate keys, one to seven.
	 */
	String CUST_DATE1 = "custDate1";
	String CUST_DATE2 = "custDate2";
	String CUST_DATE3 = "custDate3";
	String CUST_DATE4 = "custDate4";
	String CUST_DATE5 = "custDate5";
	String CUST_DATE6 = "custDate6";
	String CUST_DATE7 = "custDate7";
	/**
	 * Seven numbered custDecimal keys, one to seven.
	 */
	String CUST_DECIMAL1 = "custDecimal1";
	String CUST_DECIMAL2 = "custDecimal2";
	String CUST_DECIMAL3 = "custDecimal3";
	String CUST_DECIMAL4 = "custDecimal4";
	String CUST_DECIMAL5 = "custDecimal5";
	String CUST_DECIMAL6 = "custDecimal6";
	String CUST_DECIMAL7 = "custDecimal7";
	/**
	 * Five numbered custHcl keys, fewer than the other groups, each paired with a matching
	 * FullLineage key.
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
	/**
	 * Seven numbered custMemoText keys, one to seven.
	 */
	String CUST_MEMO_TEXT1 = "custMemoText1";
	String CUST_MEMO_TEXT2 = "custMemoText2";
	String CUST_MEMO_TEXT3 = "custMemoText3";
	String CUST_MEMO_TEXT4 = "custMemoText4";
	String CUST_MEMO_TEXT5 = "custMemoText5";
	String CUST_MEMO_TEXT6 = "custMemoText6";
	String CUST_MEMO_TEXT7 = "custMemoText7";
	/**
	 * Seven numbered custNumber keys, one to seven.
	 */
	String CUST_NUMBER1 = "custNumber1";
	String CUST_NUMBER2 = "custNumber2";
	String CUST_NUMBER3 = "custNumber3";
	String CUST_NUMBER4 = "custNumber4";
	String CUST_NUMBER5 = "custNumber5";
	String CUST_NUMBER6 = "custNumber6";
	String CUST_NUMBER7 = "custNumber7";
	/**
	 * Seven numbered custText keys, one to seven.
	 */
	String CUST_TEXT1 = "custText1";
	String CUST_TEXT2 = "custText2";
	String CUST_TEXT3 = "custText3";
	String CUST_TEXT4 = "custText4";
	String CUST_TEXT5 = "custText5";
	String CUST_TEXT6 = "custText6";
	String CUST_TEXT7 = "custText7";
	String DESCRIPTION = "description";
	String DESCRIPTION_NAME = "descriptionName";
	String DOC_REVISION = "docRevision";
	String DOC_STATUS = "docStatus";
	String DOC_VERSION = "docVersion";
	String DOMAIN_ID = "domainId";
	String DUE_DATE = "dueDate";
	String EACH = "each";
	String EDITING_STATUS = "editingStatus";
	String ENTITY_VERSION = "entityVersion";
	String FIELD_ID = "fieldId";
	String FILE = "file";
	String HUB_DOMAIN_ID = "hubDomainId";
	String ID = "id";
	String IMAGE = "image";
	String IMAGE_TYPES = "imageTypes";
	String IMAGE_TYPES_VALUE = "imageTypesValue";
	String INNER_PACKAGE = "innerPackage";
	String INSTRUCTIONS = "instructions";
	String INTEGRATION_NOTE = "integrationNote";
	String INTEGRATION_SOURCE = "integrationSource";
	String INTEGRATION_STATUS = "integrationStatus";
	String INTERNAL_SEQ_NO = "internalSeqNo";
	String IS_FOR_REFERENCE = "isForReference";
	String IS_LATEST = "isLatest";
	String ITEM = "item";
	String ITEM_ENTITY_NAME = "itemEntityName";
	String ITEM_ID = "itemId";
	String ITEM_REVISION = "itemRevision";
	String MARKET = "market";
	String MARKET_NAME = "marketName";
	String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
	String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
	String NEGOTIATED_QTY = "negotiatedQty";
	String OPERATION = "operation";
	String OUTER_PACKAGE = "outerPackage";
	String PACKAGE_LIABILITY = "packageLiability";
	String PACKAGES = "packages";
	String PARENT_ID = "parentId";
	String PATH = "path";
	String PRODUCT_DELIVERY_REQUIREMENTS = "productDeliveryRequirements";
	String PRODUCT_STORAGE_REQUIREMENTS = "productStorageRequirements";
	String PROJECT = "project";
	String RECORD_NO = "recordNo";
	String REF_NO = "refNo";
	String REF_VALUE = "refValue";
	String REQUEST_DATE = "requestDate";
	String RETAIL_PACKAGE = "retailPackage";
	String REVISION = "revision";
	String SHIPPING_PACKAGE = "shippingPackage";
	String SHIPPING_REQUIREMENTS = "shippingRequirements";
	String SHORT_DESCRIPTION = "shortDescription";
	String SPEC = "spec";
	String STATUS = "status";
	String STATUS_NAME = "statusName";
	String TRACKING_LEVEL = "trackingLevel";
	String TYPE = "type";
	String TYPE_NAME = "typeName";
	String UPDATE_USER = "updateUser";
	String UPDATE_USER_NAME = "updateUserName";
	String UPDATED_ON = "updatedOn";
	String USER = "user";
	String USER_NAME = "userName";
	String VALUE_AFTER = "valueAfter";
	String VALUE_BEFORE = "valueBefore";
	String VERSION = "version";
	/**
	 * The value differs from ENTITY_NAME_ARTWORK_PACKAGING only by its lower-case first letter, so
	 * the two cannot replace each other in any case-sensitive lookup.
	 */
	String MODULE_ID = "artworkPackaging";
}
