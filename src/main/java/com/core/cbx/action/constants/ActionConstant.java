/*
 * Gathers string names shared by actions: action names, keys under which values such as document,
 * module, window and approval lists are passed, a system parameter name, and identifiers of
 * actions that create one document from another. As an interface, any implementing class can use
 * the names unqualified. Editing a value changes the key itself, while renaming a constant changes
 * only Java source.
 */
package com.core.cbx.action.constants;

/**
 * The Interface ActionConstant.
 */
public interface ActionConstant {
	/** The confirm to buy. */
	public static String CONFIRM_TO_BUY = "ConfirmToBuy";
	/**
	 * Interface fields are implicitly public, static and final, so these, ACTION_TYPE and
	 * SYS_PARAM_CUSTOMER_INVOICE_QTY_BY_COLORSIZE are constants even without the final keyword and
	 * cannot be reassigned.
	 */
	public static String DISCARD_CONFIRM_TO_BUY = "DiscardConfirmToBuy";
	public static String REJECT_TO_BUY = "RejectToBuy";
	public static final String COPY_VQ_FOR_POPUP = "CopyVqForPopup";
	public static final String POPUP_VALIDATE_PASS = "popupValidatePass";
	public static final String PARENT_ENTITY = "parentEntity";
	public static final String COMPARE_QUOTES = "CompareQuotes";

	/** The action type. */
	public static String ACTION_TYPE = "actionType";

	public static String SYS_PARAM_CUSTOMER_INVOICE_QTY_BY_COLORSIZE = "SYS_PARAM_CUSTOMER_INVOICE_QTY_BY_COLORSIZE";

	/**
	 * The eight BASE_DEL_ITEM_ACTION_ keys share one value stem and differ in their endings;
	 * DELETE and UNDELETE are the two relate-map types, and the two SKIP_ keys cover new rows and
	 * deleted rows.
	 */
	public static final String BASE_DEL_ITEM_ACTION_COLLECTION_VALUE_KEY = "selfModuleRelateMapLisCollectionValueKey";
	public static final String BASE_DEL_ITEM_ACTION_ROW_KEY = "selfModuleRelateMapLisRowKey";
	public static final String BASE_DEL_ITEM_ACTION_RELATE_MAP_TYPE = "selfModuleRelateMapLisRelateMapType";
	public static final String BASE_DEL_ITEM_ACTION_RELATE_MAP_TYPE_DELETE = "selfModuleRelateMapLisRelateMapTypeDelete";
	public static final String BASE_DEL_ITEM_ACTION_RELATE_MAP_TYPE_UNDELETE = "selfModuleRelateMapLisRelateMapTypeUndelete";
	public static final String BASE_DEL_ITEM_ACTION_SKIP_NEW_ROW = "selfModuleRelateMapLisSkipNewRow";
	public static final String BASE_DEL_ITEM_ACTION_SKIP_DELETED_ROW = "selfModuleRelateMapLisSkipDeletedRow";
	public static final String BASE_DEL_ITEM_ACTION_COLLECTION_KEY = "selfModuleRelateMapListCollectionKey";

	public static final String GET_DB_CHILDREN_STORE_ACTION_FIELD = "field";

	/**
	 * Uppercase YES and NO; String.equals is case-sensitive, so a lowercase yes does not match
	 * these.
	 */
	public static final String ACTION_GENERIC_YES = "YES";
	public static final String ACTION_GENERIC_NO = "NO";

	public static final String DOC_ID = "docId";
	public static final String MODULE_ID = "moduleId";
	public static final String DATASOURCE = "datasource";
	public static final String IS_ALLOW_SHOW_POPUP = "isAllowShowPopup";
	public static final String WIN_ID = "winId";

	public static final String APPROVE_STAGE_LIST = "approveStageList";
	public static final String REJECT_STAGE_LIST = "rejectStageList";
	public static final String REJECT_CODELIST = "rejectCodelist";
	public static final String APPROVAL_LIST = "aprvEntList";
	public static final String SELECT_PROFILE_ID = "selectProfileId";
	public static final String REFRESH_DOC_ACTION = "RefreshDocAction";

	public static final String SUM_OF_QTY = "sumOfqty";

	/**
	 * Hierarchy key values all start with key: HCL holds keyHcl and ID holds keyId, not id.
	 */
	public static final String HCL = "keyHcl";

	public static final String HCL_ID = "keyHclId";
	public static final String HCL_NODE_ID = "keyHclNodeId";
	public static final String ID = "keyId";
	public static final String HCL_NODE_CODE = "keyHclNodeCode";
	public static final String HCL_FULL_LINEAGE = "keyHclFullLineage";
	public static final String HCL_TYPE_NAME = "keyHclTypeName";
	public static final String HCL_TYPE_ID = "keyHclTypeId";

	public static final String HCL_LEVEL_NAME = "keyHclLevelName";
	public static final String HCL_TYPE_LEVEL_ID = "keyHclTypeLevelId";

	/**
	 * Names of actions that generate a document from a source, grouped by the source prefix:
	 * ITEM_, BRIEF_, VQ_, OS_, CPO_, VPO_, PROJECT_, MPO_ and SHIPMENT_.
	 */
	public static final String ITEM_REQUEST_FOR_QUOTE = "itemRequestForQuote";
	public static final String ITEM_NEW_CUST_PO = "itemNewCustPo";
	public static final String ITEM_NEW_VENDOR_PO = "itemNewVendorPo";
	public static final String ITEM_BATCH_GEN_PROJECT_DOC = "itemBatchGenProjectDoc";

	public static final String BRIEF_REQUEST_FOR_QUOTE = "briefRequestForQuote";
	public static final String BRIEF_BATCH_GEN_PROJECT_DOC = "briefBatchGenProjectDoc";

	public static final String VQ_GEN_OFFER_SHEET = "vqGenOffersheet";
	public static final String VQ_GEN_VPO = "vqGenVpo";
	public static final String VQ_BATCH_GEN_PROJECT_DOC = "vqBatchGenProjectDoc";

	public static final String OS_GEN_CPO = "osGenCpo";

	/**
	 * The value does not follow the name's pattern: OS_GEN_VPO holds offerSheetGenVpo while
	 * OS_GEN_CPO holds osGenCpo, so search by value when tracing it.
	 */
	public static final String OS_GEN_VPO = "offerSheetGenVpo";
	public static final String CPO_GEN_VPO = "cpoGenVpo";
	public static final String CPO_GEN_CUSTINV = "cpoGenCustInv";

	public static final String ENTITY_LIST_STR = "entityListStr";
	public static final String ENTITY_STR = "entityStr";

	public static final String VPO_NEW_SHIPMENT_BOOKING = "vpoNewShipmentBooking";
	public static final String VPO_NEW_SHIPMENT_ADVICE = "vpoNewShipmentAdvice";
	public static final String SHIPMENT_BOOKING_GEN_SHIPMENT_ADVICE = "shipmentBookingGenerateShipmentAdvice";
	public static final String PROJECT_NEW_CATALOG = "projectGenerateCatalog";
	public static final String PROJECT_NEW_OFFER_SHEET = "projectGenerateOfferSheet";
	public static final String PROJECT_NEW_CPO = "projectGenerateCustomerPO";
	public static final String PROJECT_NEW_VPO = "projectGenerateVendorPO";

	public static final String MPO_GEN_VPO = "mpoGenVpo";

	public static final String SHIPMENT_ADVICE_GENERATE_VENDOR_INV = "shipmentAdviceGenerateVendorInv";

	public static final String SHIPMENT_ADVICE_CREATE_CLAIM = "shipmentAdviceCreateClaim";

}
