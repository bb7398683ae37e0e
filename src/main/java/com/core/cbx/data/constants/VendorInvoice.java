/*
 * Holds the string constants of the vendorInvoice module: header keys, the shared numbered custom
 * slots, and groups of keys for addresses, attachments, charges, shipment items with their color
 * and size records, and the VPO ship detail, plus nested status interfaces. Starred banner
 * comments mark the groups only for the reader. All constants share one interface namespace, so a
 * name must be unique across groups. Every value is a compile-time constant inlined into callers,
 * so editing one requires the callers to be rebuilt. Many keys repeat the strings used in
 * VendorChargesTemplate.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Interface fields are implicitly public, static and final. A class that implements both this
 * interface and VendorChargesTemplate cannot use a shared name such as ID or CURRENCY unqualified,
 * because the reference is ambiguous and does not compile.
 */
public interface VendorInvoice {

  /**
   * The MODULE_ID value differs from ENTITY_NAME_VENDOR_INVOICE only in the case of its first
   * letter, so comparing the two with equalsIgnoreCase would make them match.
   */
  public static final String MODULE_ID = "vendorInvoice";
  
  public static final String VERSION = "version";
  public static final String ID = "id";
  public static final String ENTITY_VERSION = "entityVersion";
  
  //Entity name
  public static final String ENTITY_NAME_VENDOR_INVOICE = "VendorInvoice";
  /**
   * The history entity name is the main entity name with "History" appended, the same pattern
   * VendorChargesTemplate uses.
   */
  public static final String ENTITY_NAME_VENDOR_INVOICE_HISTORY = "VendorInvoiceHistory";
  
  public static final String INVOICE_NO = "invoiceNo";
  public static final String VESSEL_FLIGHT_NO = "vesselFlightNo";
  public static final String INVOICE_DATE = "invoiceDate";
  public static final String SHIPMENT_ADVICE = "shipmentAdvice";
  public static final String NOTES = "notes";
  public static final String DESCRIPTION = "description";
  public static final String TYPE = "type";
  public static final String PORT_OF_LOADING = "portOfLoading";
  public static final String PORT_OF_LOADING_NAME = "portOfLoadingName";
  public static final String COUNTRY = "country";
  public static final String COUNTRY_NAME = "countryName";
  public static final String OTHER_TERMS = "otherTerms";
  public static final String PAYMENT_INSTRUCTIONS = "paymentInstructions";
  /**
   * The value keeps "UOM" in capitals ("dimensionUOM", "dimensionUOMName"). Keys are
   * case-sensitive strings, so "dimensionUom" is a different key, and the plain UOM constant
   * further down is lowercase "uom".
   */
  public static final String DIMENSION_UOM = "dimensionUOM";
  public static final String DIMENSION_UOM_NAME = "dimensionUOMName";
  public static final String PORT = "port";
  public static final String PORT_NAME = "portName";
  public static final String INCOTERM = "incoterm";
  public static final String INCOTERM_NAME = "incotermName";
  public static final String VOYAGE = "voyage";
  public static final String HUB_DOMAIN_ID = "hubDomainId";
  public static final String DOMAIN_ID = "domainId";
  public static final String DOC_VERSION = "docVersion";
  public static final String DOC_STATUS = "docStatus";
  public static final String EDITING_STATUS = "editingStatus";
  public static final String INTEGRATION_SOURCE = "integrationSource";
  public static final String INTEGRATION_STATUS = "integrationStatus";
  public static final String INTEGRATION_NOTE = "integrationNote";
  public static final String TRACKING_LEVEL = "trackingLevel";
  /**
   * TOTAL_ITEMS, TOTAL_QTY, QTY, INVOICE_QTY and SHIPPED_QTY are five distinct strings, so each
   * names its own value.
   */
  public static final String TOTAL_ITEMS = "totalItems";
  public static final String TOTAL_QTY = "totalQty";
  public static final String VPO = "vpo";
  public static final String CREATE_USER = "createUser";
  public static final String CREATED_ON = "createdOn";
  public static final String UPDATE_USER = "updateUser";
  public static final String UPDATED_ON = "updatedOn";
  public static final String CREATE_USER_NAME = "createUserName";
  public static final String UPDATE_USER_NAME = "updateUserName";
  public static final String DOC_REVISION = "docRevision";
  public static final String REVISION = "revision";
  public static final String IS_LATEST = "isLatest";
  public static final String IS_FOR_REFERENCE = "isForReference";
  public static final String ITEM_ID = "itemId";
  public static final String ITEM_ENTITY_NAME = "itemEntityName";
  public static final String ITEM_REVISION = "itemRevision";
  /**
   * ORIGINAL_FORWARDER ("originalForwarder") and FORWARDER ("forwarder") are separate keys.
   */
  public static final String ORIGINAL_FORWARDER = "originalForwarder";

  
  
  /**
   * The custom slots use the same strings as in VendorChargesTemplate: seven slots each of
   * codelist, codelist name, number, decimal, text, date and memo text.
   */
  public static final String CUST_CODELIST1 = "custCodelist1";
  public static final String CUST_CODELIST2 = "custCodelist2";
  public static final String CUST_CODELIST3 = "custCodelist3";
  public static final String CUST_CODELIST4 = "custCodelist4";
  public static final String CUST_CODELIST5 = "custCodelist5";
  public static final String CUST_CODELIST6 = "custCodelist6";
  public static final String CUST_CODELIST7 = "custCodelist7";
  
  public static final String CUST_CODELIST1_NAME = "custCodelist1Name";
  public static final String CUST_CODELIST2_NAME = "custCodelist2Name";
  public static final String CUST_CODELIST3_NAME = "custCodelist3Name";
  public static final String CUST_CODELIST4_NAME = "custCodelist4Name";
  public static final String CUST_CODELIST5_NAME = "custCodelist5Name";
  public static final String CUST_CODELIST6_NAME = "custCodelist6Name";
  public static final String CUST_CODELIST7_NAME = "custCodelist7Name";
  
  public static final String CUST_NUMBER1 = "custNumber1";
  public static final String CUST_NUMBER2 = "custNumber2";
  public static final String CUST_NUMBER3 = "custNumber3";
  public static final String CUST_NUMBER4 = "custNumber4";
  public static final String CUST_NUMBER5 = "custNumber5";
  public static final String CUST_NUMBER6 = "custNumber6";
  public static final String CUST_NUMBER7 = "custNumber7";
  
  public static final String CUST_DECIMAL1 = "custDecimal1";
  public static final String CUST_DECIMAL2 = "custDecimal2";
  public static final String CUST_DECIMAL3 = "custDecimal3";
  public static final String CUST_DECIMAL4 = "custDecimal4";
  public static final String CUST_DECIMAL5 = "custDecimal5";
  public static final String CUST_DECIMAL6 = "custDecimal6";
  public static final String CUST_DECIMAL7 = "custDecimal7";
  
  public static final String CUST_TEXT1 = "custText1";
  public static final String CUST_TEXT2 = "custText2";
  public static final String CUST_TEXT3 = "custText3";
  public static final String CUST_TEXT4 = "custText4";
  public static final String CUST_TEXT5 = "custText5";
  public static final String CUST_TEXT6 = "custText6";
  public static final String CUST_TEXT7 = "custText7";
  
  public static final String CUST_DATE1 = "custDate1";
  public static final String CUST_DATE2 = "custDate2";
  public static final String CUST_DATE3 = "custDate3";
  public static final String CUST_DATE4 = "custDate4";
  public static final String CUST_DATE5 = "custDate5";
  public static final String CUST_DATE6 = "custDate6";
  public static final String CUST_DATE7 = "custDate7";
  
  /**
   * There are only five hcl slots and five matching lineage keys, so a numbered loop over them
   * ends at 5.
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
  
  public static final String CUST_MEMO_TEXT1 = "custMemoText1";
  public static final String CUST_MEMO_TEXT2 = "custMemoText2";
  public static final String CUST_MEMO_TEXT3 = "custMemoText3";
  public static final String CUST_MEMO_TEXT4 = "custMemoText4";
  public static final String CUST_MEMO_TEXT5 = "custMemoText5";
  public static final String CUST_MEMO_TEXT6 = "custMemoText6";
  public static final String CUST_MEMO_TEXT7 = "custMemoText7";
  
  /**
   * REF_NO, REF_VALUE and the block that follows match VendorChargesTemplate string for string.
   */
  public static final String REF_NO = "refNo";
  public static final String REF_VALUE = "refValue";
  
  public static final String INTERNAL_SEQ_NO = "internalSeqNo";
  public static final String FIELD_ID = "fieldId";
  public static final String VALUE_BEFORE = "valueBefore";
  public static final String VALUE_AFTER = "valueAfter";
  public static final String OPERATION = "operation";
  public static final String PATH = "path";
  public static final String PARENT_ID = "parentId";
  public static final String STATUS = "status";
//**************************************************  
  
  public static final String COMPANY_NAME = "companyName";
  /**
   * The lineage key is not built from MERCHANDISE_HIERARCHY: MERCHANDISE_HIERARCHY + "FullLineage"
   * gives "merchandiseHierarchyFullLineage", while the constant below holds
   * "merchandiseHierarchFullLineage". Code must use the constant rather than concatenate.
   */
  public static final String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
  public static final String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
  public static final String BOOKING_DATE = "bookingDate";
  //***********************************************
  
  
  
  
  
  
  //************vendor Invoice ADDRESS **************
  public static final String ENTITY_NAME_VENDOR_INVOICE_ADDRESS = "VendorInvoiceAddress";
  /**
   * The collection key adds "es" to the lowercased entity name: "VendorInvoiceAddress" becomes
   * "vendorInvoiceAddresses". VENDOR_INVOICE_ID is the separate key "vendorInvoiceId".
   */
  public static final String VENDOR_INVOICE_ADDRESSES = "vendorInvoiceAddresses";
  public static final String VENDOR_INVOICE_ID = "vendorInvoiceId";
  /**
   * ADDRESS1 to ADDRESS4 give four numbered address lines, with the digit kept in the value.
   */
  public static final String ADDRESS1 = "address1";
  public static final String ADDRESS2 = "address2";
  public static final String ADDRESS3 = "address3";
  public static final String ADDRESS4 = "address4";
  public static final String CITY = "city";
  public static final String TEL_NO = "telNo";
  public static final String FAX_NO = "faxNo";
  public static final String EMAIL = "email";
  /**
   * Each *_VALUE key is its base key with "Value" appended, for example "addressTypes" with
   * "addressTypesValue". CONTACT_TYPES and ATTACH_TYPES follow the same pairing.
   */
  public static final String ADDRESS_TYPES = "addressTypes";
  public static final String ADDRESS_TYPES_VALUE = "addressTypesValue";
  public static final String DISTRICT = "district";
  public static final String MOBILE_NO = "mobileNo";
  public static final String POSTAL_CODE = "postalCode";
  public static final String TITLE = "title";
  public static final String TITLE_NAME = "titleName";
  public static final String DEPARTMENT = "department";
  public static final String POSITION = "position";
  public static final String LAST_NAME = "lastName";
  public static final String FIRST_NAME = "firstName";
  public static final String CONTACT_TYPES = "contactTypes";
  public static final String CONTACT_TYPES_VALUE = "contactTypesValue";
  public static final String BANK_LC_NO = "bankLCNo";
  
  //************** vi shipment item ****************************
  public static final String VI_SHIPMENT_ITEM_ID = "viShipmentItemId";
  public static final String VI_SHIPMENT_ITEM = "viShipmentItem";
  //************************************************************
  
  
public static final String VENDOR_INVOICE_ATTACHMENTS = "vendorInvoiceAttachments";
  
  //************vendor Invoice Attachment **************
  public static final String ENTITY_NAME_VENDOR_INVOICE_ATTACHMENT = "VendorInvoiceAttachment";
  /**
   * VENDOR_INVOICE_ATTACHMENTS, the collection key for this entity, sits just above the banner.
   * Where a constant sits in the interface has no effect on how it resolves.
   */
  public static final String ATTACHMENT = "attachment";
  public static final String ATTACH_TYPES = "attachTypes";
  public static final String ATTACH_TYPES_VALUE = "attachTypesValue";
  //**********************************************************
  
  
  
  //************vendor Invoice Charge ********************
  public static final String ENTITY_NAME_VENDOR_INVOICE_CHARGE = "VendorInvoiceCharge";
  /**
   * The two charge entity names differ by the "OnDoc" suffix. Each has its own collection key:
   * VENDOR_INVOICE_CHARGES for the first and VENDOR_INVOICE_CHARGE_ON_DOCS for the second.
   */
  public static final String ENTITY_NAME_VENDOR_INVOICE_CHARGE_ON_DOC = "VendorInvoiceChargeOnDoc";
  public static final String VENDOR_INVOICE_CHARGES = "vendorInvoiceCharges";
  public static final String CHARGE_TYPE = "chargeType";
  public static final String CHARGE_TYPE_NAME = "chargeTypeName";
  /**
   * CHARGE_VALUE, CHARGE_AMT and TOTAL_AMT are three distinct keys. TOTAL_AMT ("totalAmt") is also
   * distinct from TOTAL_AMOUNT ("totalAmount") further down, so the two do not refer to the same
   * value.
   */
  public static final String CHARGE_VALUE = "chargeValue";  
  public static final String CHARGE_AMT = "chargeAmt";
  public static final String TOTAL_AMT = "totalAmt";
  public static final String CHARGE_DESC = "chargeDesc";
  /**
   * CALCULATE_TYPE and CURRENCY pair with their *_NAME keys by the "Name" suffix, as in the header
   * block.
   */
  public static final String CALCULATE_TYPE = "calculateType";
  public static final String CALCULATE_TYPE_NAME = "calculateTypeName";
  public static final String CURRENCY = "currency";
  public static final String CURRENCY_NAME = "currencyName";
  /**
   * SEQ ("seq") is a separate key from INTERNAL_SEQ_NO ("internalSeqNo").
   */
  public static final String SEQ = "seq";
  public static final String VENDOR_INVOICE_CHARGE_ON_DOCS = "vendorInvoiceChargeOnDocs";
  
//****************************************************** 
                                                                                                                                                      
  //**********vendor Invoice Shipment item CS *********
  public static final String ENTITY_NAME_VI_SHIPMENT_ITEM_CS = "VIShipmentItemCs";
  /**
   * The entity names start with capital "VI" and the keys start with lowercase "vi". For example,
   * "VIShipmentItemColor" pairs with the collection key "viShipmentItemColors".
   */
  public static final String ENTITY_NAME_VI_SHIPMENT_ITEM_COLOR = "VIShipmentItemColor";
  public static final String ENTITY_NAME_VI_SHIPMENT_ITEM_SIZE = "VIShipmentItemSize";
  public static final String VI_SHIPMENT_ITEM_CS = "viShipmentItemCs";  
  public static final String VENDOR_INVOICE_SHIP_ITEMS = "vendorInvoiceShipItems";
  /**
   * The payment method and payment term keys sit under this banner. Banner placement only groups
   * them for the reader and does not tie them to shipment items.
   */
  public static final String PAYMENT_METHOD = "paymentMethod";
  public static final String PAYMENT_METHOD_NAME = "paymentMethodName";
  public static final String PAYMENT_TERM = "paymentTerm";
  public static final String PAYMENT_TERM_NAME = "paymentTermName";
  /**
   * The spec id keys end in "Id" and are distinct strings from the shipment item color and size id
   * keys below.
   */
  public static final String SPEC_ID = "specId";
  public static final String SPEC_COLOR_ID = "specColorId";
  public static final String SPEC_SIZE_ID = "specSizeId";
  public static final String UOM = "uom";
  public static final String UOM_NAME = "uomName";
  /**
   * Each color and size id key is its entity name with a lowercase "vi" prefix and "Id" appended:
   * "VIShipmentItemSize" becomes "viShipmentItemSizeId".
   */
  public static final String VI_SHIPMENT_ITEM_COLOR_ID = "viShipmentItemColorId";
  public static final String VI_SHIPMENT_ITEM_SIZE_ID = "viShipmentItemSizeId";
  public static final String VENDOR_DOC_NO = "vendorDocNo";
  /**
   * RATIOS is the only plural key in this group that does not come from an entity name.
   */
  public static final String RATIOS = "ratios";
  public static final String VI_SHIPMENT_ITEM_COLORS = "viShipmentItemColors";
  public static final String VI_SHIPMENT_ITEM_SIZES = "viShipmentItemSizes";
  
  //*******vendor invoice Ship item ******
  public static final String ENTITY_NAME_VENDOR_INVOICE_SHIP_ITEM = "VendorInvoiceShipItem";
  /**
   * The ship item keys use short lowercase strings. COLOR_CODE and COLOR_NAME, like SIZE_CODE and
   * SIZE_NAME, are separate keys rather than a base key with a "Name" suffix.
   */
  public static final String QTY = "qty";
  public static final String SIZE_CODE = "sizeCode"; 
  public static final String COLOR_CODE = "colorCode";
  public static final String COLOR_NAME = "colorName";
  public static final String SIZE_NAME = "sizeName";
  //**********************************************  
  
  
  //******vendorInvoice Attachment 
  public static final String LINK_QC = "linkQc";
  //*********************************
  
  //******vendorInvoice Contact 
  public static final String ENTITY_NAME_VENDOR_INVOICE_CONTACT = "VendorInvoiceContact";
  /**
   * The contact collection key is the lowercased entity name plus "s": "VendorInvoiceContact"
   * becomes "vendorInvoiceContacts".
   */
  public static final String VENDOR_INVOICE_CONTACTS = "vendorInvoiceContacts";
  //**********************************
  
  public static final String CONTAINER_NO = "containerNo";

  /**
   * The CBM value is all capitals, unlike the camel-case keys around it, so a lookup must use
   * "CBM" exactly.
   */
  public static final String CBM = "CBM";

  /**
   * The CFT value is likewise kept in capitals.
   */
  public static final String CFT = "CFT";
  
  //****************************  VPO Ship Dtl **********
  public static final String VPO_SHIP_DTL = "vpoShipDtl";
  /**
   * These four keys hold lower-camel-case strings, which start with lowercase "vpo" in every case.
   */
  public static final String VPO_SHIP_DTL_CS = "vpoShipDtlCs";
  public static final String VPO_ITEM_SIZE = "vpoItemSize";
  public static final String VPO_ITEM_COLOR = "vpoItemColor";
  
  public static final String SHORT_DESCRIPTION = "shortDescription";
  public static final String INVOICE_QTY = "invoiceQty";
  public static final String PRICE = "price";
  public static final String TOTAL_AMOUNT = "totalAmount";
  /**
   * The carton dimension keys end in a single capital letter ("shippedCartonL", "shippedCartonW",
   * "shippedCartonH"), and that case must be matched.
   */
  public static final String SHIPPED_CARTON_L = "shippedCartonL";
  public static final String SHIPPED_CARTON_W = "shippedCartonW";
  public static final String SHIPPED_CARTON_H = "shippedCartonH";
  public static final String NET_WEIGHT = "netWeight";
  public static final String GROSS_WEIGHT = "grossWeight";
  /**
   * WEIGHT_UOM keeps capital "UOM" in its value and name key, the same as DIMENSION_UOM.
   */
  public static final String WEIGHT_UOM = "weightUOM";
  public static final String WEIGHT_UOM_NAME = "weightUOMName";
  public static final String SHIPPED_CARTON_TOTAL_NO = "shippedCartonTotalNo";
  
  
   /**
    * The deeper indentation of this block has no effect. These are ordinary constants like the
    * rest.
    */
   public static final String ACTUAL_ARRIVAL_DATE = "actualArrivalDate";
   public static final String DISPATCH_DATE = "dispatchDate";
   public static final String SHIPPED_QTY = "shippedQty";
   public static final String ACTUAL_DELIVERY_DATE = "actualDeliveryDate";
   public static final String SEASON = "season";
   public static final String SEASON_NAME = "seasonName";
   public static final String VENDOR = "vendor"; 
   public static final String FORWARDER = "forwarder";
   public static final String LANGUAGE = "language"; 
   public static final String LANGUAGE_NAME = "languageName";
  
  /**
   * The value keeps "DC" in capitals: "inDCDate".
   */
  public static final String IN_DC_DATE = "inDCDate";
  public static final String INSTRUCTIONS = "instructions";
  public static final String REASON_CODE = "reasonCode";
  public static final String REASON_CODE_NAME = "reasonCodeName";
  
  
  
  
  
  
  /**
   * The empty body exposes only the constants inherited from EntityConstants.DocStatus.
   */
  public interface DocStatus extends EntityConstants.DocStatus { } 
  
  
  /**
   * The empty body exposes only the constants inherited from EntityConstants.EditingStatus.
   */
  public interface EditingStatus extends EntityConstants.EditingStatus {}  
  
  /**
   * This interface extends nothing. It adds OFFICIAL and DRAFT to the ten custom statuses, twelve
   * constants in all. The zero-padded numbering keeps "customStatus10" after "customStatus09" in
   * string order.
   */
  public interface WorkflowStatus { 
    public static final String OFFICIAL = "official";
    public static final String CUSTOM_STATUS03 = "customStatus03";
    public static final String CUSTOM_STATUS02 = "customStatus02";
    public static final String CUSTOM_STATUS01 = "customStatus01";
    public static final String CUSTOM_STATUS07 = "customStatus07";
    public static final String CUSTOM_STATUS06 = "customStatus06";
    public static final String CUSTOM_STATUS05 = "customStatus05";
    public static final String DRAFT = "draft";
    public static final String CUSTOM_STATUS04 = "customStatus04";
    public static final String CUSTOM_STATUS09 = "customStatus09";
    public static final String CUSTOM_STATUS08 = "customStatus08";
    public static final String CUSTOM_STATUS10 = "customStatus10";
  }
}
