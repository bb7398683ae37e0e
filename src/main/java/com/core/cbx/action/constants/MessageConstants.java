/*
 * Defines the shared string constants that the action code uses for user-facing messages,
 * warnings, confirmation prompts and a few labels. Most values are dotted identifiers that begin
 * with "lbl.", and their middle segments group them by area: "message.common", "popup.message",
 * "msg.warning", "message.vq" and so on. About two dozen values are literal English sentences or
 * fragments instead. Outcome messages mostly come in SUCCESS/FAIL pairs whose values differ only
 * in their last segment. The file holds no methods and no mutable state; it is a flat list of
 * compile-time constants.
 */
package com.core.cbx.action.constants;

/**
 * Fields of an interface are implicitly public, static and final, so the mixed "public static
 * final" and "public final static" orderings below all mean the same thing. Each value is a string
 * literal, so the compiler copies it into every class that reads it. After changing a value here,
 * those classes must also be recompiled to pick it up. A class may implement this interface to
 * refer to the names without qualification.
 */
public interface MessageConstants {
    /**
     * This is one of the literal-text values: it reads as a finished sentence rather than a dotted
     * "lbl." identifier. Code that handles both forms must not assume this one follows the segment
     * pattern used by its neighbours.
     */
    public static final String FAILED_CREATE_DOC_MESSAGE = "Failed to create the document";
    /**
     * This block uses the prefix "lbl.message.common." followed by a camel-case action segment,
     * for example "saveDoc" here and "finalizeDoc" for FINALIZE_DOC_SUCCESS further down.
     */
    public static final String  SAVE_DOCUMENT_SUCCESS = "lbl.message.common.saveDoc" ;
    public static final String  SAVE_AND_CONFIRM_DOCUMENT_SUCCESS = "lbl.message.common.saveAndConfirm" ;
    /**
     * This pair marks failure by appending "Fail" to the same segment: "saveAndConfirm" becomes
     * "saveAndConfirmFail". The batch pairs below use a separate ".successProcess" or
     * ".failProcess" segment instead, so the two suffix styles should not be mixed when adding a
     * partner.
     */
    public static final String  SAVE_AND_CONFIRM_DOCUMENT_FAIL = "lbl.message.common.saveAndConfirmFail" ;
    public static final String APPLY_UPDATES_SUCCESS = "lbl.message.common.applyUpdatesSuccess";
    public static final String APPLY_UPDATES_FAIL = "lbl.message.common.applyUpdatesFail";
    /**
     * This is literal text ending in "!", unlike the dotted identifiers in the lines just above,
     * so the two forms sit side by side in this block.
     */
    public final static String DELETED_DOC_SUCCESS = "Deleted document success!";
    /**
     * This is literal text, not a dotted identifier, even though it sits among "lbl." values.
     */
    public final static String CAN_NOT_FOUND_RECORD_MESSAGE = "Can not found record.";
    /**
     * The value ends with a space so that a component name can be appended directly. With "grid1"
     * the result is "can not register event 'onChange' to component grid1".
     */
    public static final String CAN_NOT_REGISTER_COMP_EXCEPTION = "can not register event 'onChange' to component ";
    /**
     * This value also ends in a trailing space and is shaped for concatenation. WHEN_RENDER +
     * "form" gives "when render form", which can follow the text of
     * CAN_NOT_REGISTER_COMP_EXCEPTION in one message.
     */
    public static final String WHEN_RENDER = "when render ";
    /**
     * This is literal text; its shape matches DELETED_DOC_SUCCESS rather than the dotted keys
     * around it.
     */
    public final static String REFRESH_DOCUMENT_SUCCESS = "Refresh document success!";
    public final static String  FINALIZE_DOC_SUCCESS = "lbl.message.common.finalizeDoc";
    /**
     * The constant name and the value segment are worded differently: the value ends in
     * "plsChooseRecords". A text search for one will not find the other.
     */
    public final static String GRID_PLEACE_CHOOSE_RECORDS = "lbl.message.common.plsChooseRecords";
    /**
     * Despite the GRID prefix in the name, the value sits under the "lbl.message.common.batch."
     * segment, next to the batch selection checks at 28–31.
     */
    public final static String GRID_NO_ITEM_SELECTED = "lbl.message.common.batch.noItemSelected";
    public final static String PLEASE_SAVE_DOCUMENT_FIRST = "lbl.message.common.please.save.document.first";
    public final static String CAN_NOT_DELETE = "lbl.message.common.cannotDelete";
    public final static String ACTIVATE_DOC_SUCCESS = "lbl.message.common.activateDoc";
    public final static String CAN_NOT_GET_GRID_MESSAGE = "lbl.message.common.canNotGetGrid";
    /**
     * Go by the values here, not the names. EDIT_FAIL holds the segment "editDoc.failLock", and
     * EDIT_FAIL_LOCK holds "editDoc.fail".
     */
    public final static String EDIT_FAIL = "lbl.message.common.editDoc.failLock";
    public final static String EDIT_FAIL_LOCK = "lbl.message.common.editDoc.fail";
    /**
     * This value has no "editDoc" segment. It is a separate identifier from both EDIT_ constants
     * above, so picking one of them does not select this text.
     */
    public final static String FAIL_LOCK = "lbl.message.common.failLock";
    /**
     * This is a dotted "lbl.message.common." identifier like its neighbours; the segment is
     * "notLatestRevision".
     */
    public final static String NOT_LATEST_REVISION = "lbl.message.common.notLatestRevision";

    /**
     * Selection checks in this block use "lbl.message.common.batch." plus a short name, for
     * example "batch.noSelectDoc". Outcome messages instead fold the action into one segment, as
     * in "batchActivateDoc.successProcess".
     */
    public static final String BATCH_DOC_NO_SELECT_DOC = "lbl.message.common.batch.noSelectDoc";
    public static final String BATCH_DOC_ONLY_SELECT_ONE_DOC = "lbl.message.common.batch.onlySelectOneDoc";
    /**
     * The "_Before" part of the name maps to the value segment "onlySelectOneDocBefore". It is a
     * separate value from BATCH_DOC_ONLY_SELECT_ONE_DOC, not a variant resolved from it.
     */
    public static final String BATCH_DOC_ONLY_SELECT_ONE_DOC_Before = "lbl.message.common.batch.onlySelectOneDocBefore";
    public static final String BATCH_DOC_SINGLE_SELECTION = "lbl.message.common.batch.singleSelection";
    /**
     * These two are the generic batch outcome values, "batch.successProcess" and
     * "batch.failProcess". The action-specific pairs below each carry their own segment.
     */
    public static final String BATCH_DOC_SUCCESS = "lbl.message.common.batch.successProcess";
    public static final String BATCH_DOC_FAIL = "lbl.message.common.batch.failProcess";
    /**
     * Worked example of the batch outcome pattern: "lbl.message.common." + "batchActivateDoc" +
     * ".successProcess". The FAIL partner swaps only the last segment, so adding a new batch
     * action means two constants that differ just there.
     */
    public static final String BATCH_ACTIVATE_DOC_SUCCESS = "lbl.message.common.batchActivateDoc.successProcess";
    public static final String BATCH_ACTIVATE_DOC_FAIL = "lbl.message.common.batchActivateDoc.failProcess";
    public static final String BATCH_DEACTIVATE_DOC_SUCCESS = "lbl.message.common.batchDeactivateDoc.successProcess";
    public static final String BATCH_DEACTIVATE_DOC_FAIL = "lbl.message.common.batchDeactivateDoc.failProcess";
    public static final String BATCH_CANCEL_DOC_SUCCESS = "lbl.message.common.batchCancelDoc.successProcess";
    public static final String BATCH_CANCEL_DOC_FAIL = "lbl.message.common.batchCancelDoc.failProcess";
    /**
     * The confirmation prompt for a batch cancel uses the segment "batchCancelDoc". The
     * single-document prompt at 43–44 uses "cancelDoc", so editing one pair of texts leaves the
     * other unchanged.
     */
    public static final String BATCH_CANCEL_DOC_CONFIRM_TITLE = "lbl.message.common.batchCancelDoc.confirmTitle";
    public static final String BATCH_CANCEL_DOC_CONFIRM_CONTENT= "lbl.message.common.batchCancelDoc.confirmContent";

    public static final String CANCEL_DOC_CONFIRM_TITLE = "lbl.message.common.cancelDoc.confirmTitle";
    public static final String CANCEL_DOC_CONFIRM_CONTENT= "lbl.message.common.cancelDoc.confirmContent";

    /**
     * From here to 69, each action has a SUCCESS/FAIL pair following the
     * "batch<Action>.successProcess" and "batch<Action>.failProcess" form shown at 34.
     */
    public static final String BATCH_OFFICIAL_STATUS_SUCCESS = "lbl.message.common.batchOfficialStatus.successProcess";
    public static final String BATCH_OFFICIAL_STATUS_FAIL = "lbl.message.common.batchOfficialStatus.failProcess";
    public static final String BATCH_SOURCE_STATUS_SUCCESS = "lbl.message.common.batchSourceStatus.successProcess";
    public static final String BATCH_SOURCE_STATUS_FAIL = "lbl.message.common.batchSourceStatus.failProcess";
    public static final String BATCH_BRIEF_MARK_AS_DEFAULT_SUCCESS = "lbl.message.common.batchBriefMarkAsDefault.successProcess";
    public static final String BATCH_BRIEF_MARK_AS_DEFAULT_FAIL = "lbl.message.common.batchBriefMarkAsDefault.failProcess";
    public static final String BATCH_MARK_SHORT_LISTED_SUCCESS = "lbl.message.common.batchMarkShortListed.successProcess";
    public static final String BATCH_MARK_SHORT_LISTED_FAIL = "lbl.message.common.batchMarkShortListed.failProcess";
    /**
     * Compare with BATCH_POPUP_CONFIRM_TO_BUY_SUCCESS at 70: the action is the same, but the
     * values differ ("batchConfirmToBuy" vs "batchPopupConfirmToBuy"). A caller must pick the
     * constant that matches its own path.
     */
    public static final String BATCH_CONFIRM_TO_BUY_SUCCESS = "lbl.message.common.batchConfirmToBuy.successProcess";
    public static final String BATCH_CONFIRM_TO_BUY_FAIL = "lbl.message.common.batchConfirmToBuy.failProcess";
    public static final String BATCH_REJECT_TO_BUY_SUCCESS = "lbl.message.common.batchRejectToBuy.successProcess";
    public static final String BATCH_REJECT_TO_BUY_FAIL = "lbl.message.common.batchRejectToBuy.failProcess";
    public static final String BATCH_CATALOG_MARK_AS_NEW_SUCCESS = "lbl.message.common.batchCatalogMarkAsNew.successProcess";
    public static final String BATCH_CATALOG_MARK_AS_NEW_FAIL = "lbl.message.common.batchCatalogMarkAsNew.failProcess";
    public static final String BATCH_CATALOG_MARK_AS_PUBLISHED_SUCCESS = "lbl.message.common.batchCatalogMarkAsPublished.successProcess";
    public static final String BATCH_CATALOG_MARK_AS_PUBLISHED_FAIL = "lbl.message.common.batchCatalogMarkAsPublished.failProcess";
    public static final String BATCH_COMPLETED_STATUS_SUCCESS = "lbl.message.common.batchCompletedStatus.successProcess";
    public static final String BATCH_COMPLETED_STATUS_FAIL = "lbl.message.common.batchCompletedStatus.failProcess";
    public static final String BATCH_QUOTED_SUCCESS = "lbl.message.common.batchQuoted.successProcess";
    public static final String BATCH_QUOTED_FAIL = "lbl.message.common.batchQuoted.failProcess";
    public static final String BATCH_DECLINE_VQ_SUCCESS = "lbl.message.common.batchDeclineVq.successProcess";
    public static final String BATCH_DECLINE_VQ_FAIL = "lbl.message.common.batchDeclineVq.failProcess";
    public static final String BATCH_FINALIZE_DOC_SUCCESS = "lbl.message.common.batchFinalizeDoc.successProcess";
    public static final String BATCH_FINALIZE_DOC_FAIL = "lbl.message.common.batchFinalizeDoc.failProcess";
    /**
     * The popup pairs up to 79 all carry "batchPopup" at the start of the action segment. That
     * keeps them distinct from the non-popup pairs at 52–57 even when the action words match.
     */
    public static final String BATCH_POPUP_CONFIRM_TO_BUY_SUCCESS = "lbl.message.common.batchPopupConfirmToBuy.successProcess";
    public static final String BATCH_POPUP_CONFIRM_TO_BUY_FAIL = "lbl.message.common.batchPopupConfirmToBuy.failProcess";
    public static final String BATCH_POPUP_MARK_AS_SHORTLISTED_SUCCESS = "lbl.message.common.batchPopupMarkAsShortlisted.successProcess";
    public static final String BATCH_POPUP_MARK_AS_SHORTLISTED_FAIL = "lbl.message.common.batchPopupMarkAsShortlisted.failProcess";
    public static final String BATCH_POPUP_REMOVE_SHORTLISTED_SUCCESS = "lbl.message.common.batchPopupRemoveShortlisted.successProcess";
    public static final String BATCH_POPUP_REMOVE_SHORTLISTED_FAIL = "lbl.message.common.batchPopupRemoveShortlisted.failProcess";
    public static final String BATCH_POPUP_DISCARD_CONFIRM_TO_BUY_SUCCESS = "lbl.message.common.batchPopupDiscardConfirmToBuy.successProcess";
    public static final String BATCH_POPUP_DISCARD_CONFIRM_TO_BUY_FAIL = "lbl.message.common.batchPopupDiscardConfirmToBuy.failProcess";
    public static final String BATCH_POPUP_REJECT_TO_BUY_SUCCESS = "lbl.message.common.batchPopupRejectToBuy.successProcess";
    public static final String BATCH_POPUP_REJECT_TO_BUY_FAIL = "lbl.message.common.batchPopupRejectToBuy.failProcess";

    /**
     * The prefix here is "lbl.msg.warning.", not "lbl.message.". Warnings therefore form their own
     * family, and a prefix filter on one will not match the other.
     */
    public static final String WARNING_MESSAGE_POPUPVENDORQUOTES_COPYQUOTE = "lbl.msg.warning.popupVendorQuotes.copyQuote";
    public final static String WARNING_MESSAGE_PRINT_DOC_TIMEOUT = "lbl.msg.warning.print.doc.timeout";
    
    /**
     * The name's spelling is used as it stands. The value segment is "customerNotUnique", so
     * searches by value and by name give different words.
     */
    public static final String WARN_CUSTOEMR_NOT_UNIQUE = "lbl.msg.warning.customerNotUnique";
    
    






    /**
     * From here to 111 the block mixes literal sentences, such as this one, with
     * "lbl.popup.message." identifiers like SUBMIT_VQ_SUCCESS. Check a value's form before reusing
     * a constant in a new place.
     */
    public static final String AMEND_DOC_MESSAGE	= "You can amend the document now";
    public static final String FAILED_LOAD_DOC_MESSAGE	= "Failed to load the document";
    public static final String DECLINED_TO_RESPONSE	= "Declined to Response";
    public static final String ENABLE_DOC_SUCCESS	= "Enable Doc Success!";
    public static final String FAILED_UNLOCK_DOC_BY_SPEC_USER	= "Failed to unlock the documents by the specified user.";
    public static final String FAILED_UNLOCK_DOC_MESSAGE	= "Failed to unlock the document.";
    public static final String SHORT_LISTED_DOC_SUCCESS	= "ShortListed Doc Success!";
    /**
     * This literal sentence is separate from SAVE_AND_CONFIRM_DOCUMENT_SUCCESS at 7, which holds
     * the dotted value "lbl.message.common.saveAndConfirm". The two are not interchangeable.
     */
    public static final String SAVE_AND_CONFIRM_SUCCESS	= "Save and confirm success!";
    /**
     * The whole sentence is encoded as one camel-case segment under "lbl.popup.message.". The
     * segment must be copied exactly, because Java string comparison is case-sensitive.
     */
    public static final String SUBMIT_VQ_SUCCESS	= "lbl.popup.message.pleaseNoteThatTheQuotationHasBeenSubmittedSuccessfully";
    public static final String REJECT_TO_BUY_SUCCESS	= "lbl.popup.message.rejectedToBuy";
    /**
     * This holds literal text. REJECT_TO_BUY_SUCCESS on the line above holds the dotted form for a
     * similar outcome.
     */
    public static final String REJECTED_TO_BUY	= "Rejected to Buy";
    public static final String FAILED_REMOVE_VIEW_DEFINITION_MESSAGE	= "Failed to remove view definition.";
    /**
     * This is literal text. Its words describe a parameter check, not a document outcome.
     */
    public static final String CAN_NOT_PASS_EMPTY_PARAM_MESSAGE	= "Can not pass empty parameters.";
    /**
     * Both shortlist values sit under "lbl.popup.message.". They are distinct from the batch popup
     * shortlist pairs at 72–75.
     */
    public static final String MARK_AS_SHORT_LISTED_SUCCESS	= "lbl.popup.message.markAsShortListedSuccess";
    public static final String REMOVE_FROM_SHORT_LISTED_SUCCESS	= "lbl.popup.message.removeFromShortListedSuccess";
    public static final String DECLINE_TO_RESPONSE_SUCCESS	= "lbl.popup.message.declinedToResponse";
    public static final String DISABLE_DOC_SUCCESS	= "Disable Doc Success!";
    public static final String CLOSED_SUCCESS	= "Closed successful!";
    /**
     * This is literal text. CONFIRM_TO_BUY_SUCCESS at 121 holds the dotted
     * "lbl.popup.message.confirmedToBuy" instead.
     */
    public static final String CONFIRMED_TO_BUY	= "Confirmed to Buy";
    public static final String READY_TO_SOURCE_SUCCESS	= "lbl.popup.message.readyToSource";
    /**
     * These VPO shipment pairs follow the "batch<Action>.successProcess" and
     * "batch<Action>.failProcess" form, with the action segment "batchVpoNewShipmentBooking" or
     * "batchVpoNewShipmentAdvice".
     */
    public static final String BATCH_VPO_NEW_SHIPMENT_BOOKING_SUCCESS  = "lbl.message.common.batchVpoNewShipmentBooking.successProcess";
    public static final String BATCH_VPO_NEW_SHIPMENT_BOOKING_FAIL     = "lbl.message.common.batchVpoNewShipmentBooking.failProcess";
    public static final String BATCH_VPO_NEW_SHIPMENT_ADVICE_SUCCESS   = "lbl.message.common.batchVpoNewShipmentAdvice.successProcess";
    public static final String BATCH_VPO_NEW_SHIPMENT_ADVICE_FAIL      = "lbl.message.common.batchVpoNewShipmentAdvice.failProcess";
    /**
     * The module segment comes before "popup" here ("lbl.catalog.popup.message."), the reverse of
     * the order in "lbl.message.popup.catalog." at 341.
     */
    public static final String MARK_AS_NEW_SUCCESS	= "lbl.catalog.popup.message.markAsNew";
    public static final String MARK_AS_PUBLISHED_SUCCESS	= "lbl.catalog.popup.message.markAsPublished";
    /**
     * The names and the "chackOut" segment are used as they stand. The customer value capitalizes
     * "Customer" while the hierarchy value writes "hierarchy" in lower case; both must be copied
     * exactly.
     */
    public static final String CHACK_OUT_HIERARCHY_FAIL	= "lbl.basket.chackOut.hierarchy.fail";
    public static final String CHACK_OUT_CUSTOMER_FAIL	= "lbl.basket.chackOut.Customer.fail";
    public static final String CONFIRM_TO_BUY_SUCCESS	= "lbl.popup.message.confirmedToBuy";
    /**
     * This value is neither a sentence nor a dotted identifier. It is a single PascalCase word
     * made from the same words as the constant's name.
     */
    public static final String REFRESH_DOC_ACTION	= "RefreshDocAction";
    /**
     * This is literal text, like ENABLE_DOC_SUCCESS and DISABLE_DOC_SUCCESS above.
     */
    public static final String DISCARD_DOC_SUCCESS	= "Discard Doc Success!";
    /**
     * These are single-document outcome values under "lbl.message.common.", parallel to the batch
     * pairs that use "batchCancelDoc" and "batchDeactivateDoc".
     */
    public final static String CANCEL_DOC_SUCCESS = "lbl.message.common.cancelDoc";
    public final static String DEACTIVATE_DOC_SUCCESS = "lbl.message.common.deactivateDoc";
    public final static String  MARK_AS_DEFAULT_SUCCESS = "lbl.message.common.markDefault";
    /**
     * This is literal text ending in "!".
     */
    public static final String INTENT_TO_SOURCE_SUCCESS	= "Intent To Source Success!";
    /**
     * This value uses "sendSuccess", which places the outcome inside the segment itself rather
     * than in a ".successProcess" suffix.
     */
    public final static String SEND_SUCCESS = "lbl.message.common.sendSuccess";
    public final static String DRAFT_STATUS_SUCCESS = "lbl.message.common.changeDraft";
    /**
     * This draft pair follows the batch outcome form. The single-document value on the line above
     * uses the segment "changeDraft" instead.
     */
    public final static String BATCH_MARK_AS_DRAFT_SUCCESS = "lbl.message.common.batchMarkAsDraft.successProcess";
    public final static String BATCH_MARK_AS_DRAFT_FAIL = "lbl.message.common.batchMarkAsDraft.failProcess";
    /**
     * The "change<Status>" segment form also appears for the enquiry and progress values at
     * 241–244 and 348.
     */
    public static final String OFFICIAL_STATUS_SUCCESS = "lbl.message.common.changeOfficial";
    /**
     * This warning shares the "lbl.msg.warning.popupVendorQuotes." stem with
     * WARNING_MESSAGE_POPUPVENDORQUOTES_COPYQUOTE at 81.
     */
    public static final String WARNING_MESSAGE_POPUPVENDORQUOTES_RFQITEMCREATEQUOTE = "lbl.msg.warning.popupVendorQuotes.rfqItemCreateQuote";
    
    
    /**
     * The name is used as it stands. The value segment is "confirmToBuy", distinct from
     * "confirmedToBuy" at 121.
     */
    public static final String CONFIRME_TO_BUY_LABEL_ID = "lbl.popup.message.confirmToBuy";
    public static final String MORE_ONE_TO_COPY_LABEL_ID = "lbl.popup.message.moreOneToCopy";
    public static final String SHOULD_LINK_TO_SAME_HIERARCHY = "lbl.popup.message.linkToSameHierarchy";
    public static final String SELECT_ONE_OR_MORE_THAN_ONE_RECORD = "lbl.popup.message.selectOneOrMoreThanOneRecord";
    
    /**
     * The "lbl.message.custInv." prefix groups these two values, separate from the common
     * messages.
     */
    public static final String MESSAGE_INSPECT_CHECK_ADD_ITEM = "lbl.message.custInv.infoAddItemFail";
    public static final String CHANGED_ITEM_INFOR = "lbl.message.custInv.infoChangeCust";
    /**
     * The value segment is "cancel" under "lbl.popup.message.". This is a separate value from the
     * cancel confirmation prompts.
     */
    public static final String POPUP_WIN_CANCEL_LABEL_ID = "lbl.popup.message.cancel";
    
    
    /**
     * The prefix "lbl.popupCostSheet." has no "message" segment, unlike the other popup values.
     */
    public static final String COST_SHEET_POPUP_AMOUNT_CHECK = "lbl.popupCostSheet.amountCheck";
    /**
     * A warning title also exists at POPUP_TITLE_WARNING (210), with a different value,
     * "lbl.popup.title.warning". Choose by value.
     */
    public static final String POPUP_WIN_WARN_LABEL_ID = "lbl.popup.message.warnTitle";
	
	
    /**
     * These popup warnings share "lbl.popup.message."; MESSAGE_WARN_SAVE_DOCUMENT_FIRST is a
     * separate value from PLEASE_SAVE_DOCUMENT_FIRST at 19.
     */
    public static final String MESSAGE_WARN_EMPTY_RECORDS = "lbl.popup.message.emptyRecords";
    public static final String MESSAGE_WARN_SELECT_A_SHIPMENT = "lbl.popup.message.selectAShipment";
    public static final String MESSAGE_WARN_SAVE_DOCUMENT_FIRST="lbl.popup.message.saveDocumentFirst";
    
    
    //VQ customer upload delivery condition excel
	public final static String MESSAGE_QUOTE_UPLOAD_COMPLETED = "lbl.message.vq.uploadCompleted";
	/**
	 * The upload values from here to 178 each name one check or failure stage, such as
	 * "failOpenExcelFile" or "incorrectDateFormat", so each failure point has its own value.
	 */
	public final static String MESSAGE_AT_LEAST_ONE_VENDOR = "lbl.message.vq.atLeastOneVendor";
	public final static String MESSAGE_NULL_VENDOR_CODE = "lbl.message.vq.nullVendorCode";
	public final static String MESSAGE_FIRST_HC_NULL = "lbl.message.vq.firstHcNull";
	public final static String MESSAGE_VENDOR_NOT_FOUND = "lbl.message.vq.vendorNotFound";
	public final static String MESSAGE_HC_NOT_FOUND = "lbl.message.vq.hcNotFound";
	public final static String MESSAGE_CARTON_DATA = "lbl.message.vq.cartonData";
	public final static String MESSAGE_CODELIST_BOOK_NOT_FOUND = "lbl.message.vq.codelistBookNotFound";
	public final static String MESSAGE_FAIL_GET_EXCEL_DATA = "lbl.message.vq.failGetExcelData";
	public final static String MESSAGE_INCORRECT_DATE_FORMAT = "lbl.message.vq.incorrectDateFormat";
	public final static String MESSAGE_NON_EXISTS_BRIEF_NO = "lbl.message.vq.nonExistsBriefNo";
	public final static String MESSAGE_BRIEF_ITEM_NOT_MATCH = "lbl.message.vq.briefItemNotMatch";
	public final static String MESSAGE_FAIL_OPEN_UPLOAD_WORKSHEET = "lbl.message.vq.failOpenUploadWorksheet";
	public final static String MESSAGE_FAIL_OPEN_EXCEL_FILE = "lbl.message.vq.failOpenExcelFile";
	public final static String MESSAGE_FAIL_TO_FIND_FILE = "lbl.message.vq.failToFindFile";
	public final static String MESSAGE_FAIL_CREATE_ENTITIES = "lbl.message.vq.failCreateEntities";
	public final static String MESSAGE_FAIL_INIT_WORKING_PATH = "lbl.message.vq.failInitWorkingPath";
	public final static String MESSAGE_FAIL_COPY_TO_WORKING_PATH = "lbl.message.vq.failCopyToWorkingPath";
	public final static String MESSAGE_FAIL_GET_USER_HCL = "lbl.message.vq.failGetUserHcl";
	public final static String MESSAGE_HCL_NOT_IN_VENDOR_AND_USER = "lbl.message.vq.hclNotInVendorAndUser";
	public final static String MESSAGE_ITEM_DOC_STATUS_NOT_ACTIVE = "lbl.message.vq.itemDocStatusNotActive";
	public final static String MESSAGE_BRIEF_DOC_STATUS_NOT_ACTIVE = "lbl.messsage.vq.briefDocStatusNotActive";
	public final static String MESSAGE_RFQ_DOC_STATUS_NOT_ACTIVE = "lbl.messsage.vq.rfqDocStatusNotActive";
	
	
	
	/**
	 * This value also sits in the "lbl.message.vq." group, after the upload block.
	 */
	public static final String MESSAGE_QUOTE_WITH_WITHOUT_BRIEF = "lbl.message.vq.quoteWithWithoutBrief";
	//DISCARD batch function
	public static final String DISCARD_CONFIRM_TO_BUY_SUCCESS	= "Discard Confirm To Buy success!";
	/**
	 * This value is in the VQ group too, but its segment "clearCostElement" does not match the
	 * constant's wording.
	 */
	public final static String MESSAGE_CONFIRM_TO_CLEAR_ELEMENT = "lbl.message.vq.clearCostElement";

	/*batch generate new project*/
	public static final String BATCH_VQ_GEN_PROJECT_SUCCESS   = "lbl.message.common.batchVqGenProject.successProcess";
	public static final String BATCH_VQ_GEN_PROJECT_FAIL      = "lbl.message.common.batchVqGenProject.failProcess";
	/*batch remove from shortlist*/
	public static final String BATCH_REMOVE_FROM_SHORTLIST_SUCCESS   = "lbl.message.common.batchRemoveFromShortlist.successProcess";
	/**
	 * The shortlist removal pair is separate from the popup variant at 74–75
	 * ("batchPopupRemoveShortlisted").
	 */
	public static final String BATCH_REMOVE_FROM_SHORTLIST_FAIL      = "lbl.message.common.batchRemoveFromShortlist.failProcess";
	/*QC checklist add item*/
	public static final String MESSAGE_QC_ADD_ITEM_CHECKLIST = "lbl.message.qc.addItemChecklistFail";
	
	
	/**
	 * The approval warnings at 197–208 share "lbl.msg.warning.aprv.". APPROVAL_WARNING_TITLE is a
	 * separate value from the popup warning titles at 147 and 210.
	 */
	public static final String SINGLE_APPROVAL_WARNING = "lbl.msg.warning.aprv.singleApproval";
	public static final String APPROVAL_WARNING_TITLE = "lbl.msg.warning.aprv.approvalWarningTitle";
	public static final String NEED_ASSIGNEE_GROUP_WARNING = "lbl.msg.warning.aprv.needAssigneeGroup";

    
    public static final String DIFFERENT_CUST_FIELDS_WARNING = "lbl.msg.warning.aprv.differentCustFields";
    public static final String MANY_ASSIGNEE_GROUP_WARNING = "lbl.msg.warning.aprv.manyAssigneeGroup";
    /**
     * The name's spelling and the value segment "diffeentRejectCodelist" match each other and are
     * used as they stand.
     */
    public static final String DIFFEENT_REJECT_CODELIST_WARNING = "lbl.msg.warning.aprv.diffeentRejectCodelist";
    public static final String NONE_APRV_PROFILE_WARNING = "lbl.msg.warning.aprv.noneApprovalProfile";
    
    
    public static final String SELECT_NONE_WARNING_LABEL = "lbl.msg.warning.aprv.noneToApprove";
    
    public static final String POPUP_TITLE_WARNING = "lbl.popup.title.warning";  
    
    /**
     * This confirm/succeed pair shares the "lbl.message.inbox.del." stem.
     */
    public final static String DEL_INBOX_MSG_CONFIRM = "lbl.message.inbox.del.confirm";
    public final static String DEL_INBOX_MSG_SUCCEED = "lbl.message.inbox.del.succeed";
    
    //CPM
	public final static String KEY_INITIALISE_CPM_SUCCESS = "lbl.cpm.initialise.success";
	/**
	 * The CPM error values use "lbl.cpm.error." followed by a reason segment.
	 */
	public final static String KEY_CPM_EXIST_ERROR = "lbl.cpm.error.exists";
	public final static String KEY_CPM_TEMPLATE_NOT_FOUND_ERROR = "lbl.cpm.error.templateNotFound";
	
	
	public final static String WARNING_LEAVE_WITHOUT_SAVE = "lbl.popup.message.leaveWithoutSave";
	/**
	 * These popup warnings are distinct from SELECT_ONE_OR_MORE_THAN_ONE_RECORD at 139, even where
	 * the wording is close.
	 */
	public static final String WARNING_SELECT_AT_LEAST_ONE_RECORD = "lbl.popup.message.selectAtLeastOneRecord";
	public static final String WARNING_ALL_OF_STATUS_SHOULD_QUOTED="lbl.popup.message.allOfStatusShouldQuoted";
	public static final String WARNING_ALL_OF_STATUS_SHOULD_CONFIRM_TO_BUY="lbl.popup.message.allOfStatusShouldConfirmToBuy";
	
     public final static String WARN_HIERARCHY_NOT_UNIQUE = "lbl.msg.warning.rfq.hierarchyNotUnique";
     
     /**
      * The value segment includes "Rfq" ("batchRfqQuoteDownload") although the constant name does
      * not.
      */
     public final static String BATCH_QUOTE_DOWNLOAD_SUCCESS = "lbl.message.common.batchRfqQuoteDownload.successProcess";
     public final static String BATCH_QUOTE_DOWNLOAD_FAIL = "lbl.message.common.batchRfqQuoteDownload.failProcess";
     public static final String WARN_FAIL_TO_VIEW_QUOTATION = "lbl.message.common.viewQuotation.noPermission";
     /**
      * Unlike most BATCH_ constants, this value is a popup identifier without a ".successProcess"
      * suffix.
      */
     public final static String BATCH_CREATE_QUOTE_SUCCESS = "lbl.popup.message.create.quote";
     
     public final static String WARN_HCL_LAST_LEVET = "lbl.msg.warning.hcl.lastLevelWarning";
     public final static String WARN_HCL_CODE_EMPTY = "lbl.msg.warning.hcl.codeEmptyWarning";
     /**
      * These four values name header fields under "lbl.hcl.tabHeader.hclNode.": seq, code, name
      * and disabled.
      */
     public final static String HCL_NODE_SEQ = "lbl.hcl.tabHeader.hclNode.seq";
     public final static String HCL_NODE_CODE = "lbl.hcl.tabHeader.hclNode.code";
     public final static String HCL_NODE_NAME = "lbl.hcl.tabHeader.hclNode.name";
     public final static String HCL_NODE_DISABLED = "lbl.hcl.tabHeader.hclNode.disabled";
     //enquiry status
     public final static String ENQUIRY_STATUS_SUCCESS = "lbl.message.common.changeEnquiry";
     /**
      * Each status value uses a "change<Status>" segment, for example "changeEnquiryApproved".
      */
     public final static String ENQUIRY_APPROVED_STATUS_SUCCESS = "lbl.message.common.changeEnquiryApproved";
     public final static String CONFIRMED_STATUS_SUCCESS= "lbl.message.common.changeConfirmed";
     public final static String REPORT_RECEIVED_STATUS_SUCCESS = "lbl.message.common.changeReportReceived";
     public final static String COMPLETED_STATUS_SUCCESS = "lbl.message.common.changeCompleted";
    
     
     /**
      * This upload-completed value is separate from the VQ one in the "lbl.message.vq." group.
      */
     public static final String MESSAGE_IMPORT_UPLOAD_COMPLETED = "lbl.message.import.uploadCompleted";
     
     
      
    
     
     /**
      * The segment path "sizeTempl.seqNo.unicity" sits under the warning prefix.
      */
     public static final String SIZE_TEMPLATE_SEQNO_UNICTITY_WARNING_MESSAGE = "lbl.msg.warning.sizeTempl.seqNo.unicity";     
     /**
      * The mark-as values at 254–260 are single-record popup identifiers. Their batch counterparts
      * appear at 277–288.
      */
     public static final String MARK_AS_CONCEPT_SUCCESS = "lbl.popup.message.markAsConcept";
     
     public static final String MARK_AS_COSTING_SUCCESS = "lbl.popup.message.markAsCosting";
     
     public static final String MARK_AS_ADOPTED_SUCCESS = "lbl.popup.message.markAsAdopted"; 
     
     public static final String MARK_AS_FINALIZED_SUCCESS = "lbl.popup.message.markAsFinalized";

     
     
  	/**
  	 * In these pairs FAIL is declared before SUCCESS. Declaration order has no effect on the
  	 * values.
  	 */
  	public final static String BATCH_ITEM_GEN_PROJECT_FAIL = "lbl.message.common.batchItemGenProject.failProcess";
  	public final static String BATCH_ITEM_GEN_PROJECT_SUCCESS = "lbl.message.common.batchItemGenProject.successProcess";    
     
  	public final static String BATCH_ITEM_NEW_RFQ_FAIL = "lbl.message.common.batchItemNewRfq.failProcess";
  	public final static String BATCH_ITEM_NEW_RFQ_SUCCESS = "lbl.message.common.batchItemNewRfq.successProcess";     
   
  	public final static String BATCH_ITEM_NEW_CPO_FAIL = "lbl.message.common.batchItemNewCpo.failProcess";
  	public final static String BATCH_ITEM_NEW_CPO_SUCCESS = "lbl.message.common.batchItemNewCpo.successProcess";  
     
  	public final static String BATCH_ITEM_NEW_VPO_FAIL = "lbl.message.common.batchItemNewVpo.failProcess";
  	public final static String BATCH_ITEM_NEW_VPO_SUCCESS = "lbl.message.common.batchItemNewVpo.successProcess";  
      

  	public final static String BATCH_MARK_AS_CONCEPT_SUCCESS = "lbl.message.common.batchMarkAsConcept.successProcess";
  	public final static String BATCH_MARK_AS_CONCEPT_FAIL = "lbl.message.common.batchMarkAsConcept.failProcess";     
     
  	public final static String BATCH_MARK_AS_COSTING_SUCCESS = "lbl.message.common.batchMarkAsCosting.successProcess";
  	public final static String BATCH_MARK_AS_COSTING_FAIL = "lbl.message.common.batchMarkAsCosting.failProcess";     
     

  	public final static String BATCH_MARK_AS_ADOPTED_SUCCESS = "lbl.message.common.batchMarkAsAdopted.successProcess";
  	public final static String BATCH_MARK_AS_ADOPTED_FAIL = "lbl.message.common.batchMarkAsAdopted.failProcess";     

  	public final static String BATCH_MARK_AS_FINALIZED_SUCCESS = "lbl.message.common.batchMarkAsFinalized.successProcess";
  	public final static String BATCH_MARK_AS_FINALIZED_FAIL = "lbl.message.common.batchMarkAsFinalized.failProcess";  
     
   	public final static String BATCH_BRIEF_NEW_RFQ_FAIL = "lbl.message.common.batchBriefNewRfq.failProcess";
   	public final static String BATCH_BRIEF_NEW_RFQ_SUCCESS = "lbl.message.common.batchBriefNewRfq.successProcess";  
     
   	public final static String BATCH_BRIEF_GEN_PROJECT_FAIL = "lbl.message.common.batchBriefGenProject.failProcess";
   	public final static String BATCH_BRIEF_GEN_PROJECT_SUCCESS = "lbl.message.common.batchBriefGenProject.successProcess";      
  
   	/**
   	 * The VQ values capitalize differently, for example "batchVQNewOS" here and
   	 * "batchVqGenProject" at 188. Each must be copied exactly.
   	 */
   	public final static String BATCH_VQ_NEW_OS_FAIL = "lbl.message.common.batchVQNewOS.failProcess";
   	public final static String BATCH_VQ_NEW_OS_SUCCESS = "lbl.message.common.batchVQNewOS.successProcess";      
 
   	public final static String BATCH_VQ_NEW_VPO_FAIL = "lbl.message.common.batchVQNewVPO.failProcess";
   	public final static String BATCH_VQ_NEW_VPO_SUCCESS = "lbl.message.common.batchVQNewVPO.successProcess";      
   

   	public final static String BATCH_OS_NEW_CPO_FAIL = "lbl.message.common.batchOSNewCPO.failProcess";
   	public final static String BATCH_OS_NEW_CPO_SUCCESS = "lbl.message.common.batchOSNewCPO.successProcess";      

  	public final static String BATCH_OS_NEW_VPO_FAIL = "lbl.message.common.batchOSNewVPO.failProcess";
  	public final static String BATCH_OS_NEW_VPO_SUCCESS = "lbl.message.common.batchOSNewVPO.successProcess";      
  
   	public final static String BATCH_CPO_NEW_VPO_FAIL = "lbl.message.common.batchCPONewVPO.failProcess";
   	public final static String BATCH_CPO_NEW_VPO_SUCCESS = "lbl.message.common.batchCPONewVPO.successProcess";   
   
    /**
     * This pair follows the batch outcome form with the action segment "batchCPONewCustInv".
     */
    public final static String BATCH_CPO_NEW_CUSTINV_FAIL = "lbl.message.common.batchCPONewCustInv.failProcess";
  	public final static String BATCH_CPO_NEW_CUSTINV_SUCCESS = "lbl.message.common.batchCPONewCustInv.successProcess";      
  
    /**
     * Only a FAIL value exists with the segment "batchNewDoc". The success value at 379 uses
     * "batchNewDocument".
     */
    public final static String BATCH_NEW_DOC_FAIL = "lbl.message.common.batchNewDoc.failProcess";
     
    public final static String MESSAGE_WARN_EMPTY_QC_SHIPMENT_CHECKLIST = "lbl.popup.message.empty.qc.shipmentChecklist";

    /**
     * The single-status values at 321–325 drop the "batch" prefix and the "Status" word. For
     * example, "customsFilingAccepted" corresponds to "batchCustomsFilingAcceptedStatus".
     */
    public final static String BATCH_SHIPMENT_BOOKING_NEW_SHIPMENT_ADVICE_SUCCESS = "lbl.message.common.batchShipmentBookingNewShipmentAdvice.successProcess";
    public final static String BATCH_SHIPMENT_BOOKING_NEW_SHIPMENT_ADVICE_FAIL = "lbl.message.common.batchShipmentBookingNewShipmentAdvice.failProcess";
    public static final String  CUSTOMS_FILING_ACCEPTED_STATUS_SUCCESS = "lbl.message.common.customsFilingAccepted" ;
    public static final String  SHIPMENT_ON_BOARD_STATUS_SUCCESS = "lbl.message.common.shipmentOnBoard" ;
    public static final String  DOCUMENT_UP_LOADED_STATUS_SUCCESS = "lbl.message.common.documentsUploaded" ;
    public static final String  SHIPMENT_CLOSED_STATUS_SUCCESS = "lbl.message.common.shipmentClosed" ;
    public static final String  ALL_INVOICE_ISSUED_STATUS_SUCCESS = "lbl.message.common.allInvoiceIssued" ;
    public static final String  BATCH_CUSTOMS_FILING_ACCEPTED_STATUS_FAIL = "lbl.message.common.batchCustomsFilingAcceptedStatus.failProcess" ;
    public static final String  BATCH_CUSTOMS_FILING_ACCEPTED_STATUS_SUCCESS = "lbl.message.common.batchCustomsFilingAcceptedStatus.successProcess" ;
    public static final String  BATCH_SHIPMENT_ON_BOARD_STATUS_FAIL = "lbl.message.common.batchShipmentOnBoardStatus.failProcess" ;
    public static final String  BATCH_SHIPMENT_ON_BOARD_STATUS_SUCCESS = "lbl.message.common.batchShipmentOnBoardStatus.successProcess" ;
    public static final String  BATCH_DOCUMENT_UP_LOADED_STATUS_FAIL = "lbl.message.common.batchDocumentsUploadedStatus.failProcess" ;
    public static final String  BATCH_DOCUMENT_UP_LOADED_STATUS_SUCCESS = "lbl.message.common.batchDocumentsUploadedStatus.successProcess" ;
    public static final String  BATCH_SHIPMENT_CLOSED_STATUS_FAIL = "lbl.message.common.batchShipmentClosedStatus.failProcess" ;
    public static final String  BATCH_SHIPMENT_CLOSED_STATUS_SUCCESS = "lbl.message.common.batchShipmentClosedStatus.successProcess" ;
    public static final String  BATCH_ALL_INVOICE_ISSUED_STATUS_FAIL = "lbl.message.common.batchAllInvoiceIssuedStatus.failProcess" ;
    public static final String  BATCH_ALL_INVOICE_ISSUED_STATUS_SUCCESS = "lbl.message.common.batchAllInvoiceIssuedStatus.successProcess" ;
    
    /**
     * Only FAIL values are declared for these two shipment advice actions.
     */
    public static final String  BATCH_SHIPMENTADVICE_NEW_VI_FAIL  = "lbl.message.common.batchShipmentAdviceNewVI.failProcess";
    public static final String  BATCH_SHIPMENTADVICE_NEW_CLAIM_FAIL = "lbl.message.common.batchShipmentAdviceNewClaim.failProcess";
    
    
    /**
     * The value segment "detial" is used as it stands.
     */
    public static final String POPUP_CATALOG_DETAIL_COST_GIRD_TITLE  = "lbl.message.popup.catalog.detial.cost.title";
    
    
    public static final String  CHANGE_TEMPLATE_SELECTION = "lbl.message.common.factAudit.factoryAuditTemplateSelection" ; 
    
    public final static String CHANGE_SPEC_TEMPLATE_TYPE = "lbl.message.common.spec.tempalteType";
    
	/**
	 * The single-status value "changeInProgress" pairs with the batch values on the next lines.
	 */
	public final static String IN_PROGRESS_STATUS_SUCCESS = "lbl.message.common.changeInProgress"; 
	
	public final static String BATCH_MARK_AS_IN_PROGRESS_SUCCESS = "lbl.message.common.batchMarkAsInProgress.successProcess" ; 
	public final static String BATCH_MARK_AS_IN_PROGRESS_FAIL = "lbl.message.common.batchMarkAsInProgress.failProcess" ; 
	
	/**
	 * These use the prefix "lbl.project.popup.message.", distinct from "lbl.popup.message.".
	 */
	public final static String PROJECT_MARK_AS_NEW_SUCCESS = "lbl.project.popup.message.projectMarkAsNew"; 
	public final static String PROJECT_MARK_AS_SOURCING_SUCCESS = "lbl.project.popup.message.projectMarkAsSourcing"; 
	public final static String PROJECT_MARK_AS_INTENT_TO_BUY_SUCCESS = "lbl.project.popup.message.projectMarkAsIntentToBuy"; 
	public final static String PROJECT_MARK_AS_ORDERED_SUCCESS = "lbl.project.popup.message.projectMarkAsOrdered"; 
	 
	/**
	 * Each project status has a FAIL/SUCCESS pair under "batchProjectMarkAs<Status>Status".
	 */
	public final static String BATCH_PROJECT_MARK_AS_NEW_STATUS_FAIL = "lbl.message.common.batchProjectMarkAsNewStatus.failProcess" ; 
	public final static String BATCH_PROJECT_MARK_AS_NEW_STATUS_SUCCESS = "lbl.message.common.batchProjectMarkAsNewStatus.successProcess" ; 
	
	public final static String BATCH_PROJECT_MARK_AS_SOURCING_STATUS_FAIL = "lbl.message.common.batchProjectMarkAsSourcingStatus.failProcess" ; 
	public final static String BATCH_PROJECT_MARK_AS_SOURCING_STATUS_SUCCESS = "lbl.message.common.batchProjectMarkAsSourcingStatus.successProcess" ; 
	
	public final static String BATCH_PROJECT_MARK_AS_INTENT_TO_BUY_STATUS_FAIL = "lbl.message.common.batchProjectMarkAsIntentToBuyStatus.failProcess" ; 
	public final static String BATCH_PROJECT_MARK_AS_INTENT_TO_BUY_STATUS_SUCCESS = "lbl.message.common.batchProjectMarkAsIntentToBuyStatus.successProcess" ; 
	
	public final static String BATCH_PROJECT_MARK_AS_ORDERED_STATUS_FAIL = "lbl.message.common.batchProjectMarkAsOrderedStatus.failProcess" ; 
	public final static String BATCH_PROJECT_MARK_AS_ORDERED_STATUS_SUCCESS = "lbl.message.common.batchProjectMarkAsOrderedStatus.successProcess" ; 
	 
	/**
	 * Only FAIL values are declared for these project batch actions.
	 */
	public final static String BATCH_PROJECT_NEW_CATALOG_FAIL = "lbl.message.common.batchProjectNewCatalog.failProcess"; 
	public final static String BATCH_PROJECT_NEW_OFFER_SHEET_FAIL = "lbl.message.common.batchProjectNewOfferSheet.failProcess";
	
	
	
	public final static String BATCH_PROJECT_NEW_CPO_FAIL = "lbl.message.common.batchProjectNewCpo.failProcess";
	public final static String BATCH_PROJECT_NEW_VPO_FAIL = "lbl.message.common.batchProjectNewVpo.failProcess";
	
	
	/**
	 * This is one shared success value under "batchNewDocument", alongside the per-action FAIL
	 * values above.
	 */
	public final static String BATCH_NEW_DOCUMENT_SUCCESSFUL = "lbl.message.common.batchNewDocument.successProcess";
	
	
	
	
	/**
	 * The "lbl.message.costTempl." prefix is unique to this value.
	 */
	public final static String	NOT_ALLOWED_TO_DELETE_DEFAULT_BASIS = "lbl.message.costTempl.defaultBasis";
	
	
	/**
	 * This follows the batch fail form with the action segment "batchMPONewVPO".
	 */
	public final static String BATCH_MPO_NEW_VPO_FAIL = "lbl.message.common.batchMPONewVPO.failProcess";
}
