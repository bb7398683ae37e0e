/*
 * Gathers, as string constants, the keys that name the fields of a shipment advice record and its
 * child records, the values its workflow status can hold, and the names of its entities. Nothing
 * here runs: each member is a fixed String, and the nested interfaces only group related values
 * under a shared prefix such as ShipmentAdvice.WorkflowStatus. DocStatus and EditingStatus add
 * nothing of their own and pass on the constants of the matching EntityConstants interfaces. Other
 * code reads these by name, so the string values, not their order here, are what must stay stable.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * A class that implements this interface can use the constants without a prefix, and other code
 * reads them as ShipmentAdvice.NAME. The interface has no methods, so implementing it adds no
 * behaviour. The public static final modifiers written on each field are already implied for every
 * interface field, so dropping them would change nothing.
 */
public interface ShipmentAdvice {

  /**
   * Each field here is a String constant expression, so Java copies its value into any class that
   * reads it when that class is compiled. After a value is edited, every class that uses it must
   * be rebuilt, or it keeps the old text.
   */
  public static final String MODULE_ID = "shipmentAdvice";

  /**
   * The keys are plain strings matched by exact text, so case matters. ID is "id", and a lookup
   * with "Id" would not match it.
   */
  public static final String ID = "id";
  public static final String IS_FOR_REFERENCE = "isForReference";
  public static final String TYPE = "type";
  public static final String REF_VALUE = "refValue";
  public static final String REF_NO = "refNo";

  /**
   * Holds the workflow states as lower camel case strings. Fields of a nested interface are
   * implicitly public, static and final even with no modifier written, so
   * ShipmentAdvice.WorkflowStatus.DRAFT yields "draft".
   */
  public interface WorkflowStatus {
    String DRAFT = "draft";
    String ALL_INVOICE_ISSUED = "allInvoiceIssued";
    String SHIPMENT_ON_BOARD = "shipmentOnBoard";
    String SHIPMENT_CLOSED = "shipmentClosed";
    String DOCUMENTS_UPLOADED = "documentsUploaded";
    String CUSTOMS_FILING_ACCEPTED = "customsFilingAccepted";
    /**
     * The ten numbered custom states run from customStatus01 to customStatus10 with a zero-padded
     * two-digit suffix. Code that builds one of these values from a number must pad it: 3 becomes
     * "customStatus03", and "customStatus3" would match none of them.
     */
    String CUSTOM_STATUS01 = "customStatus01";
    String CUSTOM_STATUS02 = "customStatus02";
    String CUSTOM_STATUS03 = "customStatus03";
    String CUSTOM_STATUS04 = "customStatus04";
    String CUSTOM_STATUS05 = "customStatus05";
    String CUSTOM_STATUS06 = "customStatus06";
    String CUSTOM_STATUS07 = "customStatus07";
    String CUSTOM_STATUS08 = "customStatus08";
    String CUSTOM_STATUS09 = "customStatus09";
    String CUSTOM_STATUS10 = "customStatus10";
  }

  /**
   * Declares no members of its own; every constant it exposes comes from
   * EntityConstants.DocStatus. For each inherited X, ShipmentAdvice.DocStatus.X names the same
   * value as EntityConstants.DocStatus.X, and a constant added to the parent appears here too.
   */
  public interface DocStatus extends EntityConstants.DocStatus {

  }

  /**
   * Works like DocStatus above, passing on the constants of EntityConstants.EditingStatus under
   * this interface's name without adding or hiding any.
   */
  public interface EditingStatus extends EntityConstants.EditingStatus {

  }

  /**
   * From here on the field keys are not grouped and follow no order, which has no effect because
   * each constant is reached by its name alone.
   */
  public static final String HUB_DOMAIN_ID = "hubDomainId";
  public static final String ENTITY_VERSION = "entityVersion";
  public static final String IS_LATEST = "isLatest";
  /**
   * DOC_STATUS and EDITING_STATUS are String keys, separate from the nested DocStatus and
   * EditingStatus interfaces that share their stems; the first two are values, the last two are
   * types.
   */
  public static final String DOC_STATUS = "docStatus";
  public static final String DOC_VERSION = "docVersion";
  public static final String EDITING_STATUS = "editingStatus";
  public static final String NOTES = "notes";
  public static final String DOMAIN_ID = "domainId";
  public static final String VERSION = "version";
  public static final String SHIPMENT_BOOKING = "shipmentBooking";
  public static final String SHIPMENT_ADVICE_NO = "shipmentAdviceNo";
  public static final String COMMITMENT_NO = "commitmentNo";
  public static final String ATTACHMENT = "attachment";
  public static final String SHIPMENT_ADVICE_DATE = "shipmentAdviceDate";
  public static final String ISF_NO = "isfNo";
  public static final String NO_OF_PALLETS = "noOfPallets";
  /**
   * The carton keys (cartonLength, cartonWidth, cartonHeight, cartonCFT, cartonCBM,
   * cartonGrossWeight, cartonNetWeight) are scattered through this list, so search by the carton
   * prefix to find them all.
   */
  public static final String CARTON_LENGTH = "cartonLength";
  public static final String ATTACHMENT_TYPES = "attachmentTypes";
  public static final String INSTRUCTIONS = "instructions";
  public static final String VESSEL_OR_FLIGHT_NO = "vesselOrFlightNo";
  public static final String SEQ_NO = "seqNo";
  public static final String INTERNAL_SEQ_NO = "internalSeqNo";
  public static final String VENDOR_INCOTERM = "vendorIncoterm";
  public static final String ITEM_ID = "itemId";
  public static final String ITEM_REVISION = "itemRevision";
  public static final String CARTON_HEIGHT = "cartonHeight";
  public static final String SENT_QTY = "sentQty";
  public static final String DESCRIPTION = "description";
  public static final String REVISION = "revision";
  public static final String DESTINATION_FORWARDER = "destinationForwarder";
  public static final String CONTAINER_TYPE = "containerType";
  /**
   * Many keys come as a base key plus one ending in Name, such as containerType and
   * containerTypeName. They are two independent strings, and renaming one leaves the other
   * unchanged.
   */
  public static final String CONTAINER_TYPE_NAME = "containerTypeName";
  public static final String COUNTRY_OF_DESTINATION = "countryOfDestination";
  public static final String CONTAINER_NO = "containerNo";
  public static final String FORWARDER = "forwarder";
  public static final String UOM = "uom";
  public static final String UOM_NAME = "uomName";
  public static final String SSCC_NO = "ssccNo";
  public static final String DELAY_DAYS = "delayDays";
  /**
   * Upper-case letter runs stay upper case inside the values, as in "dimensionUOM", "cartonCFT"
   * and "vendorPO". Plain camel-casing of the constant name gives "dimensionUom", which does not
   * equal the value.
   */
  public static final String DIMENSION_UOM = "dimensionUOM";
  public static final String CARTON_WIDTH = "cartonWidth";
  public static final String CARTON_CFT = "cartonCFT";
  public static final String COUNTRY_OF_DESTINATION_NAME = "countryOfDestinationName";
  public static final String EMAIL = "email";
  public static final String TEL_NO = "telNo";
  public static final String FINAL_DESTINATION_NAME = "finalDestinationName";
  public static final String CARTON_CBM = "cartonCBM";
  public static final String WEIGHT_UOM = "weightUOM";
  public static final String WEIGHT_UOM_NAME = "weightUOMName";
  public static final String IN_DC_DATE = "inDCDate";
  public static final String ESTIMATED_IN_DC_DATE = "estimatedInDCDate";
  public static final String PORT_OF_LOADING = "portOfLoading";
  public static final String PORT_OF_LOADING_NAME = "portOfLoadingName";
  public static final String CARRIER = "carrier";
  public static final String FINAL_DESTINATION = "finalDestination";
  /**
   * The numbered custom keys carry an unpadded suffix, unlike the workflow custom states. custHcl
   * runs from 1 to 5, while custCodelist, custNumber, custText, custMemoText, custDate and
   * custDecimal run from 1 to 7. Some appear out of numeric order.
   */
  public static final String CUST_CODELIST1 = "custCodelist1";
  public static final String CUST_CODELIST3 = "custCodelist3";
  public static final String CUST_CODELIST2 = "custCodelist2";
  public static final String CUST_CODELIST5 = "custCodelist5";
  public static final String CUST_CODELIST4 = "custCodelist4";
  public static final String CUST_CODELIST7 = "custCodelist7";
  public static final String CUST_CODELIST6 = "custCodelist6";
  public static final String CUST_HCL1 = "custHcl1";
  /**
   * Each custHcl key from 1 to 5 has a companion ending in FullLineage, held in its own constant.
   */
  public static final String CUST_HCL1_FULL_LINEAGE = "custHcl1FullLineage";
  public static final String CUST_HCL2 = "custHcl2";
  public static final String CUST_HCL3 = "custHcl3";
  public static final String CUST_HCL2_FULL_LINEAGE = "custHcl2FullLineage";
  public static final String CUST_HCL3_FULL_LINEAGE = "custHcl3FullLineage";
  public static final String CUST_HCL5 = "custHcl5";
  public static final String CUST_HCL4 = "custHcl4";
  public static final String CUST_HCL5_FULL_LINEAGE = "custHcl5FullLineage";
  public static final String CUST_HCL4_FULL_LINEAGE = "custHcl4FullLineage";
  public static final String SHIPMENT_METHOD = "shipmentMethod";
  /**
   * SHIPMENT_ADVICE_CONTAINER and SHIPMENT_ADVICE_CONTAINERS further down differ only by a
   * trailing s in their values. Picking the wrong one still compiles, and only the key text
   * differs.
   */
  public static final String SHIPMENT_ADVICE_CONTAINER = "shipmentAdviceContainer";
  public static final String ATTACHMENT_TYPES_VALUE = "attachmentTypesValue";
  public static final String CUST_NUMBER1 = "custNumber1";
  public static final String CUST_NUMBER3 = "custNumber3";
  public static final String CUST_NUMBER2 = "custNumber2";
  public static final String CUST_NUMBER5 = "custNumber5";
  public static final String CUST_NUMBER4 = "custNumber4";
  public static final String VENDOR_PO = "vendorPO";
  public static final String CUST_NUMBER7 = "custNumber7";
  public static final String CARTON_GROSS_WEIGHT = "cartonGrossWeight";
  public static final String CARTON_NET_WEIGHT = "cartonNetWeight";
  public static final String VOYAGE_OR_MAWB = "voyageOrMAWB";
  public static final String CUST_NUMBER6 = "custNumber6";
  public static final String CARRIER_NAME = "carrierName";
  public static final String ARRIVAL_DATE = "arrivalDate";
  public static final String DELIVERY_DATE = "deliveryDate";
  public static final String CUST_TEXT5 = "custText5";
  public static final String CUST_TEXT4 = "custText4";
  public static final String CUST_TEXT7 = "custText7";
  public static final String PORT_OF_DISCHARGE = "portOfDischarge";
  public static final String PORT_OF_DISCHARGE_NAME = "portOfDischargeName";
  public static final String CUST_TEXT6 = "custText6";
  public static final String SIZE_CODE = "sizeCode";
  public static final String CONTAINER_SIZE = "containerSize";
  public static final String CONTAINER_SIZE_NAME = "containerSizeName";
  public static final String ESTIMATED_ARRIVAL_DATE = "estimatedArrivalDate";
  public static final String ESTIMATED_SHIPMENT_DATE = "estimatedShipmentDate";
  public static final String FAX_NO = "faxNo";
  /**
   * The value is "vendorPOShipmentItemCSId", with PO and CS kept upper case, so it has to be
   * copied exactly rather than built from the constant name. SHIPMENT_BOOKING_ITEM_CS_ID below
   * follows the same rule.
   */
  public static final String VENDOR_PO_SHIPMENT_ITEM_CS_ID = "vendorPOShipmentItemCSId";
  public static final String CUST_MEMO_TEXT3 = "custMemoText3";
  public static final String CUST_MEMO_TEXT2 = "custMemoText2";
  public static final String CUST_MEMO_TEXT1 = "custMemoText1";
  public static final String CUST_MEMO_TEXT6 = "custMemoText6";
  public static final String CUST_MEMO_TEXT5 = "custMemoText5";
  public static final String CUST_MEMO_TEXT4 = "custMemoText4";
  public static final String CUST_MEMO_TEXT7 = "custMemoText7";
  public static final String POSITION = "position";
  public static final String CUST_CODELIST1_NAME = "custCodelist1Name";
  public static final String CUST_CODELIST3_NAME = "custCodelist3Name";
  public static final String CUST_CODELIST2_NAME = "custCodelist2Name";
  public static final String CUST_CODELIST5_NAME = "custCodelist5Name";
  public static final String CUST_CODELIST4_NAME = "custCodelist4Name";
  public static final String ADDRESS_TYPES_VALUE = "addressTypesValue";
  public static final String CUST_TEXT3 = "custText3";
  public static final String CUST_TEXT2 = "custText2";
  public static final String CUST_TEXT1 = "custText1";
  public static final String SHORT_DESC = "shortDesc";
  public static final String OPERATION = "operation";
  public static final String ITEM_ENTITY_NAME = "itemEntityName";
  public static final String MOBILE_NO = "mobileNo";
  public static final String CUST_CODELIST7_NAME = "custCodelist7Name";
  public static final String CUST_CODELIST6_NAME = "custCodelist6Name";
  public static final String POSTAL_CODE = "postalCode";
  public static final String TOWN_OR_CITY = "townOrCity";
  public static final String BOL_NO = "bolNo";
  public static final String CUST_DATE1 = "custDate1";
  public static final String PORT_OF_LOADING_OR_DISCHARGE_NAME = "portOfLoadingOrDischargeName";
  public static final String TOTAL_QTY = "totalQty";
  public static final String VARIANCE = "variance";
  public static final String CUST_DATE3 = "custDate3";
  public static final String CUST_DATE2 = "custDate2";
  public static final String VENDOR_PO_SHIPMENT_ITEM = "vendorPOShipmentItem";
  public static final String CUST_DATE5 = "custDate5";
  public static final String CUST_DATE4 = "custDate4";
  public static final String CUST_DATE7 = "custDate7";
  public static final String CUST_DATE6 = "custDate6";
  /**
   * The item size and item color keys each come in threes: a shipmentAdviceItem id key, a vpoItem
   * id key and a spec id key. For sizes these are shipmentAdviceItemSizeId, vpoItemSizeId and
   * specSizeId.
   */
  public static final String SHIPMENT_ADVICE_ITEM_SIZE_ID = "shipmentAdviceItemSizeId";
  public static final String SHIPMENT_ADVICE_ITEM_SIZES = "shipmentAdviceItemSizes";
  public static final String VPO_ITEM_SIZE_ID = "vpoItemSizeId";
  public static final String CUST_DECIMAL1 = "custDecimal1";
  public static final String CUST_DECIMAL3 = "custDecimal3";
  public static final String CUST_DECIMAL2 = "custDecimal2";
  public static final String CUST_DECIMAL5 = "custDecimal5";
  public static final String CUST_DECIMAL4 = "custDecimal4";
  public static final String CUST_DECIMAL7 = "custDecimal7";
  public static final String CUST_DECIMAL6 = "custDecimal6";
  public static final String SHIPMENT_ADVICE_ITEM_COLOR_ID = "shipmentAdviceItemColorId";
  public static final String VPO_ITEM_COLOR_ID = "vpoItemColorId";
  public static final String SPEC_COLOR_ID = "specColorId";
  public static final String CUSTOMER = "customer";
  public static final String VENDOR = "vendor";
  public static final String DELAY_REASON_NAME = "delayReasonName";
  public static final String SHIPMENT_ADVICE_SHIPMENT_ITEM_ID = "shipmentAdviceShipmentItemId";
  public static final String SHIPMENT_BOOKING_ITEM_CS_ID = "shipmentBookingItemCSId";
  public static final String SHIPMENT_BOOKING_SHIPMENT_ITEM = "shipmentBookingShipmentItem";
  public static final String DELAY_REASON = "delayReason";
  public static final String PORT_OF_LOADING_OR_DISCHARGE = "portOfLoadingOrDischarge";
  public static final String DELAY_REASON_TYPE_NAME = "delayReasonTypeName";
  public static final String TOTAL_CARTON_QTY = "totalCartonQty";
  public static final String TOTAL_NO_OF_SHIPPED_CARTONS = "totalNoOfShippedCartons";
  public static final String ADDRESS1 = "address1";
  public static final String ADDRESS2 = "address2";
  public static final String ADDRESS3 = "address3";
  public static final String ADDRESS4 = "address4";
  public static final String SHIPMENT_ADVICE_ADDRESSES = "shipmentAdviceAddresses";
  public static final String DEPARTMENT = "department";
  public static final String VENDOR_INCOTERM_NAME = "vendorIncotermName";
  public static final String VALUE_BEFORE = "valueBefore";
  public static final String DISPATCH_DATE = "dispatchDate";
  public static final String SCAC_CODE = "scacCode";
  public static final String SCAC_CODE_NAME = "scacCodeName";
  public static final String ADDRESS_TYPES = "addressTypes";
  public static final String UPDATED_ON = "updatedOn";
  public static final String UPDATE_USER_NAME = "updateUserName";
  public static final String ESTIMATED_EX_FACTORY_DATE = "estimatedExFactoryDate";
  public static final String INTEGRATION_SOURCE = "integrationSource";
  public static final String SHIPMENT_METHOD_NAME = "shipmentMethodName";
  public static final String INTEGRATION_STATUS = "integrationStatus";
  public static final String VALUE_AFTER = "valueAfter";
  public static final String STATE_OR_PROVINCE = "stateOrProvince";
  /**
   * STATUS is the key "status" on its own and shares no text match with DOC_STATUS or
   * EDITING_STATUS, so a lookup by one never returns the others.
   */
  public static final String STATUS = "status";
  public static final String SHIPMENT_ADVICE_CONTAINERS = "shipmentAdviceContainers";
  public static final String COUNTRY_OF_SHIPMENT_NAME = "countryOfShipmentName";
  public static final String CREATE_USER_NAME = "createUserName";
  public static final String INTEGRATION_NOTE = "integrationNote";
  public static final String CREATED_ON = "createdOn";
  public static final String FIELD_ID = "fieldId";
  public static final String COLOR_CODE = "colorCode";
  public static final String COUNTRY_OF_SHIPMENT = "countryOfShipment";
  public static final String COLOR_LABEL = "colorLabel";
  public static final String DIMENSION_UOM_NAME = "dimensionUOMName";
  public static final String SHIPMENT_ADVICE_SHIPMENT_ITEMS = "shipmentAdviceShipmentItems";
  public static final String SHIPMENT_ADVICE_ITEM_COLORS = "shipmentAdviceItemColors";
  public static final String DELAY_REASON_TYPE = "delayReasonType";
  public static final String TOTAL_SHIPMENT_ITEMS_QTY = "totalShipmentItemsQty";
  public static final String UPDATE_USER = "updateUser";
  public static final String PARENT_ID = "parentId";
  public static final String DOC_REVISION = "docRevision";
  public static final String TRACKING_LEVEL = "trackingLevel";
  public static final String COUNTRY = "country";
  public static final String COUNTRY_NAME = "countryName";
  public static final String CREATE_USER = "createUser";
  public static final String CONTACT_TYPES = "contactTypes";
  public static final String COMPANY_NAME = "companyName";
  public static final String LAST_MODIFIED_ON = "lastModifiedOn";
  public static final String LAST_MODIFIED_BY = "lastModifiedBy";
  public static final String SPEC_SIZE_ID = "specSizeId";
  public static final String SIZE_LABEL = "sizeLabel";
  public static final String SHIPMENT_ORDER_NO = "shipmentOrderNo";
  public static final String MOVEMENT_TYPE = "movementType";
  public static final String MOVEMENT_TYPE_NAME = "movementTypeName";
  public static final String SPEC_ID = "specId";
  public static final String SALUTATION = "salutation";
  public static final String SEAL_NO = "sealNo";
  public static final String PATH = "path";
  // Entity names
  public static final String ENTITY_NAME_SHIPMENT_ADVICE_CONTAINER = "ShipmentAdviceContainer";
  /**
   * Unlike the field keys, the entity names start with a capital letter, as in
   * "ShipmentAdviceItemSize". "ShipmentAdvice" has the same text as this interface's name, but it
   * is only a string value.
   */
  public static final String ENTITY_NAME_SHIPMENT_ADVICE_ITEM_SIZE = "ShipmentAdviceItemSize";
  public static final String ENTITY_NAME_SHIPMENT_ADVICE_ITEM_COLOR = "ShipmentAdviceItemColor";
  public static final String ENTITY_NAME_SHIPMENT_ADVICE_ITEM_CS = "ShipmentAdviceItemCS";
  public static final String ENTITY_NAME_SHIPMENT_ADVICE_SHIPMENT_ITEM = "ShipmentAdviceShipmentItem";
  public static final String ENTITY_NAME_SHIPMENT_ADVICE_ATTACHMENT = "ShipmentAdviceAttachment";
  public static final String ENTITY_NAME_SHIPMENT_ADVICE_CONTACT = "ShipmentAdviceContact";
  public static final String ENTITY_NAME_SHIPMENT_ADVICE_HISTORY = "ShipmentAdviceHistory";
  public static final String ENTITY_NAME_SHIPMENT_ADVICE = "ShipmentAdvice";
  public static final String ENTITY_NAME_SHIPMENT_ADVICE_ADDRESS = "ShipmentAdviceAddress";
  /**
   * From here the values go back to lower camel case. SHIPMENT_ADVICE_ATTACHMENTS through
   * SHIPMENT_ADVICE_ITEM_CS are field keys like those above, even though they follow the entity
   * names.
   */
  public static final String SHIPMENT_ADVICE_ATTACHMENTS = "shipmentAdviceAttachments";
  public static final String LANGUAGE_NAME = "languageName";
  public static final String TOTAL_CONTAINERS_QTY = "totalContainersQty";
  public static final String ASSORTMENT_QTY = "assortmentQty";
  /**
   * The value "shipmentAdviceItemCS" differs from ENTITY_NAME_SHIPMENT_ADVICE_ITEM_CS only in the
   * case of its first letter. A case-insensitive comparison would treat the two as equal.
   */
  public static final String SHIPMENT_ADVICE_ITEM_CS = "shipmentAdviceItemCS";
  // Shipment Advice Contacts
  public static final String SALUTATION_NAME = "salutationName";
  /**
   * The contact keys follow the same base-plus-partner pattern, such as salutation with
   * salutationName and contactTypes with contactTypesValue.
   */
  public static final String SHIPMENT_ADVICE_CONTACTS = "shipmentAdviceContacts";
  public static final String FIRST_NAME = "firstName";
  public static final String CONTACT_TYPES_VALUE = "contactTypesValue";
  public static final String LAST_NAME = "lastName";

  /**
   * Follows the FullLineage pattern of the custHcl keys, alongside MERCHANDISE_HIERARCHY below.
   * Its value must be copied exactly as written.
   */
  public static final String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";

  public static final String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
  
  /**
   * Quantity keys appear throughout the file: sentQty, totalQty, totalCartonQty,
   * totalShipmentItemsQty, totalContainersQty, assortmentQty and these two. Each is a separate
   * string, and none is derived from another here.
   */
  public static final String COLOR_SIZE_QTY = "colorSizeQty";
  public static final String COLOR_QTY = "colorQty";

  /**
   * Pairs with LANGUAGE_NAME, declared after the entity names above, as the same base-and-Name
   * pair seen with containerType and containerTypeName.
   */
  public static final String LANGUAGE = "language";
}
