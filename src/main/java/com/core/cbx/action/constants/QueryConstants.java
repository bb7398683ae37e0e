package com.core.cbx.action.constants;

/**
 * Lookups use the values, not the names, and several differ: LIST_PRICING_RECORDS_FOR_ITEM holds
 * "listPricingRecords". Values are inlined into callers at compile time.
 */
public interface QueryConstants {

	 /** for sum CustInvoice item qty */
    String QUERY_ID_SUM_CI_ITEM_QTY = "sumCustInvItemQty";
    
    /** for sum vendorInvoice item qty */
    String QUERY_ID_SUM_VENDOR_INVOICE_ITEM_QTY = "sumVendorInvoiceItemQty";
    
    /** for sum shipment booking item booked qty */
    String QUERY_ID_SUM_SHIPMENT_BOOKING_ITEM_BOOKED_QTY_FOR_VPO_ITEM = "sumShipmentBookingItemBookedQtyForVPOItem";
    
    /** for sum Shipment Advice item qty */
    String QUERY_ID_SUM_SHIPMENT_ADVICE_ITEM_SENT_QTY_FOR_VPO_ITEM = "sumShipmentAdviceItemSentQtyForVPOItem";
    
    /**for get user id of current user role*/
    String QUERY_ID_LIST_USER_ID_OF_CURRENT_ROLE = "listUserIdOfCurrentRole";
    
    /**list hcl nodes*/
    String QUERY_ID_LIST_HCL_NODES = "listHclNodesForMaster";
    
    /**list pricing records */
    String LIST_PRICING_RECORDS_FOR_ITEM = "listPricingRecords";
    
    /**select latest audit report */
    String LIST_LATEST_AUDIT_REPORT_FOR_FACT = "listLatestAuditReport";
    
    String QUERY_ID_MASTER_ENTITY_TABLE = "listTableOfMasterEntity";
    
    String QUERY_ID_LIST_ITEM_ARTWORK_PACKAGINGS = "listItemArtworkPackagings";
}
