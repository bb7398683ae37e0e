/*
 * Holds string constants for a letter-of-credit module: the entity names LetterOfCredit,
 * LetterOfCreditDocsReq, LetterOfCreditHistory and LetterOfCreditOrder, a key for each of their
 * fields, and three nested groups of status values. Every member is a compile-time constant
 * String, so its value is copied into each class that reads it, and a changed value takes effect
 * in those classes only after they are recompiled. The shared bookkeeping keys and CUST_ keys
 * carry the same values as in LabelProfile, so a class implementing both interfaces has to qualify
 * such names to avoid an ambiguous reference.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * The interface declares no methods and serves only as a namespace; its fields are implicitly
 * public, static and final whatever modifiers are written.
 */
public interface LetterOfCredit {

	/**
	 * The module key "letterOfCredit" and the entity name "LetterOfCredit" differ only in the case
	 * of the first letter, so code that compares strings exactly has to use the right one.
	 */
	public static final String MODULE_ID = "letterOfCredit";
	public static final String ENTITY_NAME_LETTER_OF_CREDIT = "LetterOfCredit";
	public static final String ENTITY_NAME_LETTER_OF_CREDIT_DOCS_REQ = "LetterOfCreditDocsReq";
	public static final String ENTITY_NAME_LETTER_OF_CREDIT_HISTORY = "LetterOfCreditHistory";
	public static final String ENTITY_NAME_LETTER_OF_CREDIT_ORDER = "LetterOfCreditOrder";
	/**
	 * Field keys begin here and are sorted broadly by constant name. Most values are the lower
	 * camel case of the name, so AFTER_SHIP_DOC_TO_BE_PRESENTED gives "afterShipDocToBePresented",
	 * but LATEST_LC_OPENING_DATE keeps the capitals as "latestLCOpeningDate".
	 */
	public static final String ADDITIONAL_CONDITIONS = "additionalConditions";
	public static final String AFTER_SHIP_DOC_TO_BE_PRESENTED = "afterShipDocToBePresented";
	/**
	 * Several keys come in pairs where the second appends Name, as ALL_COMM_CHARGE_FOR and
	 * ALL_COMM_CHARGE_FOR_NAME. The pairing exists only in the strings: nothing here links the two
	 * values.
	 */
	public static final String ALL_COMM_CHARGE_FOR = "allCommChargeFor";
	public static final String ALL_COMM_CHARGE_FOR_NAME = "allCommChargeForName";
	/**
	 * Applicant, beneficiary, correspondent bank and issuing bank each get an address key,
	 * numbered address keys 2 to 4, and a country key with a Name companion. Only the two banks
	 * also have a SWIFT code key, and only the beneficiary has an id key.
	 */
	public static final String APPLICANT_ADDRESS = "applicantAddress";
	public static final String APPLICANT_ADDRESS2 = "applicantAddress2";
	public static final String APPLICANT_ADDRESS3 = "applicantAddress3";
	public static final String APPLICANT_ADDRESS4 = "applicantAddress4";
	public static final String APPLICANT_CONTACT_PERSON = "applicantContactPerson";
	public static final String APPLICANT_COUNTRY = "applicantCountry";
	public static final String APPLICANT_COUNTRY_NAME = "applicantCountryName";
	public static final String APPLICANT_EMAIL = "applicantEmail";
	public static final String APPLICANT_NAME = "applicantName";
	public static final String APPLICANT_PHONE = "applicantPhone";
	public static final String AVAILABLE_BY = "availableBy";
	public static final String AVAILABLE_BY_NAME = "availableByName";
	public static final String AVAILABLE_WITH = "availableWith";
	public static final String AVAILABLE_WITH_NAME = "availableWithName";
	public static final String BALANCE_AMOUNT = "balanceAmount";
	public static final String BENEFICIARY_ADDRESS = "beneficiaryAddress";
	public static final String BENEFICIARY_ADDRESS2 = "beneficiaryAddress2";
	public static final String BENEFICIARY_ADDRESS3 = "beneficiaryAddress3";
	public static final String BENEFICIARY_ADDRESS4 = "beneficiaryAddress4";
	public static final String BENEFICIARY_CONTACT_PERSON = "beneficiaryContactPerson";
	public static final String BENEFICIARY_COUNTRY = "beneficiaryCountry";
	public static final String BENEFICIARY_COUNTRY_NAME = "beneficiaryCountryName";
	public static final String BENEFICIARY_EMAIL = "beneficiaryEmail";
	public static final String BENEFICIARY_ID = "beneficiaryId";
	public static final String BENEFICIARY_NAME = "beneficiaryName";
	public static final String BENEFICIARY_PHONE = "beneficiaryPhone";
	public static final String CONFIRMATION_REQUIRED = "confirmationRequired";
	public static final String COPIES = "copies";
	public static final String CORRESPONDENT_BANK_ADDRESS = "correspondentBankAddress";
	public static final String CORRESPONDENT_BANK_ADDRESS2 = "correspondentBankAddress2";
	public static final String CORRESPONDENT_BANK_ADDRESS3 = "correspondentBankAddress3";
	public static final String CORRESPONDENT_BANK_ADDRESS4 = "correspondentBankAddress4";
	public static final String CORRESPONDENT_BANK_COUNTRY = "correspondentBankCountry";
	public static final String CORRESPONDENT_BANK_COUNTRY_NAME = "correspondentBankCountryName";
	public static final String CORRESPONDENT_BANK_NAME = "correspondentBankName";
	public static final String CORRESPONDENT_BANK_SWIFT_CODE = "correspondentBankSwiftCode";
	public static final String CREATE_USER = "createUser";
	public static final String CREATE_USER_NAME = "createUserName";
	public static final String CREATED_ON = "createdOn";
	public static final String CREDIT_TOLERANCE_MINUS = "creditToleranceMinus";
	public static final String CREDIT_TOLERANCE_PLUS = "creditTolerancePlus";
	public static final String CURRENCY = "currency";
	public static final String CURRENCY_NAME = "currencyName";
	/**
	 * The custom slots match LabelProfile one for one, with the same values. Code lists, dates,
	 * decimals, memo texts, numbers and texts are numbered 1 to 7 and HCL keys 1 to 5; code lists
	 * have Name companions and HCL keys have FullLineage companions.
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
	/**
	 * DEFER_BY_DAYS_AFTER has its own Name companion, while DEFER_BY_DAYS has none.
	 */
	public static final String DEFER_BY_DAYS = "deferByDays";
	public static final String DEFER_BY_DAYS_AFTER = "deferByDaysAfter";
	public static final String DEFER_BY_DAYS_AFTER_NAME = "deferByDaysAfterName";
	public static final String DOC_REVISION = "docRevision";
	public static final String DOC_STATUS = "docStatus";
	public static final String DOC_VERSION = "docVersion";
	public static final String DOMAIN_ID = "domainId";
	public static final String EDITING_STATUS = "editingStatus";
	public static final String ENTITY_VERSION = "entityVersion";
	public static final String EXCL_COMM_CHARGE_TO_OUR_FOR = "exclCommChargeToOurFor";
	public static final String EXPIRY_DATE = "expiryDate";
	public static final String FIELD_ID = "fieldId";
	public static final String FORM_OF_CREDIT = "formOfCredit";
	public static final String FORM_OF_CREDIT_NAME = "formOfCreditName";
	public static final String GOODS_OR_SERVICE_DESCRIPTION = "goodsOrServiceDescription";
	public static final String HUB_DOMAIN_ID = "hubDomainId";
	public static final String ID = "id";
	public static final String INCOTERMS = "incoterms";
	public static final String INCOTERMS_NAME = "incotermsName";
	/**
	 * Two keys use the short prefix INS while INSURANCE_COVERAGE spells the word out. The values
	 * follow the constant names exactly, so searching for a shared prefix string will not find all
	 * three.
	 */
	public static final String INS_COVER_TAKEN_CARE_BY_APPL = "insCoverTakenCareByAppl";
	public static final String INS_TO_BE_OBTAINED_LATER = "insToBeObtainedLater";
	public static final String INSURANCE_COVERAGE = "insuranceCoverage";
	public static final String INTEGRATION_NOTE = "integrationNote";
	public static final String INTEGRATION_SOURCE = "integrationSource";
	public static final String INTEGRATION_STATUS = "integrationStatus";
	public static final String INTERNAL_SEQ_NO = "internalSeqNo";
	public static final String INVOICE_VALUE_INSURED = "invoiceValueInsured";
	public static final String IS_FOR_REFERENCE = "isForReference";
	public static final String IS_LATEST = "isLatest";
	public static final String ISSUING_BANK_ADDRESS = "issuingBankAddress";
	public static final String ISSUING_BANK_ADDRESS2 = "issuingBankAddress2";
	public static final String ISSUING_BANK_ADDRESS3 = "issuingBankAddress3";
	public static final String ISSUING_BANK_ADDRESS4 = "issuingBankAddress4";
	public static final String ISSUING_BANK_COUNTRY = "issuingBankCountry";
	public static final String ISSUING_BANK_COUNTRY_NAME = "issuingBankCountryName";
	public static final String ISSUING_BANK_NAME = "issuingBankName";
	public static final String ISSUING_BANK_SWIFT_CODE = "issuingBankSwiftCode";
	public static final String ITEM_ENTITY_NAME = "itemEntityName";
	public static final String ITEM_ID = "itemId";
	public static final String ITEM_REVISION = "itemRevision";
	public static final String LATEST_LC_OPENING_DATE = "latestLCOpeningDate";
	public static final String LATEST_SHIPMENT_DATE = "latestShipmentDate";
	public static final String LETTER_OF_CREDIT_DATE = "letterOfCreditDate";
	/**
	 * The plural keys "letterOfCreditDocsReqs" and "letterOfCreditOrders" are distinct from the
	 * singular, capitalized entity names "LetterOfCreditDocsReq" and "LetterOfCreditOrder" above,
	 * and exact matching treats them as unrelated strings.
	 */
	public static final String LETTER_OF_CREDIT_DOCS_REQS = "letterOfCreditDocsReqs";
	public static final String LETTER_OF_CREDIT_NO = "letterOfCreditNo";
	public static final String LETTER_OF_CREDIT_ORDERS = "letterOfCreditOrders";
	public static final String LETTER_OF_CREDIT_REQUIREMENTS = "letterOfCreditRequirements";
	/**
	 * Use this key as spelled: its value is "merchandiseHierarchFullLineage", which is not the
	 * MERCHANDISE_HIERARCHY value with FullLineage appended.
	 */
	public static final String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
	public static final String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
	public static final String OPERATION = "operation";
	public static final String ORIGINAL = "original";
	public static final String ORIGINAL_AMOUNT = "originalAmount";
	/**
	 * Use these two keys as spelled. Their values are "pamentTerm" and "pamentTermName", and a
	 * lookup under any other spelling will not match them.
	 */
	public static final String PAMENT_TERM = "pamentTerm";
	public static final String PAMENT_TERM_NAME = "pamentTermName";
	public static final String PARENT_ID = "parentId";
	public static final String PARTIAL_SHIPMENTS_ALLOWED = "partialShipmentsAllowed";
	public static final String PATH = "path";
	public static final String PAYMENT_AVAILABILITY = "paymentAvailability";
	public static final String PAYMENT_AVAILABILITY_NAME = "paymentAvailabilityName";
	public static final String PLACE_OF_DESTINATION = "placeOfDestination";
	public static final String PLACE_OF_EXPIRY = "placeOfExpiry";
	public static final String PLACE_OF_EXPIRY_NAME = "placeOfExpiryName";
	public static final String PLACE_OF_RECEIPT = "placeOfReceipt";
	public static final String PORT_OF_DISCHARGE = "portOfDischarge";
	public static final String PORT_OF_DISCHARGE_NAME = "portOfDischargeName";
	public static final String PORT_OF_LOADING = "portOfLoading";
	public static final String PORT_OF_LOADING_NAME = "portOfLoadingName";
	public static final String PRESENTATION_PERIOD = "presentationPeriod";
	public static final String REF_NO = "refNo";
	public static final String REF_VALUE = "refValue";
	public static final String REVISION = "revision";
	public static final String STATUS = "status";
	public static final String TRACKING_LEVEL = "trackingLevel";
	public static final String TRANSHIPMENTS_ALLOWED = "transhipmentsAllowed";
	public static final String TYPE = "type";
	public static final String UPDATE_USER = "updateUser";
	public static final String UPDATE_USER_NAME = "updateUserName";
	public static final String UPDATED_ON = "updatedOn";
	/**
	 * FIELD_ID, PATH, OPERATION, VALUE_BEFORE and VALUE_AFTER have the same values here as in
	 * LabelProfile, so an exact match on either module's key finds the same text.
	 */
	public static final String VALUE_AFTER = "valueAfter";
	public static final String VALUE_BEFORE = "valueBefore";
	public static final String VERSION = "version";
	public static final String VPO = "vpo";

	/**
	 * DocStatus and EditingStatus declare nothing of their own, so every value read through
	 * LetterOfCredit.DocStatus or LetterOfCredit.EditingStatus is the one inherited from
	 * EntityConstants. It is the same value seen through any other interface that extends the same
	 * parent.
	 */
	public interface DocStatus extends EntityConstants.DocStatus {
	}

	public interface EditingStatus extends EntityConstants.EditingStatus {
	}

	/**
	 * Member interfaces are implicitly static. This group has twelve values: customStatus01 to
	 * customStatus10 in mixed order, plus "official" and "draft", whereas
	 * LabelProfile.WorkflowStatus has only the ten custom ones. Declaration order has no effect on
	 * constants, so nothing in this interface sets an order for the states.
	 */
	public static interface WorkflowStatus {
		public final static String OFFICIAL = "official";
		public final static String CUSTOM_STATUS03 = "customStatus03";
		public final static String CUSTOM_STATUS02 = "customStatus02";
		public final static String CUSTOM_STATUS01 = "customStatus01";
		public final static String CUSTOM_STATUS07 = "customStatus07";
		public final static String CUSTOM_STATUS06 = "customStatus06";
		public final static String CUSTOM_STATUS05 = "customStatus05";
		public final static String DRAFT = "draft";
		public final static String CUSTOM_STATUS04 = "customStatus04";
		public final static String CUSTOM_STATUS09 = "customStatus09";
		public final static String CUSTOM_STATUS08 = "customStatus08";
		public final static String CUSTOM_STATUS10 = "customStatus10";
	}

}
