/*
 * Defines ShipmentBooking as an interface holding only string constants: capitalized entity names
 * for the booking and its history, attachment, container, shipment item, item CS, item color and
 * item size records, a module id, a long run of camelCase strings, and three nested status
 * interfaces. Nothing here runs. Every field is implicitly public static final, so other code
 * reads the fields by qualified name, such as ShipmentBooking.STATUS, or by implementing the
 * interface. The EditingStatus and DocStatus interfaces only inherit from EntityConstants, while
 * WorkflowStatus declares its own literals.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

public interface ShipmentBooking {
    /**
     * Each entity name is the base name ShipmentBooking plus a suffix; for example,
     * ENTITY_NAME_SHIPMENT_BOOKING_HISTORY is "ShipmentBooking" + "History". The lower-camel
     * constants further down are separate strings, even where they spell the same words.
     */
    public static final String ENTITY_NAME_SHIPMENT_BOOKING = "ShipmentBooking";
    public static final String ENTITY_NAME_SHIPMENT_BOOKING_HISTORY = "ShipmentBookingHistory";
    public static final String ENTITY_NAME_SHIPMENT_BOOKING_ATTACHMENT = "ShipmentBookingAttachment";
    public static final String ENTITY_NAME_SHIPMENT_BOOKING_CONTAINER = "ShipmentBookingContainer";
    public static final String ENTITY_NAME_SHIPMENT_BOOKING_SHIPMENT_ITEM = "ShipmentBookingShipmentItem";
    public static final String ENTITY_NAME_SHIPMENT_BOOKING_ITEM_CS = "ShipmentBookingItemCS";
	public static final String ENTITY_NAME_SHIPMENT_BOOKING_ITEM_COLOR = "ShipmentBookingItemColor";
	public static final String ENTITY_NAME_SHIPMENT_BOOKING_ITEM_SIZE = "ShipmentBookingItemSize";
    /**
     * MODULE_ID differs from ENTITY_NAME_SHIPMENT_BOOKING only in the case of its first letter.
     * String.equals is case-sensitive, so the two values are never equal, and one cannot replace
     * the other.
     */
    public static final String MODULE_ID = "shipmentBooking";

    /**
     * Each initializer is a string literal, so these are compile-time constants that javac copies
     * into every class that references them. After a value changes, every dependent class must be
     * recompiled, or it keeps the old text.
     */
    public static final String ID = "id";
    public static final String PARENT_ID = "parentId";
    public static final String SEQ_NO = "seqNo";
    public static final String TYPE = "type";
    public static final String SHIPMENT_BOOKING_NO = "shipmentBookingNo";
    public static final String DESCRIPTION = "description";
    public static final String REVISION = "revision";
    public static final String STATUS = "status";
    public static final String CARRIER = "carrier";
    /**
     * Several constants come in pairs of X and X + "Name": carrier, shipmentMethod, containerType,
     * containerSize, both ports, the three country and destination fields, vendorIncoterm and
     * scacCode. FORWARDER, CUSTOMER and VENDOR have no Name partner.
     */
    public static final String CARRIER_NAME = "carrierName";
    public static final String FORWARDER = "forwarder";
    public static final String CUSTOMER = "customer";
    public static final String SHIPMENT_METHOD = "shipmentMethod";
    public static final String SHIPMENT_METHOD_NAME = "shipmentMethodName";
    public static final String CONTAINER_TYPE = "containerType";
    public static final String CONTAINER_TYPE_NAME = "containerTypeName";
    public static final String CONTAINER_SIZE = "containerSize";
    public static final String CONTAINER_SIZE_NAME = "containerSizeName";
    public static final String VESSEL_OR_FLIGHT_NO = "vesselOrFlightNo";
    /**
     * Some values keep capitals in the middle of the word, such as voyageOrMAWB, inDCDate,
     * vendorPOShipmentItemCSId and cartonCFT. They cannot be rebuilt by simply camel-casing the
     * constant name, so copy the literal exactly when a new constant like these is added.
     */
    public static final String VOYAGE_OR_MAWB = "voyageOrMAWB";
    public static final String BOL_NO = "bolNo";
    public static final String VENDOR_PO_SHIPMENT_ITEM_CS_ID = "vendorPOShipmentItemCSId";
    public static final String TOTAL_CONTAINERS_QTY = "totalContainersQty";
    public static final String VENDOR_PO_SHIPMENT_ITEM = "vendorPOShipmentItem";
    public static final String SHIPMENT_BOOKING_SHIPMENT_ITEM_ID = "shipmentBookingShipmentItemId";
    public static final String PORT_OF_LOADING = "portOfLoading";
    public static final String PORT_OF_LOADING_NAME = "portOfLoadingName";
    public static final String PORT_OF_DISCHARGE = "portOfDischarge";
    public static final String PORT_OF_DISCHARGE_NAME = "portOfDischargeName";
    public static final String CONTAINER_NO = "containerNo";
    public static final String SEAL_NO = "sealNo";
    public static final String SSCC_NO = "ssccNo";
    public static final String COUNTRY_OF_SHIPMENT = "countryOfShipment";
    public static final String COUNTRY_OF_SHIPMENT_NAME = "countryOfShipmentName";
    public static final String FINAL_DESTINATION = "finalDestination";
    public static final String FINAL_DESTINATION_NAME = "finalDestinationName";
    public static final String COUNTRY_OF_DESTINATION = "countryOfDestination";
    public static final String COUNTRY_OF_DESTINATION_NAME = "countryOfDestinationName";
    public static final String VENDOR = "vendor";
    public static final String SHIPMENT_BOOKING_DATE = "shipmentBookingDate";
    public static final String DELIVERY_DATE = "deliveryDate";
    public static final String IN_DC_DATE = "inDCDate";
    public static final String DISPATCH_DATE = "dispatchDate";
    public static final String ARRIVAL_DATE = "arrivalDate";
    public static final String VENDOR_INCOTERM = "vendorIncoterm";
    public static final String VENDOR_INCOTERM_NAME = "vendorIncotermName";
    public static final String HUB_DOMAIN_ID = "hubDomainId";
    public static final String TOTAL_QTY = "totalQty";
    public static final String TOTAL_SHIPMENT_ITEMS_QTY = "totalShipmentItemsQty";
    public static final String NOTES = "notes";
    public static final String VENDOR_PO = "vendorPO";
    public static final String SCAC_CODE = "scacCode";
    public static final String SCAC_CODE_NAME = "scacCodeName";
    public static final String ASSORTMENT_QTY = "assortmentQty";
    /**
     * Custom slots come in fixed groups numbered from 1: five custHcl, and seven each of custText,
     * custDate, custNumber, custDecimal, custMemoText and custCodelist. SizeTemplate declares the
     * same groups with the same values.
     */
    public static final String CUST_HCL1 = "custHcl1";
    public static final String CUST_HCL2 = "custHcl2";
    public static final String CUST_HCL3 = "custHcl3";
    public static final String CUST_HCL4 = "custHcl4";
    public static final String CUST_HCL5 = "custHcl5";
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
    public static final String CUST_MEMO_TEXT1 = "custMemoText1";
    public static final String CUST_MEMO_TEXT2 = "custMemoText2";
    public static final String CUST_MEMO_TEXT3 = "custMemoText3";
    public static final String CUST_MEMO_TEXT4 = "custMemoText4";
    public static final String CUST_MEMO_TEXT5 = "custMemoText5";
    public static final String CUST_MEMO_TEXT6 = "custMemoText6";
    public static final String CUST_MEMO_TEXT7 = "custMemoText7";
    /**
     * Every codelist slot has a Name partner, which gives seven pairs, from custCodelist1 and
     * custCodelist1Name to custCodelist7 and custCodelist7Name.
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
    /**
     * Each of the five custHcl values has a counterpart formed by appending "FullLineage"; for
     * example, custHcl3 becomes custHcl3FullLineage. MERCHANDISE_HIERARCHY gets its own lineage
     * constant on the following line.
     */
    public static final String CUST_HCL1_FULL_LINEAGE = "custHcl1FullLineage";
    public static final String CUST_HCL2_FULL_LINEAGE = "custHcl2FullLineage";
    public static final String CUST_HCL3_FULL_LINEAGE = "custHcl3FullLineage";
    public static final String CUST_HCL4_FULL_LINEAGE = "custHcl4FullLineage";
    public static final String CUST_HCL5_FULL_LINEAGE = "custHcl5FullLineage";
    public static final String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
    public static final String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
    public static final String DOMAIN_ID = "domainId";
    public static final String VERSION = "version";
    public static final String BOOKED_QTY = "bookedQty";
    public static final String CREATED_ON = "createdOn";
    public static final String CREATE_USER = "createUser";
    public static final String CREATE_USER_NAME = "createUserName";
    public static final String UPDATED_ON = "updatedOn";
    public static final String UPDATE_USER = "updateUser";
    public static final String UPDATE_USER_NAME = "updateUserName";
    public static final String LAST_MODIFIED_ON = "lastModifiedOn";
    public static final String LAST_MODIFIED_BY = "lastModifiedBy";
    public static final String EDITING_STATUS = "editingStatus";
    public static final String DOC_STATUS = "docStatus";
    public static final String DOC_VERSION = "docVersion";
    public static final String DOC_REVISION = "docRevision";
    /**
     * Three constants spell the same words here and stay distinct values: this singular
     * lower-camel string, the plural shipmentBookingContainers declared further down, and the
     * capitalized entity name ShipmentBookingContainer.
     */
    public static final String SHIPMENT_BOOKING_CONTAINER = "shipmentBookingContainer";
    public static final String SIZE_CODE = "sizeCode";
    public static final String COLOR_CODE = "colorCode";
    public static final String VPO_ITEM_SIZE_ID = "vpoItemSizeId";
    public static final String VPO_ITEM_COLOR_ID = "vpoItemColorId";
    public static final String SHIPMENT_BOOKING_ITEM_SIZE_ID = "shipmentBookingItemSizeId";
    public static final String SHIPMENT_BOOKING_ITEM_COLOR_ID = "shipmentBookingItemColorId";
    public static final String SIZE_LABEL = "sizeLabel";
    public static final String COLOR_LABEL = "colorLabel";

	/**
	 * The carton group holds the booked-carton total, net and gross weight, length, width, height,
	 * and CFT and CBM values. WEIGHT_UOM and DIMENSION_UOM further down are separate constants,
	 * and nothing in this interface links them to these.
	 */
	public static final String TOTAL_NO_OF_BOOKED_CARTONS = "totalNoOfBookedCartons";
	public static final String CARTON_NET_WEIGHT = "cartonNetWeight";
	public static final String CARTON_GROSS_WEIGHT = "cartonGrossWeight";

	public static final String CARTON_LENGTH = "cartonLength";
	public static final String CARTON_WIDTH= "cartonWidth";
	public static final String CARTON_HEIGHT = "cartonHeight";
	public static final String CARTON_CFT = "cartonCFT";
	public static final String CARTON_CBM = "cartonCBM";
	public static final String SHIPMENT_ORDER_NO = "shipmentOrderNo";
	public static final String SHIPMENT_BOOKING_SHIPMENT_ITEMS = "shipmentBookingShipmentItems";
	public static final String VARIANCE = "variance";

	public static final String IS_LATEST = "isLatest";
	public static final String REF_NO = "refNo";
	public static final String REF_VALUE = "refValue";
	public static final String ATTACHMENT = "attachment";
	public static final String ATTACHMENT_TYPES_VALUE = "attachmentTypesValue";
	public static final String ATTACHMENT_TYPES = "attachmentTypes";
	public static final String INTERNAL_SEQ_NO = "internalSeqNo";

	public static final String SHORT_DESC = "shortDesc";
	public static final String UOM = "uom";
	public static final String UOM_NAME = "uomName";
	public static final String TRACKING_LEVEL = "trackingLevel";
	public static final String WEIGHT_UOM = "weightUOM";
	public static final String WEIGHT_UOM_NAME = "weightUOMName";
	public static final String DIMENSION_UOM = "dimensionUOM";
	public static final String DIMENSION_UOM_NAME = "dimensionUOMName";
	/**
	 * VALUE_BEFORE, VALUE_AFTER and PATH, like TRACKING_LEVEL and FIELD_ID, are also declared with
	 * the same values in SizeTemplate.
	 */
	public static final String VALUE_BEFORE = "valueBefore";
	public static final String VALUE_AFTER = "valueAfter";
	public static final String PATH = "path";
	public static final String ITEM_ENTITY_NAME = "itemEntityName";

	public static final String ITEM_ID = "itemId";
	public static final String ITEM_REVISION = "itemRevision";
	public static final String OPERATION = "operation";
	public static final String IS_FOR_REFERENCE = "isForReference";
	public static final String INTEGRATION_STATUS = "integrationStatus";
	public static final String INTEGRATION_SOURCE = "integrationSource";
	public static final String INTEGRATION_NOTE = "integrationNote";
	public static final String ENTITY_VERSION = "entityVersion";
	public static final String SPEC_ID = "specId";
	public static final String SPEC_COLOR_ID = "specColorId";
	public static final String SPEC_SIZE_ID = "specSizeId";
	public static final String FIELD_ID= "fieldId";
	public static final String COLOR_QTY = "colorQty";
	public static final String COLOR_SIZE_QTY = "colorSizeQty";
	/**
	 * The plural values shipmentBookingItemColors, shipmentBookingAttachments,
	 * shipmentBookingItemSizes and shipmentBookingContainers each end in s. The matching entity
	 * names are the same words, capitalized and without the s.
	 */
	public static final String SHIPMENT_BOOKING_ITEM_COLORS = "shipmentBookingItemColors";
	public static final String SHIPMENT_BOOKING_ATTACHMENTS = "shipmentBookingAttachments";
    public static final String SHIPMENT_BOOKING_ITEM_SIZES = "shipmentBookingItemSizes";
    public static final String SHIPMENT_BOOKING_CONTAINERS = "shipmentBookingContainers";
	/**
	 * This value has no trailing s, unlike the plural constants just above. It differs from
	 * ENTITY_NAME_SHIPMENT_BOOKING_ITEM_CS only by its lowercase first letter, so the two are
	 * never equal.
	 */
	public static final String SHIPMENT_BOOKING_ITEM_CS = "shipmentBookingItemCS";

	/**
	 * The empty body means ShipmentBooking.EditingStatus exposes exactly the constants it inherits
	 * from EntityConstants.EditingStatus, so values added there appear here after a recompile.
	 * DocStatus below works the same way.
	 */
	interface EditingStatus extends EntityConstants.EditingStatus {

	}

	interface DocStatus extends EntityConstants.DocStatus {

	}

	/**
	 * Unlike the two status interfaces above, WorkflowStatus extends nothing and declares twelve
	 * literals: customStatus10 down to customStatus01, then draft and official. Its fields are
	 * implicitly public static final, as in any interface.
	 */
	interface WorkflowStatus {
		String CUSTOM_STATUS10 = "customStatus10";
		String CUSTOM_STATUS09 = "customStatus09";
		String CUSTOM_STATUS08 = "customStatus08";
		String CUSTOM_STATUS07 = "customStatus07";
		String CUSTOM_STATUS06 = "customStatus06";
		String CUSTOM_STATUS05 = "customStatus05";
		String CUSTOM_STATUS04 = "customStatus04";
		String CUSTOM_STATUS03 = "customStatus03";
		String CUSTOM_STATUS02 = "customStatus02";
		String CUSTOM_STATUS01 = "customStatus01";
		String DRAFT = "draft";
		String OFFICIAL = "official";
	}
}
