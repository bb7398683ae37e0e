/*
 * Gathers string keys that name form components, grid columns, popups and record attributes, so
 * that screens and actions can refer to the same item through one shared constant. Being plain
 * strings, they identify a target only when case and spelling agree exactly with the identifier
 * used elsewhere. As interface fields they are implicitly public, static and final compile-time
 * constants, copied into each class that uses them when it is compiled. Some constant names differ
 * from their values, and only the value exists at run time.
 */
package com.core.cbx.action.constants;

public interface FormConstants {
	public static final String QC_GRID_ITEM_CHECK_LIST = "itemCheckList";
	public static final String SPEC_COLOR_ID = "specColorId";
	public static final String SPEC_SIZE_ID = "specSizeId";
	public static final String CUST_ID = "custId";
	public static final String VENDOR_OR_CUSTOMER = "vendorOrCustomer";
	public static final String CODE = "code";
	/**
	 * The value is the bare "vendorId"; the VQ prefix lives only in the constant name.
	 */
	public static final String VQ_VENDOR_ID = "vendorId";
	public static final String KEY_DEL_COST_ELEM = "delCostElements";
	public static final String PTY_ZUL = "zul";
	public static final String APPROVE_STAGES_POPUP  = "popupBatchApproveStages";
	public static final String REJECT_STAGES_POPUP   = "popupBatchRejectStages";
	public static final String APPROVAL_POPUP = "popupApproval";
	
	public static final String APPROVAL_COMMENT_ID = "approvalComment";
	/**
	 * Has the same value, "rejectReasonCode", as REJECT_REASON_BOX below, so the two constants
	 * name the same identifier.
	 */
	public static final String REJECT_REASON_COMPONENT_ID = "rejectReasonCode";
	public static final String STAGE_ID = "stageId";
	
	public static final String ASSIGNEE_GROUP_TYPE = "assigneeGroupType";
	public static final String ASSIGNEE_GROUP_ID = "assigneeGroupId";
	public static final String APPROVAL_STAGE_APPROVES_GRID = "aprvStageApproves";
	public static final String REJECT_REASON_BOX = "rejectReasonCode";
	public static final String APPROVAL_STAGE_REJECT_GRID = "aprvStageRejects";
	
	public static final String CALCULATE_TYPE = "calculateType";
	public static final String CHARGE_AMT = "chargeAmt";
	public static final String CHARGE_VALUE = "chargeValue";
	
	public static final String COLLECTION_FIELD_ID = "collectionFieldID";
	public static final String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
	public static final String BUYER = "buyer";
	public static final String PLANNER = "planner";
	public static final String PRODUCT_DEVELOPER = "productDeveloper";
	public static final String DESIGN_STYLIST = "designStylist";
	public static final String TECHNICAL_DESIGNER = "technicalDesigner";
	public static final String ARTWORK_DESIGNER = "artworkDesigner";
	public static final String SENIOR_MERCHANDISER = "seniorMerchandiser";
	public static final String MERCHANDISER = "merchandiser";
	public static final String QA_OFFICER = "qaOfficer";
	public static final String INSPECTOR = "inspector";

	public static final String SHIP_DTL_ITEM_NO = "itemNo";
	/**
	 * The ATR_ keys in this group pair each order and shipment-detail record with its id, code,
	 * name, entity-name, inheritance-id and backup variants. All of them are distinct strings, so
	 * none shadows another when they are used together as keys.
	 */
	public static final String ATR_SHIP_DTL_CS = "shipDtlCs";
	public static final String ATR_SHIP_DTL_SIZE = "shipDtlSize";
	public static final String ATR_SHIP_DTL_COLOR = "shipDtlColor";
	public static final String ATR_ORDER_ITEM = "orderItem";
	public static final String ATR_ORDER_SHIP_DTL = "orderShipDtl";
	public static final String ATR_ORDER_ITEM_ID = "orderItemId";
	public static final String ATR_ORDER_SHIP_ID = "orderShipId";
	public static final String ATR_ORDER_ID = "orderId";
	public static final String ATR_ORDER_ITEM_COLOR = "orderItemColor";
	public static final String ATR_ORDER_ITEM_SIZE = "orderItemSize";
	public static final String ATR_ORDER_SHIP_DTL_ID = "orderShipDtlId";
	public static final String ATR_ORDER_SPEC_ID = "orderSpecId";
	public static final String ATR_ORDER_ITEM_COLOR_ID = "orderItemColorId";
	public static final String ATR_ORDER_ITEM_SIZE_ID = "orderItemSizeId";
	public static final String ATR_ORDER_SHIP_DTL_COLOR_ID = "orderShipDtlColorId";
	public static final String ATR_ORDER_SHIP_DTL_SIZE_ID = "orderShipDtlSizeId";
	public static final String ATR_ORDER_SHIP_DTL_SEQ = "orderShipDtlSeq";
	public static final String ATR_ORDER_SHIP_DTL_COLOR_CODE = "orderShipDtlColorCode";
	public static final String ATR_ORDER_SHIP_DTL_COLOR_NAME = "orderShipDtlColorName";
	public static final String ATR_ORDER_SHIP_DTL_SIZE_CODE = "orderShipDtlSizeCode";
	public static final String ATR_ORDER_SHIP_DTL_SIZE_NAME = "orderShipDtlSizeName";
	public static final String ATR_ORDER_SHIP_DTL_CS_ENTITY_NAME = "orderShipDtlCsEntityName";
	public static final String ATR_ORDER_SHIP_DTL_COLOR_ENTITY_NAME = "orderShipDtlColorEntityName";
	public static final String ATR_ORDER_SHIP_DTL_SIZE_ENTITY_NAME = "orderShipDtlSizeEntityName";
	public static final String ATR_ORDER_ITEM_SIZE_INHERITANCE_ID = "orderItemSizeInheritanceId";
	public static final String ATR_ORDER_ITEM_COLOR_INHERITANCE_ID = "orderItemColorInheritanceId";
	/**
	 * The backup keys append "BackUp" to the matching shipDtl key; for example, "shipDtlCs"
	 * becomes "shipDtlCsBackUp".
	 */
	public static final String ATR_SHIP_DTL_CS_BACKUP = "shipDtlCsBackUp";
	public static final String ATR_SHIP_DTL_COLOR_BACKUP = "shipDtlColorBackUp";
	public static final String ATR_SHIP_DTL_SIZE_BACKUP = "shipDtlSizeBackUp";
	
	public static final String PTY_STATUS = "status";
	
	public static final String ACTION_TYPE_LIST = "actionTypeList";
	public static final String EVENT_TYPE_LIST = "eventTypeList";
	public static final String POP_DEF_ACTION_PERFORM = "popDefActionPerform";
	/**
	 * Its value reads "popDeFieldChange"; any component or lookup must use that exact spelling to
	 * match.
	 */
	public static final String POP_DEF_FIELD_CHANGE = "popDeFieldChange";
	public static final String POP_DEF_APRV_FIELD_CHANGE = "popDefAprvFieldChange";
	public static final String POP_DEF_CPM_CHANGE = "popDefCpmChange";
	public static final String POP_CPM_TASK_UPDATE = "popCpmTaskUpdate";
	/**
	 * POP_SEND_NOFIFICATION carries the value "popSendNotification"; the name and the value are
	 * spelled differently, and only the value is seen at run time.
	 */
	public static final String POP_SEND_NOFIFICATION = "popSendNotification";
	/**
	 * The value "popInvokeApi" is what identifies this popup; the constant name
	 * POP_CUSTOMIZE_CLASS does not appear at run time.
	 */
	public static final String POP_CUSTOMIZE_CLASS = "popInvokeApi";
	
	public static final String ITEM_GRID_LIST_PRICING_RECORDS = "pricingRecords";
	public static final String FACT_GRID_LIST_LATEST_AUDIT_REPORT = "latestAuditReport";
	
	/**
	 * The column-type values are capitalised ("Icon", "Text", "Checkbox"), while the grid mold
	 * value "paging" is lower case; a case-sensitive comparison needs the exact form.
	 */
	public static final String COLUMN_TYPE_ICON = "Icon";
	public static final String COLUMN_TYPE_TEXT = "Text";	
	public static final String COLUMN_TYPE_CHECKBOX = "Checkbox";	
	public static final String GRID_SELECTION_MODEL_MULTIPLE = "Multiple";
	public static final String GRID_MOLD_PAGING = "paging";
	
	public static final String GRID_ID_ATTRIBUTE = "listRootDomainAttributes";
	public static final String FIELD_ID_OVERRIDE_VALUE = "overrideValue";
	public static final String FIELD_ID_ATTRIBUTE_ID = "attributeId";
	
	public static final String ATTR_VENDOR_CODE = "vendorCode";
	public static final String ITEM_ID = "itemId";
	
	public static final String GRID_ITEM_ARTWORK_PACKAGINGS = "itemArtworkPackagings";
	
}
