/*
 * Holds fixed strings shared by popup code: grid and window ids, key names, status and flag
 * values, and key prefixes that end in '='. Each field is implicitly public, static and final
 * because it is declared in an interface. Each String literal is a compile-time constant, so Java
 * copies it into every class that reads it, and a changed value reaches those classes only after
 * they are recompiled. Many values repeat under several names, so editing one constant leaves its
 * twins with the old text.
 */
package com.core.cbx.action.constants;

/**
 * Declares no methods; a class that implements it can use these names without the interface
 * prefix.
 */
public interface PopupConstants {
	
	/**
	 * Same text as $C further down; String.equals treats the two names as interchangeable.
	 */
	String POPUP_$c = "$c";
	
	/**
	 * The value is POPUP_CPO_ADD_ADDRESS_VIEW_GRID with one more Grid appended, so
	 * popupCpoAddAddressViewGrid becomes popupCpoAddAddressViewGridGrid; keep both in step when
	 * renaming.
	 */
	String POPUP_GRID_popupCpoAddAddress_popupCpoAddAddressViewGrid = "popupCpoAddAddressViewGridGrid";

	String POPUP_GRID_popupCpoAddContact_popupCpoAddContactViewGrid = "popupCpoAddContactViewGridGrid";

	String POPUP_GRID_popupSelectOsItem_popupSelectOsItemViewGrid = "popupSelectOsItemViewGridGrid";

	/**
	 * Same text as POPUP_GRID_PopupApplySpecLabel_labelProfileViewGrid.
	 */
	String POPUP_GRID_popSpecLabel_labelProfileViewGrid = "labelProfileViewGridGrid";

	/**
	 * Go by the value, not the name: it is specTmplViewGridGrid, the same text as
	 * POPUP_GRID_PopupApplySpecTmpl_specTmplViewGrid.
	 */
	String POPUP_GRID_popSpecSTmpl_popSpecTmpViewGrid = "specTmplViewGridGrid";

	String POPUP_CLONE_COLOR_SIZE = "cloneColorSize";
	
	String POPUP_CLONE_MOQ = "cloneMoq";
	
	String POPUP_CLONE_ASSORT_QTY = "cloneAssortQty";
	
	String POPUP_CLONE_TOTAL_QTY = "cloneTotalQty";
	
	String POPUP_CLONE_QTY = "cloneQty";
	
	String COLONE_CUST_INV_CUSTID = "cloneCustInvCustId";
	
	/**
	 * Same text as POP_CPO_SHIP_DTL_CI_GRID_GRID, which is POP_CPO_SHIP_DTL_CI_GRID with Grid
	 * appended.
	 */
	String POPUP_CPO_SHIP_DTL_CI_GRID = "popCpoShipDtlciGridGrid";
	
	/**
	 * Same text as POPUP_GRID_popupCpoAddAddress_popVpoShipDtlShipItemGrid.
	 */
	String POPUP_VPO_SHIPDTL_SHIPITEM_GRID = "popVpoShipDtlShipItemGridGrid";
	
	/**
	 * Same text as PopupOpenDocWin_MODULE and MODULE_ID.
	 */
	String POPUP_MODULE_ID="moduleId";
	/**
	 * Same text as GRID_ID.
	 */
	String POPUP_GRID_ID="gridId";
    /**
     * Same text as FIELD_ID.
     */
    String POPUP_FIELD_ID="fieldId";
    /**
     * Same text as PopupOpenDocWin_BUTTONS and BUTTONS.
     */
    String POPUP_BUTTONS="buttons";
    String DOC_ENTITY="docEntity";
    
    String POPUP_ADD_MULTIPLE = "popupAddMultiple";
    
    String POPUP_DROPDOWN_SHIPMENT = "shipmentDropdown";
    String ITEM_LIST = "itemList";
    String SHIP_LIST = "shipList";
    String SHIP_DTL_LIST = "shipDtlList";
    String ITEM_ID = "itemId";
    String SHIP_ID = "shipId";
    String CURRENT_MAIN_ENTITY_ID = "currentMainEntityId";
    
    String VENDOR_P_O_SHIPMENT_ITEM_ID = "vendorPOShipmentItemId";
    String SHIP_DTL_ENTITY_NAME = "shipDtlEntityName";
    
    String POPUP_GRID_CODELIST_VIEW_GIRD = "codelistViewGridGrid";
    
    String COST_SHEET_TEMP = "costSheetTemp";

	String PSEUDO_COST_ELEMENTS = "pseudoCostElements";
    
    String POPUP_WIN_popupBriefNewSpecDoc = "popupBriefNewSpecDoc";

	String POPUP_WIN_popupBriefOpenSpecDoc = "popupBriefOpenSpecDoc";

	String POPUP_WIN_popupItemNewSpecDoc = "popupItemNewSpecDoc";

	String POPUP_WIN_popupItemOpenSpecDoc = "popupItemOpenSpecDoc";

	String POPUP_WIN_itemPopupSpecNewDoc = "itemPopupSpecNewDoc";

	String POPUP_WIN_itemPopupSpecOpenDoc = "itemPopupSpecOpenDoc";

	String POPUP_WIN_vqPopupSpecOpenDocWin = "vqPopupSpecOpenDocWin";

	String POPUP_WIN_vqPopupReqSpecOpenDocWin = "vqPopupReqSpecOpenDocWin";

	String POPUP_WIN_vqPopupBriefOpenDocWin = "vqPopupBriefOpenDocWin";        

	String POPUP_WIN_vqPopupItemOpenDocWin = "vqPopupItemOpenDocWin";

	String POPUP_GRID_popupVendorView_popupVendorViewGridGrid = "popupVendorViewGridGrid";

	/**
	 * Same text as POPUP_GRID_PopupAddItemCust_popupCustViewGrid.
	 */
	String POPUP_GRID_popupCustView_popupCustViewGridGrid = "popupCustViewGridGrid";

	String POPUP_GRID_popupVpoAddAddress_popupVpoAddAddressViewGrid = "popupVpoAddAddressViewGridGrid";
	 
	String POPUP_GRID_popupVpoAddContact_popupVpoAddContactViewGrid = "popupVpoAddContactViewGridGrid";
	
	/**
	 * Same text as POPUP_GRID_popupLookupBriefs_LookupBriefs; it starts with a capital L, and
	 * String.equals treats that as different from a lowercase l.
	 */
	String POPUP_GRID_popupBrief_LookupBriefs = "LookupBriefsGrid";
	
	String POPUP_GRID_vendorSelectFact_vendorSelectFact = "vendorSelectFactGrid";
	
	String POPUP_GRID_popupVendorSelectCust_popupVendorSelectCustGrid = "popupVendorSelectCustGridGrid";
	
	/**
	 * Five constants hold hierarchicalCodeGrid: this one, the cust, vendor and user ones below,
	 * and POPUP_GRID_groupSelectHclNode_hierarchicalCode. Comparing a grid id with them cannot
	 * tell those popups apart.
	 */
	String POPUP_GRID_factSelectHclNode_hierarchicalCode = "hierarchicalCodeGrid";
	
	String POPUP_GRID_custSelectHclNode_hierarchicalCode = "hierarchicalCodeGrid";	
	
	String POPUP_GRID_vendorSelectHclNode_hierarchicalCode = "hierarchicalCodeGrid";
	
	String POPUP_GRID_userSelectHclNode_hierarchicalCode = "hierarchicalCodeGrid";
	 
    /**
     * Same text as POPUP_GRID_LookupCusts_lookupCusts.
     */
    String POPUP_GRID_FactSelectCusts_lookupCusts = "lookupCustsGrid";
	
	String POPUP_GRID_FactSelectVendor_factSelectVendor = "factSelectVendorGrid";

	String POPUP_GRID_LookupCusts_lookupCusts = "lookupCustsGrid";

	String POPUP_GRID_LookupVendors_lookupVendors = "lookupVendorsGrid";    
    
    String POPUP_GRID_PopupApplySpecTmpl_specTmplViewGrid = "specTmplViewGridGrid";

    String POPUP_GRID_PopupApplySpecLabel_labelProfileViewGrid = "labelProfileViewGridGrid";
  
    /**
     * POPUP_VPO_SELECT_CPO_ITEM_VIEW_GRID with Grid appended.
     */
    String POPUP_GRID_PopupAddVpoItem_popupVpoSelectCpoItemViewGrid = "popupVpoSelectCpoItemViewGridGrid";
    
    String POPUP_GRID_PopupAddItemCust_popupCustViewGrid = "popupCustViewGridGrid";
    
    String POPUP_GRID_PopupRfqVendorAddContact_popupRfqVendorAddContactGrid = "popupRfqVendorAddContactGridGrid";
    
    /**
     * These two end in GridGrid. POPUP_GRID_popVpoShipDtl_popVpoShipDtlGrid and
     * POPUP_GRID_popVpoShipDtlQc_popVpoShipDtlQcGrid below hold the single-Grid forms, and their
     * names differ from these only in letter case, so choose by value.
     */
    String POPUP_GRID_PopVpoShipDtl_popVpoShipDtlGrid = "popVpoShipDtlGridGrid";
    String POPUP_GRID_PopVpoShipDtl_popVpoShipDtlQcGrid = "popVpoShipDtlQcGridGrid";
    
    String POPUP_GRID_popQcTempItem_popQcTempItemGrid = "popQcTempItemGridGrid";
    
    /**
     * The PopupOpenDocWin_ keys repeat values that are declared again further down as ID,
     * ENTITY_NAME, MODULE_ID, DOC, DOC_VERSION, BUTTONS and CLOSE.
     */
    String PopupOpenDocWin_ID = "id";
    
    String PopupOpenDocWin_ENTITYNAME = "entityName";
    
    String PopupOpenDocWin_MODULE = "moduleId";
    
    String PopupOpenDocWin_DOC = "doc";
    
    String PopupOpenDocWin_DOC_VERSION = "docVersion";
    
    String PopupOpenDocWin_BUTTONS = "buttons";
    String PopupOpenDocWin_BUTTON_CLOSE = "Close";
    
    String POPUP_GRID_popVpoShipDtlQc_popVpoShipDtlQcGrid = "popVpoShipDtlQcGrid";
    String POPUP_GRID_popVpoShipDtl_popVpoShipDtlGrid = "popVpoShipDtlGrid";
    String POPUP_GRID_popupLookupBriefs_LookupBriefs = "LookupBriefsGrid";

    /**
     * The name mentions popupCpoAddAddress, but the value is popVpoShipDtlShipItemGridGrid, the
     * same text as POPUP_VPO_SHIPDTL_SHIPITEM_GRID.
     */
    String POPUP_GRID_popupCpoAddAddress_popVpoShipDtlShipItemGrid = "popVpoShipDtlShipItemGridGrid";
    /*hclName for searching */
	String HCL_NAME = "hclName";
	/*levelName for searching */
	String LEVEL_NAME = "levelName";
	
	String NODE = "node";
    
	String MAIN_WIN = "mainWin";

	String ITEM_DESC = "itemDesc";
	
	String ITEM_DESC_READONLY = "itemDescReadonly";
	
	String ITEM_SKU = "itemSku";
	
	String SHORT_DESC = "shortDesc";
	
	/**
	 * SESSION_ID, IS_DEFAULT_ITEM, DEFAULT_VERSION and DEFAULT_ITEM_TYPE hold values rather than
	 * key names, all stored as strings. A caller that needs a number or a boolean must parse them;
	 * for example, Integer.parseInt(DEFAULT_VERSION) gives 1.
	 */
	String SESSION_ID = "0";
	
	/**
	 * Same text as TRUE.
	 */
	String IS_DEFAULT_ITEM="true";
	
	String DEFAULT_VERSION = "1";
	
	String DEFAULT_ITEM_TYPE = "0";
	
	String DEFAULT_VALUE = "defaultValue";
	
	/**
	 * Same text as PopupOpenDocWin_DOC_VERSION.
	 */
	String DOC_VERSION = "docVersion";
	
	String VERSION = "version";
	
	String BOOK_NAME = "bookName";
	
	String COMPONENT = "component";
	
	String HEADER_IMAGE_FIELD = "headerImageField";
	
	String IMAGE_GRID_FIELD = "imageGridField";
	
	String IMAGE_GRID_ID = "imageGridId";
	
	String GRID_ID = "gridId";
	
	String VIEW = "view";
	
	String NAVI_MODULE = "naviModule";
	
	String DEFAULT_FIELD_ID = "defaultFieldId";
	
	String FILE_ID = "fileId";
	
	String FIELD_OVERWRITE_FROM_POPUP = "fieldOverwriteFromPopup";
	
	String FILE_ID_READONLY = "fileIdReadonly";
	
	String FIELD_ID = "fieldId";
	
	String BRIEF_IMAGE = "briefImage";
	
	String IS_DEFAULT = "isDefault";
	
	String ON_SET_COMPVALUE = "onSetCompValue";
	
	String ENTITY_NAME = "entityName";
	
	String MODULE_ID = "moduleId";
	
	String ID = "id";
	
	String BUTTONS = "buttons";
	
	String CLOSE = "Close";
	
	String APPLIED_SPECIFICATION = "appliedSpecification";
	
	String ITEM_SPEC = "itemSpec";
	
	String DOC = "doc";
	
	String DOC_ID = "docId";
	
	String APPLIED_SPECIFICATION_NEW = "appliedSpecificationNew";
	
	String ITEM_NO_SELECT = "itemNoSelect";
	
	/**
	 * Literal text with the brackets included; NEW_ITEM_LABEL_ID below is a separate key, not this
	 * text.
	 */
	String NEW_ITEM_LABEL = "[New Item]";
	
	String NEW_ITEM_LABEL_ID = "newItemLabel";
	
	String ITEM_TYPE = "itemType";
	
	String BRIEF_NO = "briefNo";
	
	/**
	 * These are string forms, not Boolean values, so compare them with equals;
	 * Boolean.parseBoolean(TRUE) yields true.
	 */
	String TRUE = "true";
	
	String FALSE = "false";
	
	String COMPOSER = "composer";
	
	String TARGET = "target";
	
	/**
	 * Same text as POPUP_$c.
	 */
	String $C = "$c";
	
	String ITEM = "item";
	
	String VIEW_GRID_ID = "viewGridId";
	
	String ACTION_NAME = "actionName";
	
	String STATUS = "status";
	
	String EDITTING_STATUS="edittingStatus";
	
	/**
	 * These status strings are capitalised, and READONLY contains a hyphen. A case-sensitive
	 * equals therefore fails against read-only or READ-ONLY.
	 */
	String CLOSED="Closed";
	
	String READONLY="Read-only";
	
	String DISABLED="Disabled";
	
	String CLOSE_FORM_ACTION="CloseFormAction";
	
	String CONFIRMED="Confirmed";
	
	String ENABLED="Enabled";
	
	String SEARCH_FOR = "searchFor";
	
	String FIELDS = "fields";
	
	String ListAgents_PARENT_ID = "9f1171e432a8488fbebb3cf706d835d2";
	
	String NAVI_MODULE_ID = "naviModuleId";
	
	String SUCCESS = "success";
	
	String ITEM_NO_E = "Item123456";
	
	String SPECIFICATION_NEW = "specificationNew";
	
    /**
     * Capitalised Add and Amount. ValueConstants.TYPE_AMOUNT is AMOUNT in upper case, so
     * String.equals finds the two different.
     */
    String ADD_CHARGE_TYPE = "Add";
    
    String AMOUNT_CALCULATE_TYPE = "Amount";
    
    String POPUP_VQ_VIEW_RFQ_ENTITY_VERSION = "rfqEntityVersion";
    
    String INFORMATION = "lbl.popup.title.information";
    
    String WARNING = "lbl.popup.title.warning";
    
    String INTERNAL_NOTES = "internalNotes";
    String EXTERNAL_NOTES = "externalNotes";
    
    String POPUP_VQ_GRID = "popupVqGrid";
	
	String POPUP_VQ_BRIEFIDS = "briefIds";
    
    String RFQ_ITEM_CREATE_QUOTE = "RfqItemCreateQuote";
    
    String POPUP_VQ_SQL_ID = "listPopupVq";
    
    String POPUP_VQ_RFQ_ID = "rfqId";
    
    String WIN_ID = "winId";
    
    String POPUP_VENDOR_QUOTES = "popupVendorQuotes";
    
    String LIST_VPO_BY_QUERY_ID = "listVpoByQueryParams";
    
    String LIST_SHIP_BY_QUERY_ID = "listShipByQueryParams";
    
    String CPO_ITEM_ID = "cpoItemId";
    
    String CPO_SHIP_DTL_ID_LIST = "cpoShipDtlIdList";
    
    String VPO_SHIP_DTL_ID = "vpoShipDtlId";
    
    String VPO_SHIP_DTL_ID_LIST = "vpoShipDtlIdList";
    
    String BRIEF_NEED_SAVE_SPEC_TO_ITEM = "needSaveSpecToItem";
    
    String BRIEF_NEED_SAVE_ITEM = "needSaveItem";
    
    /**
     * Upper-case YES and NO, unlike the lowercase TRUE and FALSE above.
     */
    String GENERIC_YES = "YES";
    
    String GENERIC_NO = "NO";
    
    String DS_SPEC_ID = "spec";

    /**
     * PopupRfqVendorAddContact 
     */
	String POPUP_RFQ_VENDOR_ADD_CONTACT = "popupRfqVendorAddContact";
	
	/**
	 * Default value
	 */
	String DEFAULT_SPEC = "defaultSpec";
	
	String POPUP_WIN_popupSearchViewDoc = "popupSearchViewDoc";
	
	String POPUP_GRID_LOOKUPVQS = "lookupVqsGrid";
	
	String BASE_POPUP_VIEW = "basePopupView";
	
	String POPUP_LOOK_UP_ITEMS_VIEW_GRID = "popupItemViewGrid";
	
	/**
	 * POPUP_LOOK_UP_ITEMS_VIEW_GRID with Grid appended; keep the pair in step.
	 */
	String POPUP_LOOK_UP_ITEMS_GRID = "popupItemViewGridGrid";
	
    /**
     * PopupCpoAddContact 
     */
	String POPUP_CPO_ADD_CONTACT_VIEW_GRID = "popupCpoAddContactViewGrid";

	/**
	 * Define custId for searching
	 */
	String KEY_CUST_ID = "custId=";
	
	/**
     * PopupCpoAddAddress 
     */
	String POPUP_CPO_ADD_ADDRESS_VIEW_GRID = "popupCpoAddAddressViewGrid";
	
    /**
     * PopupCpoAddCpoItem 
     */
	String POPUP_CPO_ADD_CPO_ITEM_VIEW_GRID = "popupCpoAddCpoItemViewGrid";
	
	/**
	 * These KEY_ values end in '=', so appending a value forms a key=value pair; for example,
	 * KEY_HIERARCHY_ID + "7" gives hierarchyId=7.
	 */
	String KEY_HIERARCHY_ID = "hierarchyId=";
	
	String KEY_RSSL = "rssl=";
	
	String KEY_SSL = "ssl=";
	
	/**
	 * Unlike KEY_HIERARCHY_ID, KEY_RSSL and KEY_SSL, this value has no trailing '=', so a caller
	 * building key=value text must add it.
	 */
	String KEY_TEMP_LINEAGE = "tempLineage";
	
    /**
     * PopupSelectOsItemView 
     */
	String POPUP_SELECT_OS_ITEM_VIEW_GRID = "popupSelectOsItemViewGrid";

	/**
	 * PopupVpoAddContactView
	 */
	String POPUP_VPO_ADD_CONTACT_VIEW_GRID = "popupVpoAddContactViewGrid";

	/**
	 * Define vendorId for searching
	 */
	String KEY_VENDOR_ID = "vendorId=";
	
	/**
     * PopupVpoAddAddress 
     */
	String POPUP_VPO_ADD_ADDRESS_VIEW_GRID = "popupVpoAddAddressViewGrid";
	
	/**
     * PopupVpoAddVpoItem 
     */
	String POPUP_VPO_ADD_VPO_ITEM_VIEW_GRID = "popupVpoAddVpoItemViewGrid";
	
	/**
     * PopupVpoSelectCpoItem 
     */
	String POPUP_VPO_SELECT_CPO_ITEM_VIEW_GRID = "popupVpoSelectCpoItemViewGrid";
	
	/**
	 * Pop OrderSheet Select Item View Grid
	 */
	String POP_OS_SEL_ITEM_WIN_GRID = "popOsSelItemWinGrid";
	
	String LOOK_UP_VQS = "lookupVqs";

	/**
	 * Pop CpoShipDtl Ci
	 */
	String POP_CPO_SHIP_DTL_CI_GRID = "popCpoShipDtlciGrid";
	
	/**
	 * POP_CPO_SHIP_DTL_CI_GRID with Grid appended, and the same text as
	 * POPUP_CPO_SHIP_DTL_CI_GRID.
	 */
	String POP_CPO_SHIP_DTL_CI_GRID_GRID = "popCpoShipDtlciGridGrid";
	
	/**
	 * The fifth constant holding hierarchicalCodeGrid; see
	 * POPUP_GRID_factSelectHclNode_hierarchicalCode.
	 */
	String POPUP_GRID_groupSelectHclNode_hierarchicalCode = "hierarchicalCodeGrid";
	
	/**
	 * popup CpmTempl SelCpmTask Win Grid*/
	String POPUP_CPM_TEMPL_SEL_CPM_TASK_WIN_GRID = "popCpmTemplSelCpmTaskWinGrid";
	
	/**
	 * POPUP_CPM_TEMPL_SEL_CPM_TASK_WIN_GRID with Grid appended, although this name says VIEW
	 * rather than WIN.
	 */
	String POP_CPM_TEMPL_SEL_CPM_TASK_VIEW_GRID_GRID = "popCpmTemplSelCpmTaskWinGridGrid";
	
	String POP_SELECTION_CONDITION_VIEW_GRID_GRID = "popupSelectConditionGridGrid";
	
	String COST_SHEET_POPUP_WIN_ID = "costSheetPopupWin";
	
	String POP_FIELDS  = "popFields";
	
	String POP_TEMPLATAS = "popTemplates";
	
	String POPUP_CUST_MARKET_VIEW_GRID = "popupCustMarketViewGridGrid";
	
	String POPUP_CUST_FINAL_DEST_VIEW_GRID = "popupCustFinalDestViewGridGrid";
	
	String POP_COLOR_LOOK_UP_VIEW_GRID = "popColorLookupViewGrid";
	
	String POP_COLOR_LOOK_UP_VIEW_GRID_GRID = "popColorLookupViewGridGrid";
	
	String POPUP_SIZE_TEMPLATE_VIEW_GRID_GRID = "popupSizeTemplateViewGridGrid";
	
	/**
	 * A _GRID_GRID value is the matching _GRID value with Grid appended, so popComponentViewGrid
	 * becomes popComponentViewGridGrid. The measurement template and vendor charges pairs below
	 * follow the same rule.
	 */
	String POPUP_COMPONENT_VIEW_GRID_GRID = "popComponentViewGridGrid";
	
	String POPUP_COMPONENT_VIEW_GRID = "popComponentViewGrid";
	
	String POPUP_MEASUREMENT_TEMPLATE_VIEW_GRID_GRID = "popMeasurementTemplateViewGridGrid";
	
	String POPUP_MEASUREMENT_TEMPLATE_VIEW_GRID = "popMeasurementTemplateViewGrid";
	
	/**
	 * popShipmentBooking Shipment Item Grid*/
	String POPUP_SHIPMENT_BOOKING_SHIPMENT_ITEM_GRID = "popShipmentBookingShipmentItemGridGrid";
	
	/**
	 * popupAddFactoryContact View*/
	String POPUP_ADD_FACTORY_CONTACT_VIEW_GRID_GRID = "popupAddFactoryContactViewGridGrid";
	
	/**
	 * popupAddFactoryAddress View*/
	String POPUP_ADD_FACTORY_ADDRESS_VIEW_GRID_GRID = "popupAddFactoryAddressViewGridGrid";
	
	/**
	 * Shipment Advice Item Grid*/
	String POPUP_SHIPMENT_ADVICE_ITEM_VIEW_GRID_GRID = "popShipAdviceItemViewGridGrid";
	
	String POPUP_VENDOR_CHARGES_TEMPLATE_VIEW_GRID_GRID = "popupVendorChargesTemplateGridGrid";
	
	String POPUP_VENDOR_CHARGES_TEMPLATE_VIEW_GRID = "popupVendorChargesTemplateGrid";
	
	String POPUP_SELECT_DOMAIN_GRID = "domainViewGridGrid";
	
	String POPUP_SELECT_PROJECT_ITEM_VIEW_GRID_GRID = "popupSelectProjectItemViewGridGrid";
	
	String POPUP_FIELD_POPUPITEMBRIEF_OK = "ok";
	
	/**
	 * Lowercase ok and close, distinct from CLOSE and PopupOpenDocWin_BUTTON_CLOSE, which hold
	 * capitalised Close.
	 */
	String POPUP_FIELD_POPUPITEMBRIEF_CLOSE = "close";
	
	String POPUP_VIEWGRID_POPUPITEMBRIEF_POPUPITEMBRIEFGRID = "popupItemBriefGrid";
	
	String POPUP_POPUPCUSTOMWIN_POPUPITEMBRIEF_POPUPITEMBRIEF = "popupItemBrief";
	
	String POPUP_BUTTONBAR_POPUPITEMBRIEF_POPUPITEMBRIEFBUTTONS = "popupItemBriefButtons";
	
	String POPUP_TOOLBAR_POPUPITEMBRIEF_POPUPITEMBRIEFTOOLBAR = "popupItemBriefToolbar";
	
	String POPUP_ITEM_BRIEF_SQL_ID = "listItemBrief";
	
	/**
	 * Ends in '=' like the other KEY_ prefixes; appending "5" gives itemId=5.
	 */
	String KEY_ITEM_ID = "itemId=";
	
	String GRID_POPUP_MPO_ADD_ITEM_VIEW_GRID = "popupMpoAddMpoItemViewGridGrid";
	
	String  POPUP_GRID_popupMpoAddAddress_popupMpoAddAddressViewGrid = "popupMpoAddAddressViewGridGrid";
	
	String  POPUP_GRID_popupMpoAddContact_popupMpoAddContactViewGrid = "popupMpoAddContactViewGridGrid";
	
	/**
	 * The matching grid value, POPUP_GRID_popupMpoAddContact_popupMpoAddContactViewGrid, is this
	 * id with Grid appended.
	 */
	String  POPUP_MPO_ADD_CONTACT_VIEW_GRID = "popupMpoAddContactViewGrid";
	
	 String POPUP_MPO_ADD_ADDRESS_VIEW_GRID = "popupMpoAddAddressViewGrid";
	 
	 String POPUP_LETTER_OF_CREDIT_ORDERS_GRID_GRID = "popupLetterOfCreditOrdersGirdGrid";
	 
}
