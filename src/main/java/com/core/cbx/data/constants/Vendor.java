/*
 * Holds the string keys for one module's records: twelve entity names and several hundred field
 * keys, all as interface constants, plus three nested interfaces of status codes. Every member of
 * an interface is implicitly public, static and final. Each one here is set from a string literal,
 * so it is a compile-time constant that the compiler copies into every class that reads it. After
 * a value changes, every caller must be recompiled or it keeps the old text. The interface has no
 * methods or state, so no setup or call order applies.
 */
package com.core.cbx.data.constants;

/**
 * @Description Constants for the vendor entities and their fields
 *
 */
public interface Vendor {
  // Entity Names
  String ENTITY_NAME_VENDOR = "Vendor";
  /**
   * Each entity name starts with an upper-case letter and each field key below starts lower-case,
   * so they stay distinct even where stems match, as with "VendorAddress" and "addresses". String
   * equality and hash lookups are case-sensitive, so a key written in another case is a different
   * key.
   */
  String ENTITY_NAME_VENDOR_ADDRESS = "VendorAddress";
  String ENTITY_NAME_VENDOR_ATTACHMENT = "VendorAttachment";
  String ENTITY_NAME_VENDOR_BUSINESS_TURNOVER_BY_REGION = "VendorBusinessTurnoverByRegion";
  String ENTITY_NAME_VENDOR_CONTACT = "VendorContact";
  String ENTITY_NAME_VENDOR_CUST = "VendorCust";
  String ENTITY_NAME_VENDOR_FACT = "VendorFact";
  String ENTITY_NAME_VENDOR_HC = "VendorHc";
  String ENTITY_NAME_VENDOR_HISTORICAL = "VendorHistorical";
  String ENTITY_NAME_VENDOR_HISTORY = "VendorHistory";
  String ENTITY_NAME_VENDOR_IMAGE = "VendorImage";
  String ENTITY_NAME_VENDOR_KEY_CUSTOMER = "VendorKeyCustomer";

  //Fields
  String ACCOUNT_NAME = "accountName";
  /**
   * Each field value is its constant name in camelCase: drop the underscores and lower-case every
   * word but the first. For example, ACCOUNT_REF_NO becomes "accountRefNo" and
   * CUST_HCL1_FULL_LINEAGE becomes "custHcl1FullLineage". Following this when adding a key lets
   * readers predict a value from its name.
   */
  String ACCOUNT_NO = "accountNo";
  String ACCOUNT_REF_NO = "accountRefNo";
  String ADDRESS1 = "address1";
  String ADDRESS2 = "address2";
  String ADDRESS3 = "address3";
  String ADDRESS4 = "address4";
  String ADDRESS_ID = "addressId";
  String ADDRESS_REMARKS = "addressRemarks";
  String ADDRESS_TYPE_ID = "addressTypeId";
  /**
   * Some keys come in pairs where the second value is the first with "Value" appended, such as
   * addressTypeId and addressTypeIdValue, and likewise for the attach, contact, image and vendor
   * type ids. Both are separate constants, so renaming one leaves the other unchanged.
   */
  String ADDRESS_TYPE_ID_VALUE = "addressTypeIdValue";
  /**
   * ADDRESSES, ATTACHMENTS, BUSINESS_TURNOVERS, CONTACTS, CUSTS, FACTS, HCS, HISTORICALS, IMAGES
   * and KEY_CUSTOMERS are plural keys whose stems also appear in the entity names above. Nothing
   * in this interface ties a plural key to an entity name.
   */
  String ADDRESSES = "addresses";
  String ANNUAL_TURNOVER = "annualTurnover";
  String ATTACH_TYPE_ID = "attachTypeId";
  String ATTACH_TYPE_ID_VALUE = "attachTypeIdValue";
  String ATTACHMENTS = "attachments";
  String AVG_DISCOUNT_RATE = "avgDiscountRate";
  String AVG_LEAD_TIME = "avgLeadTime";
  String AVG_MIN_ORDER_QTY = "avgMinOrderQty";
  String AVG_MIN_ORDER_VALUE = "avgMinOrderValue";
  String BACKGROUND = "background";
  String BANK_CODE = "bankCode";
  String BANK_NAME = "bankName";
  String BUSINESS_NAME = "businessName";
  String BUSINESS_REGISTRATION_NO = "businessRegistrationNo";
  String BUSINESS_TURNOVERS = "businessTurnovers";
  String CASH_DISCOUNT = "cashDiscount";
  /**
   * Many keys have a twin whose value adds a "Name" suffix, such as cashDiscount and
   * cashDiscountName, or country and countryName. Each twin is an independent constant, and a
   * caller that needs both must name both.
   */
  String CASH_DISCOUNT_NAME = "cashDiscountName";
  String CITY = "city";
  String COMPANY_EMAIL = "companyEmail";
  String COMPANY_NAME = "companyName";
  String COMPANY_WEBSITE = "companyWebsite";
  String CONTACT_ID = "contactId";
  String CONTACT_NAME = "contactName";
  String CONTACT_REMARKS = "contactRemarks";
  String CONTACT_TYPE_ID = "contactTypeId";
  String CONTACT_TYPE_ID_VALUE = "contactTypeIdValue";
  String CONTACTS = "contacts";
  String CONTRACT_SIGN_DATE = "contractSignDate";
  String COUNTRY = "country";
  String COUNTRY_NAME = "countryName";
  String CREATE_USER = "createUser";
  String CREATE_USER_NAME = "createUserName";
  String CREATED_ON = "createdOn";
  String CREDIT_LIMIT = "creditLimit";
  String CREDIT_REPORT = "creditReport";
  String CURRENCY = "currency";
  String CURRENCY_NAME = "currencyName";
  /**
   * The numbered custom slots come in families of fixed size. There are 20 codelist slots, each
   * with a Name twin, and 10 date slots. There are 40 decimal slots. There are 5 hcl slots, each
   * with a FullLineage twin. There are 10 memo-text slots, 10 number slots and 50 text slots. A
   * slot past those ends, such as custText51, has no constant here.
   */
  String CUST_CODELIST1 = "custCodelist1";
  String CUST_CODELIST10 = "custCodelist10";
  String CUST_CODELIST10_NAME = "custCodelist10Name";
  String CUST_CODELIST11 = "custCodelist11";
  String CUST_CODELIST11_NAME = "custCodelist11Name";
  String CUST_CODELIST12 = "custCodelist12";
  String CUST_CODELIST12_NAME = "custCodelist12Name";
  String CUST_CODELIST13 = "custCodelist13";
  String CUST_CODELIST13_NAME = "custCodelist13Name";
  String CUST_CODELIST14 = "custCodelist14";
  String CUST_CODELIST14_NAME = "custCodelist14Name";
  String CUST_CODELIST15 = "custCodelist15";
  String CUST_CODELIST15_NAME = "custCodelist15Name";
  String CUST_CODELIST16 = "custCodelist16";
  String CUST_CODELIST16_NAME = "custCodelist16Name";
  String CUST_CODELIST17 = "custCodelist17";
  String CUST_CODELIST17_NAME = "custCodelist17Name";
  String CUST_CODELIST18 = "custCodelist18";
  String CUST_CODELIST18_NAME = "custCodelist18Name";
  String CUST_CODELIST19 = "custCodelist19";
  String CUST_CODELIST19_NAME = "custCodelist19Name";
  /**
   * The slots are declared in text order, not numeric order, so custCodelist10 comes before
   * custCodelist2. CUST_CODELIST1_NAME lands after CUST_CODELIST19_NAME because "_" sorts after
   * the digits. Search by name rather than position when checking whether a slot already exists.
   */
  String CUST_CODELIST1_NAME = "custCodelist1Name";
  String CUST_CODELIST2 = "custCodelist2";
  String CUST_CODELIST20 = "custCodelist20";
  String CUST_CODELIST20_NAME = "custCodelist20Name";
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
  String CUST_CODELIST8 = "custCodelist8";
  String CUST_CODELIST8_NAME = "custCodelist8Name";
  String CUST_CODELIST9 = "custCodelist9";
  String CUST_CODELIST9_NAME = "custCodelist9Name";
  /**
   * Date slots run from 1 to 10, with CUST_DATE10 placed second by the same text ordering.
   */
  String CUST_DATE1 = "custDate1";
  String CUST_DATE10 = "custDate10";
  String CUST_DATE2 = "custDate2";
  String CUST_DATE3 = "custDate3";
  String CUST_DATE4 = "custDate4";
  String CUST_DATE5 = "custDate5";
  String CUST_DATE6 = "custDate6";
  String CUST_DATE7 = "custDate7";
  String CUST_DATE8 = "custDate8";
  String CUST_DATE9 = "custDate9";
  /**
   * Decimal slots run from 1 to 40, the largest numeric family. The final slot is CUST_DECIMAL40,
   * declared between CUST_DECIMAL4 and CUST_DECIMAL5.
   */
  String CUST_DECIMAL1 = "custDecimal1";
  String CUST_DECIMAL10 = "custDecimal10";
  String CUST_DECIMAL11 = "custDecimal11";
  String CUST_DECIMAL12 = "custDecimal12";
  String CUST_DECIMAL13 = "custDecimal13";
  String CUST_DECIMAL14 = "custDecimal14";
  String CUST_DECIMAL15 = "custDecimal15";
  String CUST_DECIMAL16 = "custDecimal16";
  String CUST_DECIMAL17 = "custDecimal17";
  String CUST_DECIMAL18 = "custDecimal18";
  String CUST_DECIMAL19 = "custDecimal19";
  String CUST_DECIMAL2 = "custDecimal2";
  String CUST_DECIMAL20 = "custDecimal20";
  String CUST_DECIMAL21 = "custDecimal21";
  String CUST_DECIMAL22 = "custDecimal22";
  String CUST_DECIMAL23 = "custDecimal23";
  String CUST_DECIMAL24 = "custDecimal24";
  String CUST_DECIMAL25 = "custDecimal25";
  String CUST_DECIMAL26 = "custDecimal26";
  String CUST_DECIMAL27 = "custDecimal27";
  String CUST_DECIMAL28 = "custDecimal28";
  String CUST_DECIMAL29 = "custDecimal29";
  String CUST_DECIMAL3 = "custDecimal3";
  String CUST_DECIMAL30 = "custDecimal30";
  String CUST_DECIMAL31 = "custDecimal31";
  String CUST_DECIMAL32 = "custDecimal32";
  String CUST_DECIMAL33 = "custDecimal33";
  String CUST_DECIMAL34 = "custDecimal34";
  String CUST_DECIMAL35 = "custDecimal35";
  String CUST_DECIMAL36 = "custDecimal36";
  String CUST_DECIMAL37 = "custDecimal37";
  String CUST_DECIMAL38 = "custDecimal38";
  String CUST_DECIMAL39 = "custDecimal39";
  String CUST_DECIMAL4 = "custDecimal4";
  String CUST_DECIMAL40 = "custDecimal40";
  String CUST_DECIMAL5 = "custDecimal5";
  String CUST_DECIMAL6 = "custDecimal6";
  String CUST_DECIMAL7 = "custDecimal7";
  String CUST_DECIMAL8 = "custDecimal8";
  String CUST_DECIMAL9 = "custDecimal9";
  /**
   * Each of the five hcl slots is followed by its FullLineage twin, so the ten constants here form
   * five pairs.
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
   * CUST_ID is a single key, not a numbered slot. A prefix match on "cust" would still catch it,
   * along with "custs" and every slot above.
   */
  String CUST_ID = "custId";
  String CUST_MEMO_TEXT1 = "custMemoText1";
  String CUST_MEMO_TEXT10 = "custMemoText10";
  String CUST_MEMO_TEXT2 = "custMemoText2";
  String CUST_MEMO_TEXT3 = "custMemoText3";
  String CUST_MEMO_TEXT4 = "custMemoText4";
  String CUST_MEMO_TEXT5 = "custMemoText5";
  String CUST_MEMO_TEXT6 = "custMemoText6";
  String CUST_MEMO_TEXT7 = "custMemoText7";
  String CUST_MEMO_TEXT8 = "custMemoText8";
  String CUST_MEMO_TEXT9 = "custMemoText9";
  String CUST_NUMBER1 = "custNumber1";
  String CUST_NUMBER10 = "custNumber10";
  String CUST_NUMBER2 = "custNumber2";
  String CUST_NUMBER3 = "custNumber3";
  String CUST_NUMBER4 = "custNumber4";
  String CUST_NUMBER5 = "custNumber5";
  String CUST_NUMBER6 = "custNumber6";
  String CUST_NUMBER7 = "custNumber7";
  String CUST_NUMBER8 = "custNumber8";
  String CUST_NUMBER9 = "custNumber9";
  /**
   * Text slots run from 1 to 50, the largest custom family. Their values are unpadded, so
   * custText5 and custText50 differ only by the trailing zero.
   */
  String CUST_TEXT1 = "custText1";
  String CUST_TEXT10 = "custText10";
  String CUST_TEXT11 = "custText11";
  String CUST_TEXT12 = "custText12";
  String CUST_TEXT13 = "custText13";
  String CUST_TEXT14 = "custText14";
  String CUST_TEXT15 = "custText15";
  String CUST_TEXT16 = "custText16";
  String CUST_TEXT17 = "custText17";
  String CUST_TEXT18 = "custText18";
  String CUST_TEXT19 = "custText19";
  String CUST_TEXT2 = "custText2";
  String CUST_TEXT20 = "custText20";
  String CUST_TEXT21 = "custText21";
  String CUST_TEXT22 = "custText22";
  String CUST_TEXT23 = "custText23";
  String CUST_TEXT24 = "custText24";
  String CUST_TEXT25 = "custText25";
  String CUST_TEXT26 = "custText26";
  String CUST_TEXT27 = "custText27";
  String CUST_TEXT28 = "custText28";
  String CUST_TEXT29 = "custText29";
  String CUST_TEXT3 = "custText3";
  String CUST_TEXT30 = "custText30";
  String CUST_TEXT31 = "custText31";
  String CUST_TEXT32 = "custText32";
  String CUST_TEXT33 = "custText33";
  String CUST_TEXT34 = "custText34";
  String CUST_TEXT35 = "custText35";
  String CUST_TEXT36 = "custText36";
  String CUST_TEXT37 = "custText37";
  String CUST_TEXT38 = "custText38";
  String CUST_TEXT39 = "custText39";
  String CUST_TEXT4 = "custText4";
  String CUST_TEXT40 = "custText40";
  String CUST_TEXT41 = "custText41";
  String CUST_TEXT42 = "custText42";
  String CUST_TEXT43 = "custText43";
  String CUST_TEXT44 = "custText44";
  String CUST_TEXT45 = "custText45";
  String CUST_TEXT46 = "custText46";
  String CUST_TEXT47 = "custText47";
  String CUST_TEXT48 = "custText48";
  String CUST_TEXT49 = "custText49";
  String CUST_TEXT5 = "custText5";
  String CUST_TEXT50 = "custText50";
  String CUST_TEXT6 = "custText6";
  String CUST_TEXT7 = "custText7";
  String CUST_TEXT8 = "custText8";
  String CUST_TEXT9 = "custText9";
  String CUSTOMER_NAME = "customerName";
  /**
   * CUSTOMER_OWNED_VENDOR_REF and VENDOR_OWNED_CUSTOMER_REF differ only in word order, as do
   * FACTORY_OWNED_VENDOR_REF and VENDOR_OWNED_FACTORY_REF. Swapping one for its mirror still
   * compiles and silently yields the other key.
   */
  String CUSTOMER_OWNED_VENDOR_REF = "customerOwnedVendorRef";
  String CUSTS = "custs";
  String DEPARTMENT = "department";
  String DESCRIPTION = "description";
  String DOC_REVISION = "docRevision";
  String DOC_STATUS = "docStatus";
  String DOC_VERSION = "docVersion";
  String DOMAIN_ID = "domainId";
  String EDITING_STATUS = "editingStatus";
  String EMAIL = "email";
  /**
   * ENTITY_VERSION, DOC_VERSION, VERSION, DOC_REVISION, REVISION and ITEM_REVISION are six
   * separate keys. Code reading one does not see a value stored under another.
   */
  String ENTITY_VERSION = "entityVersion";
  String EXPORT_ANNUAL_TURNOVER = "exportAnnualTurnover";
  String EXPORT_LICENSE_NO = "exportLicenseNo";
  String EXPORT_PERCENTAGE = "exportPercentage";
  String FACT_ID = "factId";
  String FACTORY_OWNED_VENDOR_REF = "factoryOwnedVendorRef";
  String FACTS = "facts";
  String FAX_NO = "faxNo";
  String FIELD_ID = "fieldId";
  String FILE_ID = "fileId";
  String FIRST_NAME = "firstName";
  String HCL_FULL_LINEAGE = "hclFullLineage";
  String HCL_ID = "hclId";
  String HCL_LEVEL_NAME = "hclLevelName";
  String HCL_NODE_CODE = "hclNodeCode";
  String HCL_NODE_ID = "hclNodeId";
  String HCL_TYPE_ID = "hclTypeId";
  String HCL_TYPE_LEVEL_ID = "hclTypeLevelId";
  String HCL_TYPE_NAME = "hclTypeName";
  String HCS = "hcs";
  String HISTORICALS = "historicals";
  String HUB_DOMAIN_ID = "hubDomainId";
  /**
   * A class that implements both Vendor and another interface declaring a field named ID gets a
   * compile error on the bare name ID. Write Vendor.ID in that case; the same applies to any
   * constant here.
   */
  String ID = "id";
  String IMAGE_TYPE_ID = "imageTypeId";
  String IMAGE_TYPE_ID_VALUE = "imageTypeIdValue";
  String IMAGES = "images";
  String IMPORT_PERCENTAGE = "importPercentage";
  String INCOTERM = "incoterm";
  String INCOTERM_NAME = "incotermName";
  String INTEGRATION_NOTE = "integrationNote";
  String INTEGRATION_SOURCE = "integrationSource";
  String INTEGRATION_STATUS = "integrationStatus";
  String INTERNAL_SEQ_NO = "internalSeqNo";
  String IS_DEFAULT = "isDefault";
  String IS_DEFAULT_FACT = "isDefaultFact";
  String IS_DISABLED = "isDisabled";
  String IS_FOR_REFERENCE = "isForReference";
  String IS_LATEST = "isLatest";
  String IS_VENDOR_ACCESS = "isVendorAccess";
  String ITEM_ENTITY_NAME = "itemEntityName";
  String ITEM_ID = "itemId";
  String ITEM_REVISION = "itemRevision";
  String KEY_CUSTOMERS = "keyCustomers";
  String LANGUAGE = "language";
  String LANGUAGE_NAME = "languageName";
  String LAST_KEY_ACCOUNTS_ORDER_PERCENTAGE = "lastKeyAccountsOrderPercentage";
  String LAST_NAME = "lastName";
  String LC_LEAD_TIME = "lcLeadTime";
  String LEAD_TIME = "leadTime";
  String LIABILITY_INSURANCE = "liabilityInsurance";
  String LIABILITY_INSURANCE_NAME = "liabilityInsuranceName";
  String MOBILE_NO = "mobileNo";
  String NO_OF_EMPLOYEES = "noOfEmployees";
  String NOTES = "notes";
  String OPERATION = "operation";
  String PARENT_GROUP = "parentGroup";
  String PARENT_ID = "parentId";
  String PATH = "path";
  String PAYMENT_INSTRUCTION = "paymentInstruction";
  String PAYMENT_METHOD = "paymentMethod";
  String PAYMENT_METHOD_NAME = "paymentMethodName";
  String PAYMENT_TERM = "paymentTerm";
  String PAYMENT_TERM_NAME = "paymentTermName";
  String PERCENTAGE_OF_BUSINESS = "percentageOfBusiness";
  String PLACE_OF_INCORPORATION = "placeOfIncorporation";
  String PLACE_OF_INCORPORATION_NAME = "placeOfIncorporationName";
  String PORT_OF_DISCHARGE = "portOfDischarge";
  String PORT_OF_DISCHARGE_NAME = "portOfDischargeName";
  String PORTAL_ACCESS_ENABLED = "portalAccessEnabled";
  String POSITION = "position";
  String POSTAL_CODE = "postalCode";
  String PREFERRED_LANGUAGE = "preferredLanguage";
  String PREFERRED_LANGUAGE_NAME = "preferredLanguageName";
  String PROFILE_TYPE = "profileType";
  String REF_NO = "refNo";
  String REF_VALUE = "refValue";
  String REFERENCE = "reference";
  String REGION = "region";
  String REGION_NAME = "regionName";
  String RELATE = "relate";
  String RELATE_SINCE = "relateSince";
  String REMARKS = "remarks";
  String REVISION = "revision";
  String SECONDARY_CURRENCY = "secondaryCurrency";
  String SECONDARY_CURRENCY_NAME = "secondaryCurrencyName";
  String SHIPMENT_METHOD = "shipmentMethod";
  String SHIPMENT_METHOD_NAME = "shipmentMethodName";
  String SHORT_NAME = "shortName";
  String STATE = "state";
  String STATUS = "status";
  String SWIFT_CODE = "swiftCode";
  String TEL_NO = "telNo";
  String TITLE = "title";
  String TITLE_NAME = "titleName";
  String TOTAL_ANNUAL_TURNOVER = "totalAnnualTurnover";
  String TRACKING_LEVEL = "trackingLevel";
  String TURNOVER = "turnover";
  String TYPE = "type";
  String UPDATE_USER = "updateUser";
  String UPDATE_USER_NAME = "updateUserName";
  String UPDATED_ON = "updatedOn";
  String VALUE_AFTER = "valueAfter";
  String VALUE_BEFORE = "valueBefore";
  String VAT_NO = "vatNo";
  String VENDOR_CODE = "vendorCode";
  String VENDOR_ID = "vendorId";
  String VENDOR_OWNED_CUSTOMER_REF = "vendorOwnedCustomerRef";
  String VENDOR_OWNED_FACTORY_REF = "vendorOwnedFactoryRef";
  String VENDOR_RATING = "vendorRating";
  String VENDOR_RATING_NAME = "vendorRatingName";
  String VENDOR_TYPE_ID = "vendorTypeId";
  String VENDOR_TYPE_ID_VALUE = "vendorTypeIdValue";
  String VERSION = "version";
  String YEAR = "year";
  String YEAR_ESTABLISHED = "yearEstablished";

  /**
   * MODULE_ID is "vendor" and ENTITY_NAME_VENDOR is "Vendor": they differ only in the first
   * letter's case. Under case-sensitive comparison they are unequal, so each must be passed where
   * its own kind of key is expected.
   */
  String MODULE_ID = "vendor";

  /**
   * Member interfaces of an interface are implicitly public and static. This one declares nothing
   * itself, so Vendor.EditingStatus exposes exactly the constants inherited from
   * EntityConstants.EditingStatus. A field added here with an inherited name would hide that
   * inherited field for readers going through Vendor.
   */
  interface EditingStatus extends com.core.cbx.data.entity.EntityConstants.EditingStatus {
  }

  /**
   * DocStatus follows the same pattern, re-exposing the inherited DocStatus constants under
   * Vendor's namespace without adding or changing any.
   */
  interface DocStatus extends com.core.cbx.data.entity.EntityConstants.DocStatus {
  }

  /**
   * Unlike the two interfaces above, WorkflowStatus extends nothing. It holds eleven codes:
   * official, plus customStatus01 through customStatus10. They are declared out of numeric order,
   * which has no effect when a code is read by its constant name.
   */
  interface WorkflowStatus {
    /**
     * OFFICIAL is the only workflow code here without a number. Each other value shares the
     * customStatus prefix and differs only in its two-digit suffix.
     */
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
    /**
     * The custom status suffixes are zero-padded to two digits, unlike the custom field slots
     * above. Sorting these values as text therefore gives numeric order: customStatus09 sorts
     * before customStatus10.
     */
    String CUSTOM_STATUS10 = "customStatus10";
  }

}
