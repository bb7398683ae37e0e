/*
 * Gathers the string constants of the fact module: its module id, the names of its top-level and
 * nested entities, and the attribute keys of each entity, grouped under the section banners below.
 * Every value is a plain literal, so nothing here runs or holds state. Nested interfaces add the
 * workflow status keys. They also expose the shared document and editing status constants from
 * EntityConstants under the Fact name.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers on
 * each line add nothing, and a class implementing Fact can use every constant unqualified. Each
 * value is a compile-time constant String, so the Java compiler copies it into every class that
 * references it. Changing a value therefore means recompiling those classes, or they keep the old
 * string.
 */
public interface Fact {

    /**
     * "fact" differs from the ENTITY_NAME_FACT value only in the case of its first letter, so the
     * two stay distinct only under a case-sensitive comparison.
     */
    public static final String MODULE_ID = "fact";

    /** Top level entity name(s). */
    public static final String ENTITY_NAME_FACT = "Fact";
    /**
     * The top-level and nested entity names all begin with "Fact" and are written in upper camel
     * case, e.g. "FactHistory" or "FactAttachment".
     */
    public static final String ENTITY_NAME_FACT_HISTORY = "FactHistory";
    /** Nested entity name(s). */
    public static final String ENTITY_NAME_FACT_ADDRESS = "FactAddress";
    /**
     * Each nested entity name is the upper-camel form of a key declared further down:
     * "FactContact" matches FACT_CONTACT "factContact", and the address, attachment, image and hc
     * entries follow the same pattern.
     */
    public static final String ENTITY_NAME_FACT_CONTACT = "FactContact";
    public static final String ENTITY_NAME_FACT_ATTACHMENT = "FactAttachment";
    public static final String ENTITY_NAME_FACT_IMAGE = "FactImage";
    public static final String ENTITY_NAME_FACT_HC = "FactHc";

    // ---------------------------------------------------------------------
    // Fact Entity Attribute
    // ---------------------------------------------------------------------
    public static final String DOMAIN_ID = "domainId";
    /**
     * All sections below share the single namespace of this interface. A new attribute constant
     * therefore needs a Java name not used anywhere else in Fact, even when it belongs to a
     * different entity, because a duplicate field name does not compile.
     */
    public static final String FACT_ID = "factId";
    public static final String FACT_CODE = "factCode";
    public static final String FACT_TYPE_ID = "factTypeId";
    /**
     * Several keys come in pairs whose second value is the first with "Value" appended, e.g.
     * "factTypeId" and "factTypeIdValue". The address, contact, attach and image type ids further
     * down follow the same pattern.
     */
    public static final String FACT_TYPE_ID_VALUE = "factTypeIdValue";
    public static final String REF_NO = "refNo";
    public static final String PROFILE_TYPE = "profileType";
    public static final String TYPE = "type";
    public static final String COMPANY_NAME = "companyName";
    public static final String SHORT_NAME = "shortName";
    public static final String BUSINESS_NAME = "businessName";
    public static final String DESCRIPTION = "description";
    public static final String ADDRESS1 = "address1";
    public static final String ADDRESS2 = "address2";
    public static final String ADDRESS3 = "address3";
    public static final String ADDRESS4 = "address4";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String COUNTRY = "country";
    public static final String POSTAL_CODE = "postalCode";
    public static final String COMPANY_EMAIL = "companyEmail";
    public static final String TEL_NO = "telNo";
    public static final String FAX_NO = "faxNo";
    public static final String COMPANY_WEBSITE = "companyWebsite";
    public static final String PRODUCTS = "products";
    public static final String ACCREDITED = "accredited";
    public static final String EMAIL = "email";
    public static final String YEAR_ESTABLISHED = "yearEstablished";
    public static final String BACKGROUND = "background";
    public static final String PLACE_OF_INCORPORATION = "placeOfIncorporation";
    public static final String BUSINESS_REGISTRATION_NO = "businessRegistrationNo";
    public static final String VAT_NO = "vatNo";
    public static final String SWIFT_CODE = "swiftCode";
    public static final String LEAD_TIME = "leadTime";
    public static final String NO_OF_FACTORY_STAFF = "noOfFactoryStaff";
    public static final String NO_OF_QA_STAFF = "noOfQaStaff";
    public static final String NO_OF_RD_STAFF = "noOfRdStaff";
    public static final String PRODUCTION_FLOOR_AREA = "productionFloorArea";
    public static final String PRODUCTION_MONTHLY_CAPACITY = "productionMonthlyCapacity";
    public static final String NO_OF_EMPLOYEES = "noOfEmployees";
    public static final String MINIMUM_ORDER_QTY = "minimumOrderQty";
    public static final String PERCENTAGE_OF_BUSINESS = "percentageOfBusiness";
    public static final String TOTAL_ANNUAL_TURNOVER = "totalAnnualTurnover";
    public static final String EXPORT_ANNUAL_TURNOVER = "exportAnnualTurnover";
    public static final String EXPORT_LICENSE_NO = "exportLicenseNo";
    public static final String REMARKS = "remarks";
    public static final String ACCOUNT_NO = "accountNo";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String ACCOUNT_REF_NO = "accountRefNo";
    public static final String BANK_NAME = "bankName";
    public static final String BANK_CODE = "bankCode";
    public static final String CURRENCY = "currency";
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String TITLE = "title";
    public static final String POSITION = "position";
    public static final String DEPARTMENT = "department";
    public static final String LANGUAGE = "language";
    public static final String LAST_SOCIAL_COMPLIANCE_DATE = "lastSocialComplianceDate";
    public static final String LAST_TECHNICAL_COMPLIANCE_DATE = "lastTechnicalComplianceDate";
    public static final String QA_SUMMARY = "qaSummary";
    public static final String CREDIT_LIMIT = "creditLimit";
    public static final String PAYMENT_METHOD = "paymentMethod";
    public static final String PAYMENT_TERM = "paymentTerm";
    public static final String PAYMENT_INSTRUCTION = "paymentInstruction";
    public static final String INCOTERM = "incoterm";
    public static final String SHIPMENT_METHOD = "shipmentMethod";
    public static final String COUNTRY_OF_ORIGIN = "countryOfOrigin";
    public static final String PORT_OF_LOADING = "portOfLoading";
    public static final String PORT_OF_DISCHARGE = "portOfDischarge";
    public static final String COUNTRY_OF_SHIPMENT = "countryOfShipment";
    public static final String CREDIT_REPORT = "creditReport";
    public static final String STATUS = "status";
    public static final String RISK_LEVEL = "riskLevel";
    public static final String SCORE = "score";
    public static final String RANK = "rank";
    public static final String PREFERRED_LANGUAGE = "preferredLanguage";
    /**
     * ADDRESS_REMARKS and CONTACT_REMARKS carry their own strings, "addressRemarks" and
     * "contactRemarks", separate from the general "remarks" value of REMARKS.
     */
    public static final String ADDRESS_REMARKS = "addressRemarks";
    public static final String ASSESSMENT_LEVEL = "assessmentLevel";
    public static final String PERFORMANCE_LEVEL = "performanceLevel";
    public static final String TRACKING_LEVEL = "trackingLevel";
    public static final String CONTACT_NAME = "contactName";
    public static final String MOBILE_NO = "mobileNo";
    public static final String CONTACT_REMARKS = "contactRemarks";
    public static final String PARENT_GROUP = "parentGroup";
    public static final String IS_DISABLED = "isDisabled";
    public static final String IS_FOR_REFERENCE = "isForReference";
    public static final String PORTAL_ACCESS_ENABLED = "portalAccessEnabled";
    /**
     * REVISION, DOC_REVISION, DOC_VERSION and the common VERSION are four different strings, so a
     * comparison against one of them never matches another.
     */
    public static final String REVISION = "revision";
    public static final String DOC_REVISION = "docRevision";
    public static final String DOC_VERSION = "docVersion";
    public static final String DOC_STATUS = "docStatus";
    public static final String EDITING_STATUS = "editingStatus";
    public static final String IS_LATEST = "isLatest";
    public static final String INTEGRATION_NOTE = "integrationNote";
    public static final String INTEGRATION_SOURCE = "integrationSource";
    public static final String INTEGRATION_STATUS = "integrationStatus";
    public static final String INTERNAL_SEQ_NO = "internalSeqNo";
    /**
     * From here to the end of the section, each key's value is an earlier key of this section with
     * "Name" appended. For example, COUNTRY "country" gives "countryName", and PAYMENT_TERM
     * "paymentTerm" gives "paymentTermName".
     */
    public static final String COUNTRY_NAME = "countryName";
    public static final String ASSESSMENT_LEVEL_NAME = "assessmentLevelName";
    public static final String PERFORMANCE_LEVEL_NAME = "performanceLevelName";
    public static final String TITLE_NAME = "titleName";
    public static final String LANGUAGE_NAME = "languageName";
    public static final String RISK_LEVEL_NAME = "riskLevelName";
    public static final String RANK_NAME = "rankName";
    public static final String PREFERRED_LANGUAGE_NAME = "preferredLanguageName";
    public static final String INCOTERM_NAME = "incotermName";
    public static final String PAYMENT_METHOD_NAME = "paymentMethodName";
    public static final String PAYMENT_TERM_NAME = "paymentTermName";
    public static final String SHIPMENT_METHOD_NAME = "shipmentMethodName";
    public static final String COUNTRY_OF_ORIGIN_NAME = "countryOfOriginName";
    public static final String PORT_OF_LOADING_NAME = "portOfLoadingName";
    public static final String PORT_OF_DISCHARGE_NAME = "portOfDischargeName";
    public static final String COUNTRY_OF_SHIPMENT_NAME = "countryOfShipmentName";
    public static final String CURRENCY_NAME = "currencyName";
    public static final String PLACE_OF_INCORPORATION_NAME = "placeOfIncorporationName";

    // ---------------------------------------------------------------------
    // FactAddress Nested Entity Attribute
    // ---------------------------------------------------------------------
    public static final String FACT_ADDRESS = "factAddress";
    public static final String ADDRESS_TYPE_ID = "addressTypeId";
    public static final String ADDRESS_TYPE_ID_VALUE = "addressTypeIdValue";
    /**
     * This value is written with an underscore, "address_id", unlike the camel-case keys around
     * it. Any comparison by this key must use that exact spelling; CONTACT_ID "contact_id" is
     * spelled the same way.
     */
    public static final String ADDRESS_ID = "address_id";
    public static final String IS_DEFAULT = "isDefault";
    public static final String REFERENCE = "reference";
    public static final String FIELD_ID = "fieldId";

    // ---------------------------------------------------------------------
    // FactContact Nested Entity Attribute
    // ---------------------------------------------------------------------
    public static final String FACT_CONTACT = "factContact";
    public static final String CONTACT_TYPE_ID = "contactTypeId";
    public static final String CONTACT_TYPE_ID_VALUE = "contactTypeIdValue";
    public static final String CONTACT_ID = "contact_id";

    // ---------------------------------------------------------------------
    // FactAttachment Nested Entity Attribute
    // ---------------------------------------------------------------------
    public static final String FACT_ATTACHMENT = "factAttachment";
    public static final String PARENT_ID = "parentId";
    public static final String FILE_ID = "fileId";
    public static final String ATTACH_TYPE_ID = "attachTypeId";
    public static final String ATTACH_TYPE_ID_VALUE = "attachTypeIdValue";
    /**
     * ENTITY_VERSION "entityVersion" is its own key, separate from the common VERSION "version"
     * declared in the last section.
     */
    public static final String ENTITY_VERSION = "entityVersion";

    // ---------------------------------------------------------------------
    // FactImage Nested Entity Attribute
    // ---------------------------------------------------------------------
    public static final String FACT_IMAGE = "factImage";
    public static final String IMAGE_TYPE_ID = "imageTypeId";
    public static final String IMAGE_TYPE_ID_VALUE = "imageTypeIdValue";

    // ---------------------------------------------------------------------
    // FactHc Nested Entity Attribute
    // ---------------------------------------------------------------------
    public static final String FACT_HC = "factHc";
    public static final String HCL_NODE_CODE = "hclNodeCode";
    public static final String HCL_LEVEL_NAME = "hclLevelName";
    public static final String HCL_TYPE_ID = "hclTypeId";
    public static final String HCL_TYPE_LEVEL_ID = "hclTypeLevelId";
    public static final String HCL_TYPE_NAME = "hclTypeName";
    public static final String HCL_NODE_ID = "hclNodeId";
    /**
     * The value follows the same naming as the CUST_HCLn_FULL_LINEAGE keys below, which append
     * "FullLineage" to "custHcl1" through "custHcl5".
     */
    public static final String HCL_FULL_LINEAGE = "hclFullLineage";
    public static final String HUB_DOMAIN_ID = "hubDomainId";
    public static final String HCL_ID = "hclId";


    /**
     * The custom attributes come in numbered families. There are seven codelist keys, their seven
     * "Name" keys, and seven each of decimal, date, text, memo text and number keys, followed by
     * five hcl keys and their five lineage keys. The digit in each constant name matches the digit
     * in its value, e.g. CUST_DATE3 is "custDate3".
     */
    public static final String CUST_CODELIST1 = "custCodelist1";
    public static final String CUST_CODELIST2 = "custCodelist2";
    public static final String CUST_CODELIST3 = "custCodelist3";
    public static final String CUST_CODELIST4 = "custCodelist4";
    public static final String CUST_CODELIST5 = "custCodelist5";
    public static final String CUST_CODELIST6 = "custCodelist6";
    public static final String CUST_CODELIST7 = "custCodelist7";

    /**
     * Each value is the codelist key of the same number with "Name" appended, e.g. "custCodelist4"
     * gives "custCodelist4Name".
     */
    public static final String CUST_CODELIST1_NAME = "custCodelist1Name";
    public static final String CUST_CODELIST2_NAME = "custCodelist2Name";
    public static final String CUST_CODELIST3_NAME = "custCodelist3Name";
    public static final String CUST_CODELIST4_NAME = "custCodelist4Name";
    public static final String CUST_CODELIST5_NAME = "custCodelist5Name";
    public static final String CUST_CODELIST6_NAME = "custCodelist6Name";
    public static final String CUST_CODELIST7_NAME = "custCodelist7Name";

    public static final String CUST_DECIMAL1 = "custDecimal1";
    public static final String CUST_DECIMAL2 = "custDecimal2";
    public static final String CUST_DECIMAL3 = "custDecimal3";
    public static final String CUST_DECIMAL4 = "custDecimal4";
    public static final String CUST_DECIMAL5 = "custDecimal5";
    public static final String CUST_DECIMAL6 = "custDecimal6";
    public static final String CUST_DECIMAL7 = "custDecimal7";

    public static final String CUST_DATE1 = "custDate1";
    public static final String CUST_DATE2 = "custDate2";
    public static final String CUST_DATE3 = "custDate3";
    public static final String CUST_DATE4 = "custDate4";
    public static final String CUST_DATE5 = "custDate5";
    public static final String CUST_DATE6 = "custDate6";
    public static final String CUST_DATE7 = "custDate7";

    public static final String CUST_TEXT1 = "custText1";
    public static final String CUST_TEXT2 = "custText2";
    public static final String CUST_TEXT3 = "custText3";
    public static final String CUST_TEXT4 = "custText4";
    public static final String CUST_TEXT5 = "custText5";
    public static final String CUST_TEXT6 = "custText6";
    public static final String CUST_TEXT7 = "custText7";

    /**
     * The memo text keys are separate from the plain text keys above: "custMemoText1" and
     * "custText1" are two different strings.
     */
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

    /**
     * This family stops at five, so there is no CUST_HCL6 or CUST_HCL7, unlike the seven-member
     * families above.
     */
    public static final String CUST_HCL1 = "custHcl1";
    public static final String CUST_HCL2 = "custHcl2";
    public static final String CUST_HCL3 = "custHcl3";
    public static final String CUST_HCL4 = "custHcl4";
    public static final String CUST_HCL5 = "custHcl5";

    public static final String CUST_HCL1_FULL_LINEAGE = "custHcl1FullLineage";
    public static final String CUST_HCL2_FULL_LINEAGE = "custHcl2FullLineage";
    public static final String CUST_HCL3_FULL_LINEAGE = "custHcl3FullLineage";
    public static final String CUST_HCL4_FULL_LINEAGE = "custHcl4FullLineage";
    public static final String CUST_HCL5_FULL_LINEAGE = "custHcl5FullLineage";


    // ---------------------------------------------------------------------
    // FactHistory Entity Attribute
    // ---------------------------------------------------------------------
    public static final String OPERATION = "operation";
    public static final String REF_VALUE = "refValue";
    public static final String PATH = "path";
    public static final String ITEM_ENTITY_NAME = "itemEntityName";
    public static final String VALUE_BEFORE = "valueBefore";
    public static final String VALUE_AFTER = "valueAfter";

    // ---------------------------------------------------------------------
    // Fact Record Relationship
    // ---------------------------------------------------------------------
    public static final String VENDOR_FACT = "vendorFact";
    /**
     * ITEM_ID "itemId" and ITEM_REVISION "itemRevision" differ from the common "id" key and the
     * "revision" key only by the "item" prefix, so each remains a distinct key.
     */
    public static final String ITEM_ID = "itemId";
    public static final String ITEM_REVISION = "itemRevision";


    // ---------------------------------------------------------------------
    // Common Attribute
    // ---------------------------------------------------------------------
    public static final String ID = "id";
    /**
     * CREATE_USER_NAME and UPDATE_USER_NAME append "Name" to "createUser" and "updateUser", the
     * same pattern as the name keys in the Fact section.
     */
    public static final String CREATED_ON = "createdOn";
    public static final String CREATE_USER = "createUser";
    public static final String CREATE_USER_NAME = "createUserName";
    public static final String UPDATED_ON = "updatedOn";
    public static final String UPDATE_USER = "updateUser";
    public static final String UPDATE_USER_NAME = "updateUserName";
    public static final String VERSION = "version";

    /**
     * Holds eleven status keys: "official" and "customStatus01" through "customStatus10". They are
     * declared out of numeric order, which has no effect because each constant is reached by its
     * name, as in Fact.WorkflowStatus.OFFICIAL. The numbers are zero-padded to two digits, so
     * "customStatus01", not "customStatus1", is the exact string.
     */
    public static interface WorkflowStatus {
        public static final String OFFICIAL = "official";
        public static final String CUSTOM_STATUS03 = "customStatus03";
        public static final String CUSTOM_STATUS02 = "customStatus02";
        public static final String CUSTOM_STATUS01 = "customStatus01";
        public static final String CUSTOM_STATUS07 = "customStatus07";
        public static final String CUSTOM_STATUS06 = "customStatus06";
        public static final String CUSTOM_STATUS05 = "customStatus05";
        public static final String CUSTOM_STATUS04 = "customStatus04";
        public static final String CUSTOM_STATUS09 = "customStatus09";
        public static final String CUSTOM_STATUS08 = "customStatus08";
        public static final String CUSTOM_STATUS10 = "customStatus10";
    }

    /**
     * Declares nothing of its own and inherits every constant of EntityConstants.DocStatus, so a
     * constant read through Fact.DocStatus is the same value as the one read through
     * EntityConstants.DocStatus. A constant declared here with an inherited name would hide the
     * inherited one for code that goes through Fact.DocStatus.
     */
    public static interface DocStatus extends EntityConstants.DocStatus {
    }

    /**
     * Works the same way over EntityConstants.EditingStatus: it adds no members, so every editing
     * status constant read through Fact.EditingStatus is the inherited value.
     */
    public static interface EditingStatus extends EntityConstants.EditingStatus {
    }

}
