/*
 * Names entity types and record field keys for the Commit module as string constants, together
 * with the same three status groups that Color declares. It has seven entity names: Commit itself
 * plus six names built by adding a suffix. Most field keys follow the rule that the value is the
 * constant name in lowerCamel. Many of them (createUser, custCodelist1 to custText7, docStatus,
 * id, version and others) are the same strings that Color declares, so a constant from either
 * interface matches the same field name. Each value is a compile-time constant that gets copied
 * into the classes using it.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

public interface Commit {

	/**
	 * Five of the six suffixed entity names have a matching lowerCamel field key below
	 * (commitAddress, commitAttachment, commitCharge, commitContact, commitItem); CommitHistory
	 * has none.
	 */
	String ENTITY_NAME_COMMIT = "Commit";
	String ENTITY_NAME_COMMIT_ADDRESS = "CommitAddress";
	String ENTITY_NAME_COMMIT_ATTACHMENT = "CommitAttachment";
	String ENTITY_NAME_COMMIT_CHARGE = "CommitCharge";
	String ENTITY_NAME_COMMIT_CONTACT = "CommitContact";
	String ENTITY_NAME_COMMIT_HISTORY = "CommitHistory";
	String ENTITY_NAME_COMMIT_ITEM = "CommitItem";
	

	/**
	 * The address lines are numbered 1 to 4, separate from the city, state, postalCode and country
	 * keys further down.
	 */
	String ADDRESS1 = "address1";
	String ADDRESS2 = "address2";
	String ADDRESS3 = "address3";
	String ADDRESS4 = "address4";
	String ADDRESS_TYPE = "addressType";
	String ATTACH_TYPE = "attachType";
	String BUYING_COST = "buyingCost";
	String BUYING_PRICE = "buyingPrice";
	String CALCULATE_TYPE = "calculateType";
	String CHANNEL = "channel";
	String CHARGE_AMT = "chargeAmt";
	String CHARGE_DESC = "chargeDesc";
	String CHARGE_TYPE = "chargeType";
	String CHARGE_VALUE = "chargeValue";
	String CITY = "city";
	String COMMIT_ADDRESS = "commitAddress";
	String COMMIT_ATTACHMENT = "commitAttachment";
	String COMMIT_CHARGE = "commitCharge";
	String COMMIT_CONTACT = "commitContact";
	/**
	 * commitContactId and commitItemId are separate keys from commitContact and commitItem, so the
	 * id key and the entity key each need their own constant.
	 */
	String COMMIT_CONTACT_ID = "commitContactId";
	String COMMIT_DATE = "commitDate";
	String COMMIT_ID = "commitId";
	String COMMIT_ITEM = "commitItem";
	String COMMIT_ITEM_ID = "commitItemId";
	String COMMIT_NO = "commitNo";
	String CONTACT_TYPE = "contactType";
	String COUNTRY = "country";
	String COUNTRY_OF_DESTIN = "countryOfDestin";
	String CREATE_USER = "createUser";
	String CREATE_USER_NAME = "createUserName";
	String CREATED_ON = "createdOn";
	String CURRENCY = "currency";
	/**
	 * custCode, custId and custName are single keys outside the numbered custom slots; they do not
	 * follow the custX1 to custX7 pattern.
	 */
	String CUST_CODE = "custCode";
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
	 * As in Color, the custHcl slots run only 1 to 5, and each is paired with a "FullLineage" key.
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
	String CUST_ID = "custId";
	String CUST_MEMO_TEXT1 = "custMemoText1";
	String CUST_MEMO_TEXT2 = "custMemoText2";
	String CUST_MEMO_TEXT3 = "custMemoText3";
	String CUST_MEMO_TEXT4 = "custMemoText4";
	String CUST_MEMO_TEXT5 = "custMemoText5";
	String CUST_MEMO_TEXT6 = "custMemoText6";
	String CUST_MEMO_TEXT7 = "custMemoText7";
	String CUST_NAME = "custName";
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
	/**
	 * Paired keys with "Fr" and "To" suffixes, kept as the separate strings "delWinFr" and
	 * "delWinTo".
	 */
	String DEL_WIN_FR = "delWinFr";
	String DEL_WIN_TO = "delWinTo";
	String DEPARTMENT = "department";
	String DESCRIPTION = "description";
	String DOC_REVISION = "docRevision";
	String DOC_STATUS = "docStatus";
	String DOC_VERSION = "docVersion";
	String DOMAIN_ID = "domainId";
	String EDITING_STATUS = "editingStatus";
	String EMAIL = "email";
	String ENTITY_VERSION = "entityVersion";
	String FAX_NO = "faxNo";
	String FIELD_ID = "fieldId";
	String FILE_ID = "fileId";
	String FIRST_NAME = "firstName";
	String HUB_DOMAIN_ID = "hubDomainId";
	String ID = "id";
	String INCOTERM = "incoterm";
	String INTEGRATION_NOTE = "integrationNote";
	String INTEGRATION_SOURCE = "integrationSource";
	String INTEGRATION_STATUS = "integrationStatus";
	String INTERNAL_SEQ_NO = "internalSeqNo";
	String IS_FOR_REFERENCE = "isForReference";
	String IS_LATEST = "isLatest";
	String ITEM_DESC = "itemDesc";
	String ITEM_ENTITY_NAME = "itemEntityName";
	String ITEM_ID = "itemId";
	String ITEM_IMAGE = "itemImage";
	String ITEM_NO = "itemNo";
	String ITEM_REVISION = "itemRevision";
	String LANGUAGE = "language";
	String LAST_NAME = "lastName";
	String MARKET = "market";
	/**
	 * The lineage key's string is "merchandiseHierarchFullLineage", while the next key's string is
	 * "merchandiseHierarchy". Appending "FullLineage" to MERCHANDISE_HIERARCHY therefore gives a
	 * different string from this constant.
	 */
	String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
	String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
	String MOBILE_NO = "mobileNo";
	String OPERATION = "operation";
	String OTHER_TERMS = "otherTerms";
	String PARENT_ID = "parentId";
	String PATH = "path";
	String PAYMENT_TERM = "paymentTerm";
	String PORT = "port";
	String POSTAL_CODE = "postalCode";
	String PROJECT_REFERENCE = "projectReference";
	String QTY = "qty";
	/**
	 * quoteId and quoteNo sit next to commitNo and commitId, so a commit record can carry both its
	 * own keys and keys that name a quote.
	 */
	String QUOTE_ID = "quoteId";
	String QUOTE_NO = "quoteNo";
	String REF_NO = "refNo";
	String REF_VALUE = "refValue";
	String REMARKS = "remarks";
	String REVISION = "revision";
	String SEASON = "season";
	String SELLING_PRICE = "sellingPrice";
	/**
	 * specId and specVersion are separate keys, unlike the shared version, docVersion and
	 * entityVersion keys.
	 */
	String SPEC_ID = "specId";
	String SPEC_VERSION = "specVersion";
	String STATE = "state";
	String STATUS = "status";
	String TEL_NO = "telNo";
	String TITLE = "title";
	/**
	 * The totalAmount and totalQty keys are declared separately from the qty key.
	 */
	String TOTAL_AMOUNT = "totalAmount";
	String TOTAL_QTY = "totalQty";
	String TRACKING_LEVEL = "trackingLevel";
	String TYPE = "type";
	String UOM = "uom";
	String UPDATE_USER = "updateUser";
	String UPDATE_USER_NAME = "updateUserName";
	String UPDATED_ON = "updatedOn";
	String VALUE_AFTER = "valueAfter";
	String VALUE_BEFORE = "valueBefore";
	String VERSION = "version";

	/**
	 * MODULE_ID is the lowercase "commit", which differs from ENTITY_NAME_COMMIT ("Commit") only
	 * in case.
	 */
	String MODULE_ID = "commit";
	
	/**
	 * Declares no members, so it exposes EntityConstants.EditingStatus under Commit.
	 */
	interface EditingStatus extends EntityConstants.EditingStatus {
	}

	/**
	 * Unlike Color.WorkflowStatus, this declares no keys and inherits none, so
	 * Commit.WorkflowStatus has no constants to reference.
	 */
	interface WorkflowStatus {
	}
	
	/**
	 * Declares no members, so it only re-exposes EntityConstants.DocStatus under Commit.
	 */
	interface DocStatus extends EntityConstants.DocStatus {
	}
}
