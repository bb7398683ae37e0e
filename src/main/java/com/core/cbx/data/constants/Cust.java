/*
 * Declares the string constants for the customer module as one constants interface, with no logic
 * and no state. It holds entity names for the customer record and its child records, a module id,
 * field keys in camel case, and nested interfaces for workflow, editing and document status
 * values. Callers read the constants by name; nothing here calls anything or depends on call
 * order. The editing and document status groups add no values of their own and expose what they
 * inherit from EntityConstants under the Cust prefix.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Every field here is implicitly public, static and final, and each is a compile-time constant.
 * Java inlines such values into the classes that use them, so changing a string means recompiling
 * those classes, not just this one. A class that implements Cust inherits every name declared
 * here.
 */
public interface Cust {
    /**
     * Entity names start with a capital letter, unlike the field keys below. For example,
     * ENTITY_NAME_CUST_DESTINATION is "CustDestination" and CUST_DESTINATION is "custDestination".
     * String.equals is case-sensitive, so the two are distinct values and can't be swapped.
     */
    String ENTITY_NAME_CUST = "Cust";

    String ENTITY_NAME_CUST_ADDRESS = "CustAddress";
    String ENTITY_NAME_CUST_ATTACHMENT = "CustAttachment";
    String ENTITY_NAME_CUST_CONTACT = "CustContact";
    String ENTITY_NAME_CUST_DESTINATION = "CustDestination";
    String ENTITY_NAME_CUST_HC = "CustHc";
    String ENTITY_NAME_CUST_HISTORY = "CustHistory";
    String ENTITY_NAME_CUST_IMAGE = "CustImage";
    String ENTITY_NAME_CUST_MARKET = "CustMarket";

    /**
     * The module id is all lower case and differs from ENTITY_NAME_CUST only in its first letter's
     * case.
     */
    String MODULE_ID = "cust";

    /**
     * Keys in this group carry no customer prefix. Most constant names in the interface are the
     * upper snake case form of their camel case value, e.g. CREATE_USER_NAME for "createUserName".
     */
    String ID = "id";
    String DOMAIN_ID = "domainId";
    String HUB_DOMAIN_ID = "hubDomainId";
    String ENTITY_VERSION = "entityVersion";
    String FIELD_ID = "fieldId";
    String CREATED_ON = "createdOn";
    String CREATE_USER = "createUser";
    String CREATE_USER_NAME = "createUserName";
    String UPDATED_ON = "updatedOn";
    String UPDATE_USER = "updateUser";
    String UPDATE_USER_NAME = "updateUserName";
    String IS_DISABLED = "isDisabled";
    String TYPE = "type";

    String INTEGRATION_STATUS = "integrationStatus";
    String INTEGRATION_SOURCE = "integrationSource";
    String INTEGRATION_NOTE = "integrationNote";

    String REVISION = "revision";
    String EDITING_STATUS = "editingStatus";
    String DOC_STATUS = "docStatus";
    String DOC_VERSION = "docVersion";
    String STATUS = "status";
    String VERSION = "version";
    String IS_LATEST = "isLatest";
    String REF_NO = "refNo";
    String REF_VALUE = "refValue";
    String ITEM_ID = "itemId";
    String ITEM_REVISION = "itemRevision";
    String ITEM_ENTITY_NAME = "itemEntityName";

    String OPERATION = "operation";
    String VALUE_BEFORE = "valueBefore";
    String VALUE_AFTER = "valueAfter";

    /**
     * Many keys come in pairs: a base key and the same key with "Name" added. For example,
     * PAYMENT_TERM is "paymentTerm" and PAYMENT_TERM_NAME is "paymentTermName". A pair's members
     * may be declared far apart, as CHANNEL and CHANNEL_NAME are here.
     */
    String CUST_CODE = "custCode";
    String CUST_DESTINATION = "custDestination";
    String CUST_ID = "custId";
    String CUST_MARKET = "custMarket";
    String CUST_TYPE_ID = "custTypeId";
    /**
     * The "Value" suffix pattern also appears in ATTACH_TYPE_ID_VALUE, CONTACT_TYPE_ID_VALUE,
     * ADDRESS_TYPE_ID_VALUE and IMAGE_TYPE_ID_VALUE. Each extends its "...TypeId" key by the same
     * suffix.
     */
    String CUST_TYPE_ID_VALUE = "custTypeIdValue";
    String SHORT_NAME = "shortName";
    String COMPANY_NAME = "companyName";

    String ACCOUNT_NO = "accountNo";
    String ACCOUNT_NAME = "accountName";
    String BUSINESS_NAME = "businessName";
    String BUSINESS_REGISTRATION_NO = "businessRegistrationNo";
    String BANK_NAME = "bankName";
    String BANK_CODE = "bankCode";
    String SWIFT_CODE = "swiftCode";
    String VAT_NO = "vatNo";
    String CREDIT_LIMIT = "creditLimit";
    String CURRENCY = "currency";
    String CURRENCY_NAME = "currencyName";
    String DEPARTMENT = "department";
    String DESCRIPTION = "description";
    String ACCOUNT_REF_NO = "accountRefNo";
    String EXPORT_ANNUAL_TURNOVER = "exportAnnualTurnover";
    String FAX_NO = "faxNo";
    String TEL_NO = "telNo";
    String TRACKING_LEVEL = "trackingLevel";
    String DISTRIBUTION_METHOD = "distributionMethod";
    String PAYMENT_TERM = "paymentTerm";
    String PAYMENT_METHOD = "paymentMethod";
    String PAYMENT_INSTRUCTION = "paymentInstruction";
    String PAYMENT_TERM_NAME = "paymentTermName";
    String PAYMENT_METHOD_NAME = "paymentMethodName";
    String LEAD_TIME = "leadTime";
    String POSTAL_CODE = "postalCode";
    String TOTAL_ANNUAL_TURNOVER = "totalAnnualTurnover";
    String CAL_COST_QUOTED = "calCostQuoted";
    String CAL_COST_CONFIRMED = "calCostConfirmed";
    String CHANNEL = "channel";
    String CHANNEL_NAME = "channelName";
    String STATE = "state";
    String CITY = "city";
    String BACKGROUND = "background";
    String NO_OF_EMPLOYEES = "noOfEmployees";
    String YEAR_ESTABLISHED = "yearEstablished";
    String COMPANY_EMAIL = "companyEmail";
    String COMPANY_WEBSITE = "companyWebsite";
    String REFERENCE = "reference";
    String IS_FOR_REFERENCE = "isForReference";
    String PERCENTAGE_OF_BUSINESS = "percentageOfBusiness";
    String INCOTERM = "incoterm";
    String INCOTERM_NAME = "incotermName";
    String PORT_OF_DISCHARGE = "portOfDischarge";
    String PORT_OF_DISCHARGE_NAME = "portOfDischargeName";
    String FINAL_DESTINATION = "finalDestination";
    String FINAL_DESTINATION_NAME = "finalDestinationName";
    String EXPORT_LICENSE_NO = "exportLicenseNo";
    String VENDOR_CUSTOMERS = "vendorCustomers";
    String CREDIT_REPORT = "creditReport";

    String ADDRESS_ID = "addressId";
    /**
     * The digit is appended straight to the word with no separator, so ADDRESS1 is "address1", not
     * "address_1".
     */
    String ADDRESS1 = "address1";
    String ADDRESS2 = "address2";
    String ADDRESS3 = "address3";
    String ADDRESS4 = "address4";
    String CUST_ADDRESS = "custAddress";

    String ATTACH_TYPE_ID = "attachTypeId";
    String ATTACH_TYPE_ID_VALUE = "attachTypeIdValue";
    String CUST_ATTACHMENT = "custAttachment";

    String COUNTRY = "country";
    String COUNTRY_NAME = "countryName";

    String CONTACT_ID = "contactId";
    String TITLE = "title";
    String TITLE_NAME = "titleName";
    String FIRST_NAME = "firstName";
    String LAST_NAME = "lastName";
    String EMAIL = "email";
    String POSITION = "position";
    String REMARKS = "remarks";
    String MOBILE_NO = "mobileNo";
    String CUST_CONTACT = "custContact";

    String LANGUAGE = "language";
    String LANGUAGE_NAME = "languageName";

    String MARKET = "market";
    String MARKET_NAME = "marketName";

    /**
     * The HCL_ prefix maps to "hcl" followed by the rest in camel case. For example,
     * HCL_FULL_LINEAGE is "hclFullLineage".
     */
    String HCL_ID = "hclId";
    String HCL_NODE_ID = "hclNodeId";
    String HCL_NODE_CODE = "hclNodeCode";
    String HCL_FULL_LINEAGE = "hclFullLineage";
    String HCL_LEVEL_NAME = "hclLevelName";
    String HCL_TYPE_NAME = "hclTypeName";
    String CUST_HC = "custHc";

    /**
     * Slots 1 to 7 each hold the same seven keys in the same order, built from the slot number.
     * For slot 3 these are custCodelist3, custText3, custMemoText3, custDate3, custDecimal3,
     * custNumber3 and custCodelist3Name.
     */
    String CUST_CODELIST1 = "custCodelist1";
    String CUST_TEXT1 = "custText1";
    String CUST_MEMO_TEXT1 = "custMemoText1";
    String CUST_DATE1 = "custDate1";
    String CUST_DECIMAL1 = "custDecimal1";
    String CUST_NUMBER1 = "custNumber1";
    String CUST_CODELIST1_NAME = "custCodelist1Name";
    String CUST_CODELIST2 = "custCodelist2";
    String CUST_TEXT2 = "custText2";
    String CUST_MEMO_TEXT2 = "custMemoText2";
    String CUST_DATE2 = "custDate2";
    String CUST_DECIMAL2 = "custDecimal2";
    String CUST_NUMBER2 = "custNumber2";
    String CUST_CODELIST2_NAME = "custCodelist2Name";
    String CUST_CODELIST3 = "custCodelist3";
    String CUST_TEXT3 = "custText3";
    String CUST_MEMO_TEXT3 = "custMemoText3";
    String CUST_DATE3 = "custDate3";
    String CUST_DECIMAL3 = "custDecimal3";
    String CUST_NUMBER3 = "custNumber3";
    String CUST_CODELIST3_NAME = "custCodelist3Name";
    String CUST_CODELIST4 = "custCodelist4";
    String CUST_TEXT4 = "custText4";
    String CUST_MEMO_TEXT4 = "custMemoText4";
    String CUST_DATE4 = "custDate4";
    String CUST_DECIMAL4 = "custDecimal4";
    String CUST_NUMBER4 = "custNumber4";
    String CUST_CODELIST4_NAME = "custCodelist4Name";
    String CUST_CODELIST5 = "custCodelist5";
    String CUST_TEXT5 = "custText5";
    String CUST_MEMO_TEXT5 = "custMemoText5";
    String CUST_DATE5 = "custDate5";
    String CUST_DECIMAL5 = "custDecimal5";
    String CUST_NUMBER5 = "custNumber5";
    String CUST_CODELIST5_NAME = "custCodelist5Name";
    String CUST_CODELIST6 = "custCodelist6";
    String CUST_TEXT6 = "custText6";
    String CUST_MEMO_TEXT6 = "custMemoText6";
    String CUST_DATE6 = "custDate6";
    String CUST_DECIMAL6 = "custDecimal6";
    String CUST_NUMBER6 = "custNumber6";
    String CUST_CODELIST6_NAME = "custCodelist6Name";
    String CUST_CODELIST7 = "custCodelist7";
    String CUST_TEXT7 = "custText7";
    String CUST_MEMO_TEXT7 = "custMemoText7";
    String CUST_DATE7 = "custDate7";
    String CUST_DECIMAL7 = "custDecimal7";
    String CUST_NUMBER7 = "custNumber7";
    String CUST_CODELIST7_NAME = "custCodelist7Name";

    String CONTACT_TYPE_ID = "contactTypeId";
    String CONTACT_TYPE_ID_VALUE = "contactTypeIdValue";
    String CONTACT_NAME = "contactName";
    String CONTACT_REMARKS = "contactRemarks";

    String ADDRESS_TYPE_ID = "addressTypeId";
    String ADDRESS_TYPE_ID_VALUE = "addressTypeIdValue";
    String ADDRESS_REMARKS = "addressRemarks";

    String PARENT_GROUP = "parentGroup";
    String PARENT_ID = "parentId";
    String SHIPMENT_METHOD = "shipmentMethod";
    String SHIPMENT_METHOD_NAME = "shipmentMethodName";
    String DISTRIBUTION_METHOD_NAME = "distributionMethodName";
    String DOC_REVISION = "docRevision";
    String PATH = "path";
    String INTERNAL_SEQ_NO = "internalSeqNo";

    /**
     * These two keys share the hcl prefix with the group above but are declared apart from it.
     */
    String HCL_TYPE_ID = "hclTypeId";
    String HCL_TYPE_LEVEL_ID = "hclTypeLevelId";

    /**
     * Slots 1 to 5 each pair a key with a "FullLineage" variant. For slot 2 these are CUST_HCL2
     * "custHcl2" and CUST_HCL2_FULL_LINEAGE "custHcl2FullLineage".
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
     * This key is plural ("custImages"), while ENTITY_NAME_CUST_IMAGE is singular ("CustImage").
     * The two strings differ in both case and ending.
     */
    String CUST_IMAGES = "custImages";
    String FILE_ID = "fileId";
    String IMAGE_TYPE_ID = "imageTypeId";
    String IMAGE_TYPE_ID_VALUE = "imageTypeIdValue";
    String IS_DEFAULT = "isDefault";
    String PROFILE_TYPE = "profileType";
    String PORTAL_ACCESS_ENABLED = "portalAccessEnabled";

    String PREFERRED_LANGUAGE = "preferredLanguage";
    String PREFERRED_LANGUAGE_NAME = "preferredLanguageName";

    String COUNTRY_OF_DESTINATION = "countryOfDestination";
    String COUNTRY_OF_DESTINATION_NAME = "countryOfDestinationName";
    String PLACE_OF_INCORPORATION = "placeOfIncorporation";
    String PLACE_OF_INCORPORATION_NAME = "placeOfIncorporationName";

    /**
     * A nested interface in an interface is implicitly public and static, so callers write
     * Cust.WorkflowStatus.OFFICIAL. The custom statuses use a two-digit suffix, so 1 becomes
     * "customStatus01" and 10 becomes "customStatus10". Their declaration order is not numeric and
     * has no effect on any value.
     */
    interface WorkflowStatus {
        String OFFICIAL = "official";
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
     * Declares no constants of its own. Cust.EditingStatus.X resolves to the constant X inherited
     * from EntityConstants.EditingStatus, so both names yield the same value.
     */
    interface EditingStatus extends EntityConstants.EditingStatus {}

    /**
     * Like EditingStatus, this only re-exposes the constants of EntityConstants.DocStatus under
     * the Cust name.
     */
    interface DocStatus extends EntityConstants.DocStatus {}


}
