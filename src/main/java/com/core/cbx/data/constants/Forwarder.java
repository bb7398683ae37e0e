/*
 * Holds the string keys for forwarder code: seven capitalised ENTITY_NAME values, a long list of
 * lower camel-case keys, the module id "forwarder" and ten custom workflow status values. Each
 * field is a compile-time String constant, so the compiler copies it into callers, and a changed
 * value reaches only recompiled classes. Many keys, such as ID, STATUS and the custom slots, hold
 * the same literals as Forum, yet each interface declares its own field. The nested EditingStatus
 * and DocStatus interfaces take their constants from EntityConstants by inheritance.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Forum and Forwarder both declare fields such as ID, STATUS and CUST_TEXT1 with equal values, so
 * reading either gives an equal string. A class implementing both interfaces must still qualify
 * the simple name to avoid an ambiguity error.
 */
public interface Forwarder {
  /**
   * Each of the seven entity names is "Forwarder" plus an optional capitalised suffix.
   * ENTITY_NAME_FORWARDER ("Forwarder") equals MODULE_ID ("forwarder") only under a
   * case-insensitive comparison such as equalsIgnoreCase, not under String.equals.
   */
  public static final String ENTITY_NAME_FORWARDER = "Forwarder";
  public static final String ENTITY_NAME_FORWARDER_ADDRESS = "ForwarderAddress";
  public static final String ENTITY_NAME_FORWARDER_ATTACHMENT = "ForwarderAttachment";
  public static final String ENTITY_NAME_FORWARDER_CONTACT = "ForwarderContact";
  public static final String ENTITY_NAME_FORWARDER_HC = "ForwarderHc";
  public static final String ENTITY_NAME_FORWARDER_HISTORY = "ForwarderHistory";
  public static final String ENTITY_NAME_FORWARDER_IMAGE = "ForwarderImage";

  /**
   * Values are not always the mechanical camel-case form of the constant name. IS_IATA_MEMBER
   * holds "isIATAMember", not "isIataMember", and VAT_OR_GST_NO holds "vatOrGSTNo", so copy the
   * literal rather than rebuild it from the name.
   */
  public static final String ACCOUNT_NAME = "accountName";
  public static final String ACCOUNT_NO = "accountNo";
  public static final String ACCOUNT_REF_NO = "accountRefNo";
  /**
   * ADDRESS1 to ADDRESS4 form a numbered run of four, shorter than the custom runs of seven below.
   */
  public static final String ADDRESS1 = "address1";
  public static final String ADDRESS2 = "address2";
  public static final String ADDRESS3 = "address3";
  public static final String ADDRESS4 = "address4";
  public static final String ADDRESS_NOTES = "addressNotes";
  /**
   * Seven keys have a companion that appends "Value": addressTypes, airportsCovered,
   * attachmentTypes, contactTypes, forwarderTypes, imageTypes and seaportsCovered. Other pairs,
   * such as country/countryName, currency/currencyName and title/titleName, append "Name" instead,
   * so the suffix has to be checked per key.
   */
  public static final String ADDRESS_TYPES = "addressTypes";
  public static final String ADDRESS_TYPES_VALUE = "addressTypesValue";
  public static final String AIRPORTS_COVERED = "airportsCovered";
  public static final String AIRPORTS_COVERED_VALUE = "airportsCoveredValue";
  public static final String ALT_REF_NO = "altRefNo";
  public static final String ATTACHMENT = "attachment";
  public static final String ATTACHMENT_TYPES = "attachmentTypes";
  public static final String ATTACHMENT_TYPES_VALUE = "attachmentTypesValue";
  public static final String BACKGROUND = "background";
  public static final String BANK_CODE = "bankCode";
  public static final String BANK_NAME = "bankName";
  public static final String BUSINESS_NAME = "businessName";
  public static final String BUSINESS_REGISTRATION_NO = "businessRegistrationNo";
  public static final String COMPANY_EMAIL = "companyEmail";
  public static final String COMPANY_NAME = "companyName";
  public static final String COMPANY_WEBSITE = "companyWebsite";
  public static final String CONTACT_NAME = "contactName";
  public static final String CONTACT_NOTES = "contactNotes";
  public static final String CONTACT_TYPES = "contactTypes";
  public static final String CONTACT_TYPES_VALUE = "contactTypesValue";
  public static final String COUNTRY = "country";
  public static final String COUNTRY_NAME = "countryName";
  public static final String CREATE_USER = "createUser";
  public static final String CREATE_USER_NAME = "createUserName";
  public static final String CREATED_ON = "createdOn";
  public static final String CREDIT_LIMIT = "creditLimit";
  public static final String CURRENCY = "currency";
  public static final String CURRENCY_NAME = "currencyName";
  /**
   * The custom-slot block matches Forum's literal for literal: codelist, date, decimal, memo text,
   * number and text run 1 to 7, and hcl runs 1 to 5. The companion keys append "Name" to codelist
   * keys and "FullLineage" to hcl keys.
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
  public static final String DEPARTMENT = "department";
  public static final String DESCRIPTION = "description";
  /**
   * DOC_REVISION, DOC_VERSION, REVISION, VERSION and ENTITY_VERSION are five separate literals.
   * Forum declares only REVISION, VERSION and ENTITY_VERSION, so DOC_REVISION and DOC_VERSION
   * exist only here.
   */
  public static final String DOC_REVISION = "docRevision";
  public static final String DOC_STATUS = "docStatus";
  public static final String DOC_VERSION = "docVersion";
  public static final String DOMAIN_ID = "domainId";
  public static final String EDITING_STATUS = "editingStatus";
  public static final String EMAIL = "email";
  public static final String ENTITY_VERSION = "entityVersion";
  public static final String EXPORT_ANNUAL_TURNOVER = "exportAnnualTurnover";
  public static final String EXPORT_LICENSE_NO = "exportLicenseNo";
  public static final String FAX_NO = "faxNo";
  public static final String FIELD_ID = "fieldId";
  public static final String FIRST_NAME = "firstName";
  /**
   * The plural collection keys differ from the entity names in case and suffix, for example
   * "forwarderContacts" here against "ForwarderContact" in ENTITY_NAME_FORWARDER_CONTACT, so
   * neither can stand in for the other.
   */
  public static final String FORWARDER_ADDRESSES = "forwarderAddresses";
  public static final String FORWARDER_ATTACHMENTS = "forwarderAttachments";
  public static final String FORWARDER_CODE = "forwarderCode";
  public static final String FORWARDER_CONTACTS = "forwarderContacts";
  public static final String FORWARDER_HIERARCHIES = "forwarderHierarchies";
  public static final String FORWARDER_ID = "forwarderId";
  public static final String FORWARDER_IMAGES = "forwarderImages";
  public static final String FORWARDER_TYPES = "forwarderTypes";
  public static final String FORWARDER_TYPES_VALUE = "forwarderTypesValue";
  public static final String HAS_CREDIT_REPORT = "hasCreditReport";
  public static final String HASHAS_LIABILITY_INSURANCE = "hashasLiabilityInsurance";
  /**
   * The unnumbered hcl keys (HCL_ID, HCL_NODE_ID, HCL_TYPE_ID and the rest) are separate from the
   * numbered CUST_HCL slots. For example, "hclId" and "custHcl1" share no value.
   */
  public static final String HCL_FULL_LINEAGE = "hclFullLineage";
  public static final String HCL_ID = "hclId";
  public static final String HCL_LEVEL_NAME = "hclLevelName";
  public static final String HCL_NODE_CODE = "hclNodeCode";
  public static final String HCL_NODE_ID = "hclNodeId";
  public static final String HCL_TYPE_ID = "hclTypeId";
  public static final String HCL_TYPE_LEVEL_ID = "hclTypeLevelId";
  public static final String HCL_TYPE_NAME = "hclTypeName";
  public static final String HUB_DOMAIN_ID = "hubDomainId";
  public static final String ID = "id";
  public static final String IMAGE_TYPES = "imageTypes";
  public static final String IMAGE_TYPES_VALUE = "imageTypesValue";
  public static final String INTEGRATION_NOTE = "integrationNote";
  public static final String INTEGRATION_SOURCE = "integrationSource";
  public static final String INTEGRATION_STATUS = "integrationStatus";
  public static final String INTERNAL_SEQ_NO = "internalSeqNo";
  public static final String IS_DEFAULT = "isDefault";
  /**
   * IS_FOR_REFERENCE holds the same "isForReference" as Forum.IS_FOR_REFERENCE. The other "is"
   * keys in this run are declared only here.
   */
  public static final String IS_FOR_REFERENCE = "isForReference";
  public static final String IS_IATA_MEMBER = "isIATAMember";
  public static final String IS_INACTIVE = "isInactive";
  public static final String IS_LATEST = "isLatest";
  public static final String IS_LICENSED_CUSTOMS_BROKER = "isLicensedCustomsBroker";
  /**
   * ITEM_ENTITY_NAME is a key, "itemEntityName", not an entity name, even though its constant name
   * contains ENTITY_NAME like the constants at the top.
   */
  public static final String ITEM_ENTITY_NAME = "itemEntityName";
  public static final String ITEM_ID = "itemId";
  public static final String ITEM_REVISION = "itemRevision";
  public static final String LANGUAGE = "language";
  public static final String LANGUAGE_NAME = "languageName";
  public static final String LAST_NAME = "lastName";
  public static final String MOBILE_NO = "mobileNo";
  public static final String NO_OF_EMPLOYEES = "noOfEmployees";
  public static final String NOTES = "notes";
  public static final String OPERATION = "operation";
  public static final String PARENT_ID = "parentId";
  public static final String PARENT_OR_GROUP = "parentOrGroup";
  public static final String PATH = "path";
  public static final String PERCENTAGE_OF_BUSINESS = "percentageOfBusiness";
  public static final String PLACE_OF_INCORPORATION = "placeOfIncorporation";
  public static final String PLACE_OF_INCORPORATION_NAME = "placeOfIncorporationName";
  public static final String PORT_OF_LOADING_OR_DISCHARGE = "portOfLoadingOrDischarge";
  public static final String PORT_OF_LOADING_OR_DISCHARGE_NAME = "portOfLoadingOrDischargeName";
  public static final String POSITION = "position";
  public static final String POSTAL_CODE = "postalCode";
  public static final String PREFERRED_LANGUAGE = "preferredLanguage";
  public static final String PREFERRED_LANGUAGE_NAME = "preferredLanguageName";
  public static final String PROFILE_TYPE = "profileType";
  public static final String REF_NO = "refNo";
  public static final String REF_VALUE = "refValue";
  /**
   * REFERENCE, REF_NO and REF_VALUE hold "reference", "refNo" and "refValue". Forum has REF_NO but
   * neither REFERENCE nor REF_VALUE, and it has REFERENCE_NO, which is absent here, so the two
   * interfaces cannot be swapped for reference keys.
   */
  public static final String REFERENCE = "reference";
  public static final String REVISION = "revision";
  public static final String SEAPORTS_COVERED = "seaportsCovered";
  public static final String SEAPORTS_COVERED_VALUE = "seaportsCoveredValue";
  public static final String SHIPMENT_METHOD = "shipmentMethod";
  public static final String SHIPMENT_METHOD_NAME = "shipmentMethodName";
  public static final String SHORT_NAME = "shortName";
  public static final String STATE_OR_PROVINCE = "stateOrProvince";
  public static final String STATUS = "status";
  public static final String SWIFT_CODE = "swiftCode";
  public static final String TEL_NO = "telNo";
  public static final String TITLE = "title";
  public static final String TITLE_NAME = "titleName";
  public static final String TOTAL_ANNUAL_TURNOVER = "totalAnnualTurnover";
  public static final String TOWN_OR_CITY = "townOrCity";
  public static final String TRACKING_LEVEL = "trackingLevel";
  public static final String TYPE = "type";
  public static final String UPDATE_USER = "updateUser";
  public static final String UPDATE_USER_NAME = "updateUserName";
  public static final String UPDATED_ON = "updatedOn";
  public static final String VALUE_AFTER = "valueAfter";
  public static final String VALUE_BEFORE = "valueBefore";
  public static final String VAT_OR_GST_NO = "vatOrGSTNo";
  public static final String VERSION = "version";
  public static final String WAREHOUSE_SIZE = "warehouseSize";
  public static final String YEAR_ESTABLISHED = "yearEstablished";

  /**
   * Each constants interface declares its own MODULE_ID, so Forwarder.MODULE_ID ("forwarder") and
   * Forum.MODULE_ID ("forum") differ. A class implementing both must qualify MODULE_ID.
   */
  public static final String MODULE_ID = "forwarder";

  /**
   * These are ten custom status values, customStatus01 to customStatus10, each padded to two
   * digits. With the padding, string order matches numeric order: "customStatus09" sorts before
   * "customStatus10", whereas "customStatus9" would sort after it. The shuffled declaration order
   * has no effect, since interface constants carry no ordinal.
   */
  public interface WorkflowStatus {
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
   * EditingStatus declares nothing itself; every Forwarder.EditingStatus.X comes from
   * EntityConstants.EditingStatus.
   */
  public interface EditingStatus extends EntityConstants.EditingStatus {
  }

  /**
   * DocStatus likewise only inherits, from EntityConstants.DocStatus. Unlike WorkflowStatus above,
   * it adds no forwarder-specific values.
   */
  public interface DocStatus extends EntityConstants.DocStatus {
  }
}
