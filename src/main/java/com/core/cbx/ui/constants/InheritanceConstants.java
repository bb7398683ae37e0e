/*
 * Declares a flat set of compile-time String constants whose values are the identifiers of
 * inheritance and action keys for the UI's document views, grouped under comments by the view they
 * serve. Each value is a short key, mostly formed as a document prefix followed by an operation
 * such as Copy, Select, Add, New or Gen and its target, with the field name echoing that text in
 * upper case. The interface has no methods and no state. Callers read the fields by name, either
 * qualified or by implementing the interface. Because every field is a constant expression, the
 * compiler copies its value into each class that references it, so changing a value takes effect
 * there only after those classes are recompiled.
 */
package com.core.cbx.ui.constants;

/**
 * Fields declared in an interface are implicitly public, static and final, so the explicit static
 * final modifiers change nothing. Equal string literals in different fields resolve to the same
 * interned String instance.
 */
public interface InheritanceConstants {
	// For Item View
	static final String INHERITANCE_ID_ITEM_ATTACHMENTS_COPY = "itemAttachmentsCopy";
	static final String INHERITANCE_ID_ITEM_IMAGES_COPY = "itemImagesCopy";
	static final String INHERITANCE_ID_ITEM_CUST_COPY = "itemCustCopy";
	static final String INHERITANCE_ID_ITEM_OTHER_COPY = "itemOtherCopy";
	static final String INHERITANCE_ID_ITEM_CUST_SELECT = "itemCustSelect";
	static final String INHERITANCE_ID_ITEM_AGENT_SELECT = "itemAgentSelect";
	static final String INHERITANCE_ID_ITEM_COPY_DOC = "itemCopyDoc";
	static final String INHERITANCE_ID_ITEM_NEW_BRIEF = "itemNewBrief";
	/**
	 * itemNewCustPo is a prefix of itemNewCustPoCust, and itemNewVpo is a prefix of both
	 * itemNewVpoCust and itemNewVpoCustInfo. These keys are therefore told apart only by
	 * whole-string equality. A startsWith test on itemNewVpo would match all three.
	 */
	static final String INHERITANCE_ID_ITEM_NEW_CUST_PO = "itemNewCustPo";
	static final String INHERITANCE_ID_ITEM_NEW_CUST_PO_CUST = "itemNewCustPoCust";
	static final String INHERITANCE_ID_ITEM_NEW_RFQ = "itemNewRfq";
	static final String INHERITANCE_ID_ITEM_NEW_VPO = "itemNewVpo";
	static final String INHERITANCE_ID_ITEM_NEW_VPO_CUST = "itemNewVpoCust";
	static final String INHERITANCE_ID_ITEM_NEW_VPO_CUST_INFO = "itemNewVpoCustInfo";
	/**
	 * This value starts with pricingRecords rather than item, although it sits under the Item View
	 * heading. The grouping comments do not constrain the value text, so only the quoted string
	 * identifies the key.
	 */
	static final String INHERITANCE_ID_PRICING_RECORDS_NEW_VQ = "pricingRecordsNewVq";
	/**
	 * The Fir and Sec pairs for final destination and market differ only in that middle segment.
	 * For example, custFinalDestFirInheritance and custFinalDestSecInheritance give two separate
	 * keys for the same target.
	 */
	static final String INHERITANCE_ID_CUST_FINAL_DEST_FIR_INHERITANCE = "custFinalDestFirInheritance";
	static final String INHERITANCE_ID_CUST_FINAL_DEST_SEC_INHERITANCE = "custFinalDestSecInheritance";
	static final String INHERITANCE_ID_CUST_MARKET_FIR_INHERITANCE = "custMarketFirInheritance";
	static final String INHERITANCE_ID_CUST_MARKET_SEC_INHERITANCE = "custMarketSecInheritance";
	/**
	 * The field name reads ITEM_TO_QUOTATION, but the stored value is itemCreateQuote. Only the
	 * value exists at run time, so anything matching on text must use itemCreateQuote.
	 */
	static final String INHERITANCE_ACTION_ID_ITEM_TO_QUOTATION = "itemCreateQuote";
	static final String INHERITANCE_ID_ITEM_CUST_DEST_COPY = "itemCustDestCopy";
	static final String INHERITANCE_ID_ITEM_CUST_MARKET_SELECT = "itemCustMarketSelect";

	// For Factory View
	static final String INHERITANCE_ID_FACT_COPY_CONTACT = "factCopyContact";
	static final String INHERITANCE_ID_FACT_ATTACHMENT_COPY = "factAttachmentCopy";
	static final String INHERITANCE_ID_FACT_IMAGE_COPY = "factImageCopy";
	static final String INHERITANCE_ID_FACT_CUST_SELECT = "factCustSelect";
	static final String INHERITANCE_ID_FACT_ADDRESS_COPY = "factAddressCopy";
	static final String INHERITANCE_ID_FACT_VENDOR_SELECT = "factVendorSelect";
	static final String INHERITANCE_ID_FACT_COPY_DOC = "factCopyDoc";
	/**
	 * The HcSelect suffix recurs below for vendor, customer, user and group, each behind its own
	 * prefix. factHcSelect, vendorHcSelect, custHcSelect, userHcSelect and groupHcSelect therefore
	 * remain distinct keys.
	 */
	static final String INHERITANCE_ID_FACT_HC_SELECT = "factHcSelect";

	// For Vendor View
	static final String INHERITANCE_ID_VENDOR_IMAGE_COPY = "vendorImageCopy";
	/**
	 * This field is referenced as INHERITANCE_ID_VEBDOR_CONTACT_COPY, exactly as spelled. Its
	 * value, vendorContactCopy, carries the same vendor prefix as the rest of this block.
	 */
	static final String INHERITANCE_ID_VEBDOR_CONTACT_COPY = "vendorContactCopy";
	static final String INHERITANCE_ID_VENDOR_ATTACHMENT_COPY = "vendorAttachmentCopy";
	static final String INHERITANCE_ID_VENDOR_COPY_DOC = "vendorCopyDoc";
	static final String INHERITANCE_ID_VENDOR_CUST_SELECT = "vendorCustSelect";
	static final String INHERITANCE_ID_VENDOR_FACT_SELECT = "vendorFactSelect";

	// For Vendor Purchase Order View
	static final String INHERITANCE_ID_VPO_CONTACT_SELECT = "vpoContactSelect";
	static final String INHERITANCE_ID_VPO_ADDRESS_SELECT = "vpoAddressSelect";
	static final String INHERITANCE_ID_VPO_ITEM_COPY = "vpoItemCopy";
	static final String INHERITANCE_ID_VPO_SHIP_COPY = "vpoShipCopy";
	static final String INHERITANCE_ID_VPO_ADDRESS_COPY = "vpoAddressCopy";
	static final String INHERITANCE_ID_VPO_CONTACT_COPY = "vpoContactCopy";
	static final String INHERITANCE_ID_VPO_ATTACHMENT_COPY = "vpoAttachmentCopy";
	static final String INHERITANCE_ID_VPO_CHARGE_COPY = "vpoChargeCopy";
	static final String INHERITANCE_ID_VPO_ITEM_SELECT = "vpoItemSelect";
	/**
	 * This block mixes the INHERITANCE_ID_ and INHERITANCE_ACTION_ID_ field prefixes. Both kinds
	 * hold plain String keys of the same shape, so the field prefix has no effect on the value.
	 */
	static final String INHERITANCE_ACTION_ID_VPO_SELECT_OS_ITEM = "vpoSelectOsItem";
	static final String INHERITANCE_ACTION_ID_VPO_SELECT_VQ_ITEM = "vpoSelectVqItem";
	static final String INHERITANCE_ID_VPO_COPY = "vpoCopy";
	/**
	 * vpoItemSelect is a prefix of vpoItemSelectFromCpoItem, so only exact equality separates
	 * them.
	 */
	static final String INHERITANCE_ID_VPO_ITEM_SELECT_FROM_CPO_ITEM = "vpoItemSelectFromCpoItem";
	static final String INHERITANCE_ID_VPO_ITEM_COLOR_COPY = "vpoItemColorCopy";
	static final String INHERITANCE_ID_VPO_ITEM_SIZE_COPY = "vpoItemSizeCopy";
	static final String INHERITANCE_ID_VPO_SELECT_VENDOR = "vpoSelectVendor";
	/**
	 * vpoSelectCust here and vpoSelectCustomer below are separate values. The shorter one is a
	 * prefix of the longer, and String.equals is exact and case-sensitive, so neither matches the
	 * other.
	 */
	static final String INHERITANCE_ID_VPO_SELECT_CUST = "vpoSelectCust";
	static final String INHERITANCE_ID_VPO_CHARGE_ON_DOC_COPY = "vpoChargeOnDocCopy";
	static final String INHERITANCE_ID_VPO_SELECT_PROJECT_ITEM = "vpoSelectProjectItem";
	static final String INHERITANCE_ID_VPO_SELECT_CUSTOMER = "vpoSelectCustomer";

	// For CPO
	static final String INHERITANCE_ID_CPO_GEN_VPO = "cpoGenVpo";
	/**
	 * This field holds shipmentBookingGenShipmentAdvice under the CPO heading.
	 * INHERITANCE_ACTION_ID_SHIPMENT_BOOKING_GEN_SHIPMENT_ADVICE in the shipment booking block
	 * holds the same text. Both fields refer to one interned string, so anything keyed on the
	 * value cannot tell them apart. Editing only one of them would turn them into two different
	 * keys.
	 */
	static final String INHERITANCE_ID_SHIPMENT_BOOKING_GEN_SHIPMENT_ADVICE = "shipmentBookingGenShipmentAdvice";
	static final String INHERITANCE_ID_CPO_GEN_CUST_INV = "cpoGenCustInv";
	/**
	 * CPO keys continue in a second block further down, under For Cpo. All cpo values across both
	 * blocks are distinct, so an added cpo key has to be compared against both lists.
	 */
	static final String INHERITANCE_ID_CPO_COPY = "cpoCopy";
	static final String INHERITANCE_ID_CPO_ADD_ITEM_POPUP = "cpoAddItemPopup";
	static final String INHERITANCE_ID_CPO_ADD_CONTACT = "cpoAddContact";
	static final String INHERITANCE_ID_CPO_ADD_ADDRESS = "cpoAddAddress";
	static final String INHERITANCE_ID_CPO_COPY_ITEM = "cpoCopyItem";
	static final String INHERITANCE_ID_CPO_SHIP_COPY = "cpoShipCopy";
	/**
	 * cpoItemColorCopy and cpoItemSizeCopy mirror vpoItemColorCopy and vpoItemSizeCopy above and
	 * differ from them only in the leading prefix.
	 */
	static final String INHERITANCE_ID_CPO_ITEM_COLOR_COPY = "cpoItemColorCopy";
	static final String INHERITANCE_ID_CPO_ITEM_SIZE_COPY = "cpoItemSizeCopy";

	// For Catalog View
	static final String INHERITANCE_ACTION_ID_CATALOG_SELECT_AGENT = "catalogSelectAgent";
	static final String INHERITANCE_ACTION_ID_CATALOG_IMAGES_COPY = "catalogImagesCopy";
	static final String INHERITANCE_ACTION_ID_CATALOG_SELECT_ITEM = "catalogSelectItem";
	static final String INHERITANCE_ACTION_ID_CATALOG_SELECT_CUSTOMER = "catalogSelectCustomer";
	static final String INHERITANCE_ACTION_ID_CATALOG_ATTACHMENTS_COPY = "catalogAttachmentsCopy";
	static final String INHERITANCE_ACTION_ID_CATALOG_COPY_DOC = "catalogCopyDoc";
	static final String INHERITANCE_ACTION_ID_CATALOG_CUSTOMER_COPY = "catalogCustomerCopy";
	/**
	 * catalogSelectCustomer is a prefix of catalogSelectCustomer1 and catalogSelectCustomer2, and
	 * catalogSelectItem is a prefix of its numbered forms. Only the trailing digit separates these
	 * keys.
	 */
	static final String INHERITANCE_ACTION_ID_CATALOG_SELECT_CUSTOMER2 = "catalogSelectCustomer2";
	static final String INHERITANCE_ACTION_ID_CATALOG_SELECT_ITEM2 = "catalogSelectItem2";
	static final String INHERITANCE_ACTION_ID_CATALOG_SELECT_CUSTOMER1 = "catalogSelectCustomer1";
	static final String INHERITANCE_ACTION_ID_CATALOG_SELECT_ITEM1 = "catalogSelectItem1";
	/**
	 * The field name splits the word as PROJEC_TITEM, while its value reads
	 * catalogSelectProjectItem. Code must use the field name as it stands.
	 */
	static final String INHERITANCE_ACTION_ID_CATALOG_SELECT_PROJEC_TITEM = "catalogSelectProjectItem";

	// For Vendor View
	static final String INHERITANCE_ID_VENDOR_CONTACT_ADDRESS_COPY = "vendorContactAddressCopy";
	/**
	 * This is a second Vendor View block. Its values share the vendor prefix with the earlier
	 * block, and all eleven vendor values across the two blocks are distinct.
	 */
	static final String INHERITANCE_ID_VENDOR_HC_SELECT = "vendorHcSelect";
	static final String INHERITANCE_ID_VENDOR_KEY_CUSTOMER_COPY = "vendorKeyCustomerCopy";
	static final String INHERITANCE_ID_VENDOR_BUSINESS_TURNOVER_COPY = "vendorBusinessTurnoverCopy";
	static final String INHERITANCE_ID_VENDOR_HISTORICAL_COPY = "vendorHistoricalCopy";

	// For Customer View
	static final String INHERITANCE_ID_CUST_COPY_ADDRESSES = "custCopyAddresses";
	/**
	 * Customer keys put the verb before the object, as in custCopyAddresses, while item keys put
	 * it after, as in itemCustCopy. Word order is part of each value and must be kept exactly.
	 */
	static final String INHERITANCE_ID_CUST_COPY_CONTACTS = "custCopyContacts";
	static final String INHERITANCE_ID_CUST_COPY_IMAGES = "custCopyImages";
	static final String INHERITANCE_ID_CUST_COPY_ATTACHMENTS = "custCopyAttachments";
	static final String INHERITANCE_ID_CUST_COPY_DOC = "custCopyDoc";
	static final String INHERITANCE_ID_CUST_HC_SELECT = "custHcSelect";
	static final String INHERITANCE_ID_CUST_COPY_MARKET = "custCopyMarket";
	static final String INHERITANCE_ID_CUST_COPY_DESTINATION = "custCopyDestination";
	static final String INHERITANCE_ID_CUST_SELECT_VENDOR = "custSelectVendor";

	// For Vendor Quotation View
	static final String INHERITANCE_ID_VQ_COPY_CARTON = "vqCopyCarton";
	static final String INHERITANCE_ID_VQ_COPY_IMAGE = "vqCopyImage";
	static final String INHERITANCE_ID_VQ_COPY_ATTACHMENT = "vqCopyAttachment";
	static final String INHERITANCE_ID_VQ_COPY_COST_ELEMENT = "vqCopyCostElement";
	static final String INHERITANCE_ID_VQ_COPY_DOC = "vqCopyDoc";
	/**
	 * This value spells Offersheet with a lower-case s, while offerSheetGenVpo and
	 * basketGenOfferSheet use an upper-case S. String comparison is case-sensitive, so a search
	 * for that word must allow for both spellings.
	 */
	static final String INHERITANCE_ID_VQ_GEN_OFFERSHEET = "vqGenOffersheet";
	static final String INHERITANCE_ACTION_ID_VQ_GEN_VPO = "vqGenVpo";
	/**
	 * vqCostElement and vqCopyCostElement above are separate keys. They differ only by the Copy
	 * segment.
	 */
	static final String INHERITANCE_ID_VQ_COST_ELEMENT = "vqCostElement";
	static final String INHERITANCE_ACTION_ID_VQ_COPY_OTHER_CHARGES = "vqCopyOtherCharges";
	/**
	 * This value ends in Temp. The vendor charges template keys further down spell out Template,
	 * as in vendorChargesTemplateCopy.
	 */
	static final String INHERITANCE_ACTION_ID_VQ_SELECT_VENDOR_CHARGES_TEMP = "vqSelectVendorChargesTemp";
	static final String INHERITANCE_ACTION_ID_VQ_COPY_ADDITIONAL_COSTS = "vqCopyAdditionalCosts";

	// For Brief View
	static final String INHERITANCE_ID_BRIEF_ATTACHMENTS_COPY = "briefAttachmentsCopy";
	static final String INHERITANCE_ID_BRIEF_IMAGES_COPY = "briefImagesCopy";
	static final String INHERITANCE_ID_BRIEF_CUST_COPY = "briefCustCopy";
	static final String INHERITANCE_ID_BRIEF_SELECT_VENDOR = "briefSelectVendor";
	static final String INHERITANCE_ID_BRIEF_SELECT_ITEM = "briefSelectItem";
	static final String INHERITANCE_ID_BRIEF_SELECT_CUST = "briefSelectCust";
	static final String INHERITANCE_ID_BRIEF_SELECT_AGENT = "briefSelectAgent";
	static final String INHERITANCE_ID_BRIEF_NEW_RFQ = "briefNewRfq";
	static final String INHERITANCE_ID_BRIEF_NEW_QUOTE = "briefNewQuote";
	static final String INHERITANCE_ID_BRIEF_COPY_DOC = "briefCopyDoc";
	static final String INHERITANCE_ID_BRIEF_NEW_ITEM = "briefNewItem";
	/**
	 * These two values repeat the custMarketFirInheritance and custMarketSecInheritance pattern
	 * behind a brief prefix. As a result, briefCustMarketFirInheritance and
	 * custMarketFirInheritance are unrelated strings.
	 */
	static final String INHERITANCE_ID_BRIEF_CUST_MARKET_FIR_INHERITANCE = "briefCustMarketFirInheritance";
	static final String INHERITANCE_ID_BRIEF_CUST_MARKET_SEC_INHERITANCE = "briefCustMarketSecInheritance";

	// For Spec View
	static final String INHERITANCE_ACTION_ID_SPEC_TO_QUOTATION = "specToQuotation";
	static final String INHERITANCE_ID_SPEC_ATTACHMENTS_COPY = "specAttachmentsCopy";
	static final String INHERITANCE_ID_SPEC_IMAGES_COPY = "specImagesCopy";
	static final String INHERITANCE_ID_SPEC_LABEL_COPY = "specLabelCopy";
	static final String INHERITANCE_ID_SPEC_REQUIREMENT_COPY = "specRequirementCopy";
	static final String INHERITANCE_ID_SPEC_LABEL_SELECT = "specLabelSelect";
	static final String INHERITANCE_ID_SPEC_REQUIREMENT_SELECT = "specRequirementSelect";
	static final String INHERITANCE_ID_SPEC_COPY_DOC = "specCopyDoc";
	static final String INHERITANCE_ID_SPEC_COPY_COLOR = "specCopyColor";
	static final String INHERITANCE_ID_SPEC_COPY_SIZE = "specCopySize";
	static final String INHERITANCE_ID_SPEC_SIZE_SELECT_SIZE_TEMPLATE = "specSizeSelectSizeTemplate";
	static final String INHERITANCE_ACTION_ID_SPEC_SELECT_COLOR = "specSelectColor";
	static final String INHERITANCE_ACTION_ID_SPEC_SELECT_COMPONENT = "specSelectComponent";
	static final String INHERITANCE_ACTION_ID_SPEC_SELECT_TEMPLATE_NAME = "specSelectTemplateName";
	static final String INHERITANCE_ACTION_ID_SPEC_GRADING_RULES_COPY = "specGradingRulesCopy";
	static final String INHERITANCE_ACTION_ID_SPEC_ACCESSORIES_MEASUREMENTS_COPY = "specAccessoriesMeasurementsCopy";
	/**
	 * Unlike its neighbours, this value has no spec prefix: it is gradingRulesToMeasurements. A
	 * search for keys starting with spec will not find it.
	 */
	static final String INHERITANCE_ACTION_ID_SPEC_GRADING_RULES_TO_MEASUREMENTS = "gradingRulesToMeasurements";
	static final String INHERITANCE_ACTION_ID_SPEC_SELECT_MEASUREMENT_TEMPLATE = "specSelectMeasurementTemplate";

	// For Spec Template View
	static final String INHERITANCE_ID_QC_CHECK_TMP_COPY = "qcCheckTmpCopy";
	static final String INHERITANCE_ID_SPEC_TEMPLATE_COPY_DETAIL = "specTemplateCopyDetail";
	static final String INHERITANCE_ID_SPEC_TEMPLATE_COPY_DOC = "specTemplateCopyDoc";
	/**
	 * The field name says SELECT_CONDITION, but the value is specTemplAddCondition. This follows
	 * the AddCondition wording used by other template keys.
	 */
	static final String INHERITANCE_ACTION_ID_SPEC_TEMPL_SELECT_CONDITION = "specTemplAddCondition";

	// For Qc Template
	static final String INHERITANCE_ID_QC_CHECK_TMPL_DTL_COPY = "qcCheckTmplDtlCopy";

	// For Cost Sheet
	static final String INHERITANCE_ID_COST_ELEMENTS_COPY = "costElementsCopy";
	static final String INHERITANCE_ID_COST_SHEET_COPY = "costSheetCopy";

	// For Factory Audit
	static final String INHERITANCE_ID_FACT_AUDIT_COPY_DOC = "factAuditCopyDoc";
	static final String INHERITANCE_ID_FACT_AUDIT_ATTACHMENTS_COPY = "factAuditAttachmentsCopy";
	/**
	 * Factory audit values use two prefixes. The doc and attachments keys start with factAudit,
	 * while the costs and images keys start with factoryAudit. A prefix match on one form misses
	 * the other.
	 */
	static final String INHERITANCE_ACTION_ID_FACTORY_AUDIT_COSTS_COPY = "factoryAuditCostsCopy";
	static final String INHERITANCE_ACTION_ID_FACTORY_AUDIT_IMAGES_COPY = "factoryAuditImagesCopy";

	// For RFQ Purchase
	static final String INHERITANCE_ID_RFQ_SELECT_VENDOR = "rfqSelectVendor";
	static final String INHERITANCE_ID_RFQ_COPY_DOC = "rfqCopyDoc";
	static final String INHERITANCE_ID_RFQ_ITEM_SELECT_BRIEF = "rfqItemSelectBrief";
	static final String INHERITANCE_ID_RFQ_ITEM_SELECT_ITEM = "rfqItemSelectItem";
	static final String INHERITANCE_ID_RFQ_CREATE_QUOTE = "rfqCreateQuote";
	/**
	 * rfqItemSelectBrief is a prefix of rfqItemSelectBriefItem, so only exact equality separates
	 * the two.
	 */
	static final String INHERITANCE_ID_RFQ_ITEM_SELECT_BRIEF_ITEM = "rfqItemSelectBriefItem";
	static final String INHERITANCE_ID_RFQ_COPY_HIERARCHY = "rfqCopyHierarchy";
	static final String INHERITANCE_ACTION_ID_RFQ_VENDOR_INFO_TO_QUOTATION = "rfqVendorInfoToQuotation";

	// For Brief
	static final String INHERITANCE_ID_BRIEF_SELECT_RFQ_VENDOR = "briefSelectRfqVendor";

	// For OS
	static final String INHERITANCE_ID_OS_COPY_ITEM = "osCopyItem";
	static final String INHERITANCE_ID_OS_COPY_ATTACHMENT = "osCopyAttachment";
	static final String INHERITANCE_ID_OS_COPY_DOC = "osCopyDoc";
	static final String INHERITANCE_ID_OS_GEN_CPO = "osGenCpo";
	static final String INHERITANCE_ID_OS_SELECT_CONTACT = "osSelectContact";
	static final String INHERITANCE_ID_OS_SELECT_ADDRESS = "osSelectAddress";
	static final String INHERITANCE_ID_OS_SELECT_ITEM = "osSelectItem";
	static final String INHERITANCE_ID_OS_SELECT_CUST = "osSelectCust";
	static final String INHERITANCE_ID_OS_CHARGE_COPY = "osChargeCopy";
	static final String INHERITANCE_ID_OS_ADDRESS_COPY = "osAddressCopy";
	static final String INHERITANCE_ID_OS_CONTACT_COPY = "osContactCopy";
	static final String INHERITANCE_ID_OS_SELECT_VQ_ITEM = "osSelectVqItem";
	static final String INHERITANCE_ID_OS_CHARGE_ON_DOC_COPY = "osChargeOnDocCopy";
	/**
	 * This value uses the full offerSheet prefix, while every other key in this block starts with
	 * os. Grouping by prefix would place it apart from the rest of the OS keys.
	 */
	static final String INHERITANCE_ACTION_ID_OFFER_SHEET_GEN_VPO = "offerSheetGenVpo";
	static final String INHERITANCE_ACTION_ID_OS_SELECT_PROJECT_ITEM = "osSelectProjectItem";
	/**
	 * basketGenOfferSheet sits under the OS heading but carries a basket prefix.
	 */
	static final String INHERITANCE_ACTION_ID_BASKET_GEN_OFFER_SHEET = "basketGenOfferSheet";

	// For LabelProfile Template view
	static final String INHERITANCE_ID_LABEL_PROFILE_COPY_DOC = "labelProfileCopyDoc";

	/**
	 * These four values begin with an upper-case Q, unlike the lower-case start used elsewhere.
	 * Any comparison or lookup must keep that case: a key written as qcItemAddQcTmplAction would
	 * not match.
	 */
	static final String INHERITANCE_ACTION_ID_QC_ITEM_ADD_QC_TMPL_ACTION = "QcItemAddQcTmplAction";
	static final String INHERITANCE_ACTION_ID_QC_ITEM_ADD_VPO_ACTION = "QcItemAddVpoAction";
	static final String INHERITANCE_ACTION_ID_QC_ITEM_ADD_VPO_SHIP_ACTION = "QcItemAddVpoShipAction";
	static final String INHERITANCE_ACTION_ID_QC_SELECT_ITEM_CHECK_LIST_ACTION = "QcSelectItemCheckListAction";
	/**
	 * itemAddVpo is a prefix of both itemAddVpoShip and itemAddVpoItem. The three are told apart
	 * only by their full text.
	 */
	static final String INHERITANCE_ACTION_ID_ITEM_ADD_VPO = "itemAddVpo";
	static final String INHERITANCE_ACTION_ID_ITEM_ADD_VPO_SHIP = "itemAddVpoShip";
	static final String INHERITANCE_ACTION_ID_ITEM_ADD_VPO_ITEM = "itemAddVpoItem";
	static final String INHERITANCE_ACTION_ID_INSP_ITEM_ADD_TMPL = "inspItemAddTmpl";
	static final String INHERITANCE_ACTION_ID_ITEM_SEL_VPO_SHIP_DTL = "itemSelVpoShipDtl";
	/**
	 * The field name is spelled INSPCET, and its value carries a trailing Dmr:
	 * inspectCheckCopyDocDmr. Both must be used exactly as written.
	 */
	static final String INHERITANCE_ACTION_ID_INSPCET_CHECK_COPY_DOC = "inspectCheckCopyDocDmr";
	static final String INHERITANCE_ACTION_ID_INSPECT_CHECK_IMAGES_COPY = "inspectCheckImagesCopy";
	static final String INHERITANCE_ACTION_ID_INSPECT_CHECK_ATTACHMENTS_COPY = "inspectCheckAttachmentsCopy";
	static final String INHERITANCE_ACTION_ID_QC_ITEM_CHECKLIST_COPY = "qcItemCheckListCopy";
	static final String INHERITANCE_ACTION_ID_QC_CHECK_LIST_COPY = "qcCheckListCopy";
	static final String INHERITANCE_ACTION_ID_QC_IMAGES_COPY = "qcImagesCopy";
	static final String INHERITANCE_ACTION_ID_QC_ATTACHMENTS_COPY = "qcAttachmentsCopy";
	/**
	 * The field name reads INSPECT_ITEM_LIST_COPY, while the value contains CheckList:
	 * inspectItemCheckListCopy.
	 */
	static final String INHERITANCE_ACTION_ID_INSPECT_ITEM_LIST_COPY = "inspectItemCheckListCopy";
	static final String INHERITANCE_ACTION_ID_INSPECT_CHECK_COSTS_COPY = "inspectCheckCostsCopy";
	/**
	 * shipItemAddVpo is a prefix of shipItemAddVpoDtl on the next line. The field for the CPO
	 * variant just after is named ADDCPO, without a separating underscore.
	 */
	static final String INHERITANCE_ACTION_ID_SHIP_ITEM_ADD_VPO = "shipItemAddVpo";
	static final String INHERITANCE_ACTION_ID_SHIP_ITEM_ADD_VPO_DTL = "shipItemAddVpoDtl";
	static final String INHERITANCE_ACTION_ID_SHIP_ITEM_ADDCPO = "shipItemAddCpo";
	static final String INHERITANCE_ACTION_ID_SHIP_ITEM_COPY = "shipItemCopy";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_COPY_DOC = "shipmentCopyDoc";
	static final String INHERITANCE_ACTION_ID_SHIP_ATTACHMENT_COPY = "shipAttachmentCopy";

	/**
	 * shipmentSelectVendor stands between the QC and shipment booking headings and belongs to
	 * neither group.
	 */
	static final String INHERITANCE_ACTION_ID_SHIPMENT_SELECT_VENDOR = "shipmentSelectVendor";

	// For shipment Booking
	static final String INHERITANCE_ACTION_ID_SHIPMENT_BOOKING_COPY = "shipmentBookingCopy";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_BOOKING_SELECT_VENDOR = "shipmentBookingSelectVendor";
	/**
	 * This value and the one two lines below both describe shipment items from a VPO. One spells
	 * out ShipmentItemsFromVendorPO, the other uses ShipItemsFromVpo, so they are separate keys.
	 */
	static final String INHERITANCE_ACTION_ID_SHIPMENT_BOOKING_SHIPMENT_ITEM_FROM_VPO = "shipmentBookingSelectShipmentItemsFromVendorPO";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_BOOKING_ITEM_ADD_VPO_ITEM = "shipmentBookingItemAddVpoItem";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_BOOKING_SELECT_SHIP_ITEMS_FROM_VPO = "shipmentBookingSelectShipItemsFromVpo";
	/**
	 * This field uses the INHERITANCE_ID_ prefix, while its neighbours use INHERITANCE_ACTION_ID_.
	 * The values still share the shipmentBooking prefix.
	 */
	static final String INHERITANCE_ID_SHIPMENT_BOOKING_COPY_CONTAINERS = "shipmentBookingCopyContainers";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_BOOKING_COPY_SHIPMENT_ITEMS = "shipmentBookingCopyShipmentItems";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_BOOKING_COPY_ATTACHMENTS = "shipmentBookingCopyAttachments";
	/**
	 * vpoNewShipmentBooking sits under the shipment booking heading but starts with vpo. The same
	 * holds later for vpoNewShipmentAdvice.
	 */
	static final String INHERITANCE_ACTION_ID_VPO_NEW_SHIPMENT_BOOKING = "vpoNewShipmentBooking";
	/**
	 * This value equals the CPO block's shipmentBookingGenShipmentAdvice, so the two fields are
	 * interchangeable wherever only the string is compared.
	 */
	static final String INHERITANCE_ACTION_ID_SHIPMENT_BOOKING_GEN_SHIPMENT_ADVICE = "shipmentBookingGenShipmentAdvice";

	// For shipment adivice
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_CREATE_CLAIM = "shipmentAdviceCreateClaim";
	/**
	 * Shipment advice keys repeat most shipment booking keys with the shipmentAdvice prefix. For
	 * example, shipmentAdviceCopyContainers mirrors shipmentBookingCopyContainers, so changes made
	 * to one set are not reflected in the other.
	 */
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_COPY = "shipmentAdviceCopy";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_SELECT_VENDOR = "shipmentAdviceSelectVendor";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_SHIPMENT_ITEM_FROM_VPO = "shipmentAdviceSelectShipmentItemsFromVendorPO";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_ITEM_ADD_VPO_ITEM = "shipmentAdviceItemAddVpoItem";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_SELECT_SHIP_ITEMS_FROM_VPO = "shipmentAdviceSelectShipItemsFromVpo";
	static final String INHERITANCE_ID_SHIPMENT_ADVICE_COPY_CONTAINERS = "shipmentAdviceCopyContainers";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_COPY_SHIPMENT_ITEMS = "shipmentAdviceCopyShipmentItems";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_COPY_ATTACHMENTS = "shipmentAdviceCopyAttachments";
	/**
	 * These two values name the shipment booking source in full, as FromShipmentBooking. The
	 * vendor invoice keys further down abbreviate the shipment advice source as SA.
	 */
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_SHIPMENT_ITEM_FROM_SB = "shipmentAdviceSelectShipmentItemsFromShipmentBooking";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_ADD_SHIP_ITEMS_FROM_SB = "shipmentAdviceAddShipItemsFromShipmentBooking";
	/**
	 * The AddAddress and AddContact keys come in customer, vendor and factory forms. Each form
	 * differs only in the party word, as in shipmentAdviceAddVendorAddress versus
	 * shipmentAdviceAddFactoryAddress.
	 */
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_ADD_CUSTOMER_ADDRESS = "shipmentAdviceAddCustomerAddress";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_ADD_CUSTOMER_CONTACT = "shipmentAdviceAddCustomerContact";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_ADD_VENDOR_ADDRESS = "shipmentAdviceAddVendorAddress";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_ADD_VENDOR_CONTACT = "shipmentAdviceAddVendorContact";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_COPY_CONTACTS = "shipmentAdviceCopyContacts";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_COPY_ADDRESSES = "shipmentAdviceCopyAddresses";
	static final String INHERITANCE_ACTION_ID_VPO_NEW_SHIPMENT_ADVICE = "vpoNewShipmentAdvice";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_ADD_FACTORY_ADDRESS = "shipmentAdviceAddFactoryAddress";
	static final String INHERITANCE_ACTION_ID_SHIPMENT_ADVICE_ADD_FACTORY_CONTACT = "shipmentAdviceAddFactoryContact";

	// For Invoice Item
	static final String INHERITANCE_ACTION_ID_INV_ITEM_ADD_CPO_DTL = "invItemAddCpoDtl";
	/**
	 * invItemAddCpo is a prefix of invItemAddCpoDtl on the line above, so only the full string
	 * separates them.
	 */
	static final String INHERITANCE_ACTION_ID_INV_ITEM_ADD_CPO = "invItemAddCpo";
	static final String INHERITANCE_ACTION_ID_INV_ITEM_COPY = "invItemCopy";

	// For Customer Invoice
	static final String INHERITANCE_ACTION_ID_CUST_INV_COPY_DOC = "custInvCopyDoc";
	/**
	 * Customer invoice keys start with custInv, while the charge, address, contact and attachment
	 * keys after them start with inv alone. A prefix search on custInv misses those.
	 */
	static final String INHERITANCE_ACTION_ID_CUST_INV_SELECT_CONTACT = "custInvSelectContact";
	static final String INHERITANCE_ACTION_ID_CUST_INV_SELECT_ADDRESS = "custInvSelectAddress";
	static final String INHERITANCE_ACTION_ID_CUST_INV_ADD_CUST = "custInvAddCust";
	// Charge, Address, Contact and Attachments
	static final String INHERITANCE_ID_INV_CHARGE_COPY = "invChargeCopy";
	/**
	 * The ChargeOnDocCopy suffix also appears for vpo, os, cpo, mpo and vendorInvoice, each with
	 * its own prefix. This gives six distinct charge-on-document keys.
	 */
	static final String INHERITANCE_ID_INV_CHARGE_ON_DOC_COPY = "invChargeOnDocCopy";
	static final String INHERITANCE_ID_INV_CONTACT_COPY = "invContactCopy";
	static final String INHERITANCE_ID_INV_ADDRESS_COPY = "invAddressCopy";
	static final String INHERITANCE_ID_INV_ATTACHMENT_COPY = "invAttachmentCopy";

	// Quality Check List Template
	static final String INHERITANCE_ID_QC_CHECKLIST_TEMPLATE_DETAIL_COPY = "qcChecklistTemplateDetailCopy";
	/**
	 * Checklist is written with a lower-case l here, but qcCheckListCopy and qcItemCheckListCopy
	 * above use an upper-case L. Case-sensitive matching treats these spellings as different
	 * words.
	 */
	static final String INHERITANCE_ID_QC_CHECKLIST_TEMPLATE_COPY = "qcChecklistTemplateCopy";

	// Quality Check List
	static final String INHERITANCE_ID_QC_COPY = "qcCopy";
	static final String INHERITANCE_ACTION_ID_QUALITY_CHECKLIST_COSTS_COPY = "qualityChecklistCostsCopy";
	/**
	 * The value names a checklist template condition even though it sits under the Quality Check
	 * List heading rather than the template one.
	 */
	static final String INHERITANCE_ID_QC_CHECKLIST_TEMPLATE_ADD_CONDITION = "qcChecklistTemplateAddCondition";

	// Cost Sheet Template
	static final String INHERITANCE_ID_COST_SHEET_TEMPLATE_DETAIL_COPY = "costSheetTemplateDetailCopy";
	static final String INHERITANCE_ID_COST_SHEET_TEMPLATE_COPY = "costSheetTemplateCopy";

	// For Cpo
	static final String INHERITANCE_ID_CPO_ATTACHMENTS_COPY = "cpoAttachmentsCopy";
	/**
	 * This is the second CPO block; the first is under For CPO near the top. The two blocks share
	 * no values.
	 */
	static final String INHERITANCE_ID_CPO_CHARGE_COPY = "cpoChargeCopy";
	static final String INHERITANCE_ID_CPO_CONTACT_COPY = "cpoContactCopy";
	static final String INHERITANCE_ID_CPO_ADDRESS_COPY = "cpoAddressCopy";
	static final String INHERITANCE_ID_CPO_SELECT_CUST = "cpoSelectCust";
	static final String INHERITANCE_ID_CPO_CHARGE_ON_DOC_COPY = "cpoChargeOnDocCopy";
	static final String INHERITANCE_ID_CPO_SELECT_OS_ITEM = "cpoSelectOsItem";
	/**
	 * The SelectProjectItem ending also occurs for vpo, os, catalog and mpo. Each key is
	 * distinguished only by its leading prefix.
	 */
	static final String INHERITANCE_ID_CPO_SELECT_PROJECT_ITEM = "cpoSelectProjectItem";
	// User
	static final String INHERITANCE_ID_USER_HC_SELECT = "userHcSelect";
	static final String INHERITANCE_ID_USER_COPY_IMAGES = "userCopyImages";
	static final String INHERITANCE_ID_USER_COPY_ATTACHMENTS = "userCopyAttachments";
	static final String INHERITANCE_ID_USER_COPY_DOC = "userCopyDoc";

	// Group
	static final String INHERITANCE_ID_GROUP_HC_SELECT = "groupHcSelect";
	static final String INHERITANCE_ID_GROUP_COPY = "groupCopy";

	// Rule
	static final String INHERITANCE_ID_RULE_COPY = "ruleCopy";
	static final String INHERITANCE_ID_RULE_UI_COPY = "ruleUiCopy";
	static final String INHERITANCE_ID_RULE_FIELD_DENY_COPY = "ruleFieldDenyCopy";

	// Role
	static final String INHERITANCE_ID_ROLE_COPY = "roleCopyDoc";

	// Condition
	static final String INHERITANCE_ID_CONDITION_COPY = "conditionCopy";

	// Trigger
	static final String INHERITANCE_ID_TRIGGER_COPY = "triggerCopy";

	// Codelist
	static final String INHERITANCE_ID_CODELIST_COPY = "codelistCopy";
	static final String INHERITANCE_ID_CODELIST_BOOK_COPY = "codelistBookCopy";

	// Notification Profile
	static final String INHERITANCE_ID_NOTIFICATION_PROFILE_COPY = "notificationProfileCopy";

	// Customer Field Definition
	static final String INHERITANCE_ID_CUST_FIELD_DEF_COPY_DOC = "custFieldDefCopyDoc";

	// CPM Task Template
	static final String INHERITANCE_ID_CPM_TASK_TEMPL_COPY = "cpmTaskTemplCopyDoc";
	/**
	 * Under the CPM Task Template heading, only the first key starts with cpm. The rest are cost
	 * template, rule data, data list type and HCL type keys with their own prefixes.
	 */
	static final String INHERITANCE_ID_COST_TEMPL_ELEM_COPY = "costTemplElemCopy";
	static final String INHERITANCE_ID_COST_TEMPL_BASIS_COPY = "costTemplBasisCopy";
	/**
	 * The field name is COSTTEMPLE_COPY, while the value is costTemplCopy.
	 */
	static final String INHERITANCE_ID_COSTTEMPLE_COPY = "costTemplCopy";
	static final String INHERITANCE_ID_COST_TEMPL_SELECT_CONDITION = "costTemplSelectCondition";
	/**
	 * This field has no INHERITANCE_ prefix in its name, but its value has the same form as the
	 * others: ruleDataTmplCopy.
	 */
	static final String RULE_DATA_TMPL_COPY = "ruleDataTmplCopy";
	static final String INHERITANCE_ID_DATA_LIST_TYPE_COPY = "dataListTypeCopyDoc";
	/**
	 * hclTypeCopy sits here rather than with the HCL keys below, which use the hcl prefix followed
	 * by Copy.
	 */
	static final String INHERITANCE_ACTION_ID_HCL_TYPE_COPY = "hclTypeCopy";

	// CPM Template
	static final String INHERITANCE_ID_CPM_TEMPL_COPY = "cpmTemplCopy";
	static final String INHERITANCE_ID_CPM_TEMPL_ADD_TASK = "cpmTemplAddTask";
	static final String INHERITANCE_ID_CPM_TEMPL_ADD_CONDITION = "cpmTemplAddCondition";

	// Approval Template
	static final String APRV_TEMPL_COPY = "aprvTemplCopy";
	/**
	 * Several template keys end in AddCondition, namely the approval, cpm, spec, size, factory
	 * audit and QC checklist ones. The color, cost template, program and measurement keys end in
	 * SelectCondition instead. The verb is part of each value.
	 */
	static final String INHERITANCE_ID_APRV_TEMPL_ADD_CONDITION = "aprvTemplAddCondition";

	// Lookups
	static final String INHERITANCE_ID_LOOKUPS_COPY = "lookupsCopy";
	/**
	 * lookupsCopy uses the plural form and lookupBookCopy the singular. The two values therefore
	 * share no common prefix beyond lookup.
	 */
	static final String INHERITANCE_ID_LOOKUP_BOOK_COPY = "lookupBookCopy";
	/**
	 * costElemCopy sits under the Lookups heading and is distinct from costElementsCopy in the
	 * Cost Sheet block.
	 */
	static final String INHERITANCE_ID_COST_ELEM_COPY = "costElemCopy";

	// HCL
	static final String INHERITANCE_ACTION_ID_HCL_COPY_NODES = "hclCopyNodes";
	static final String INHERITANCE_ACTION_ID_HCL_COPY_DOC = "hclCopyDoc";

	// default profile
	static final String INHERITANCE_ACTION_ID_DEFAULT_PROFILE_FIELD_COPY = "defaultProfileFieldCopy";
	static final String INHERITANCE_ACTION_ID_DEFAULT_PROFILE_TEMPLATE_COPY = "defaultProfileTemplateCopy";

	// expensegroup budget
	static final String INHERITANCE_ACTION_ID_EG_BUDGET_COPY = "egBudgetCopy";
	static final String INHERITANCE_ACTION_ID_EG_BUDGET_DETAIL_COPY = "egBudgetDetailCopy";
	static final String INHERITANCE_ACTION_ID_EG_BUDGET_CUST_SELECT = "egBudgetCustSelect";

	/**
	 * programSelectCondition is placed before the Program heading but uses the same program prefix
	 * as the keys below it.
	 */
	static final String INHERITANCE_ACTION_ID_PROGRAM_SELECT_CONDITION = "programSelectCondition";

	// Program
	static final String INHERITANCE_ACTION_ID_PROGRAM_COPY = "programCopy";
	static final String INHERITANCE_ACTION_ID_PROGRAM_IMAGES_COPY = "programImagesCopy";
	static final String INHERITANCE_ACTION_ID_PROGRAM_ATTACHMENTS_COPY = "programAttachmentsCopy";

	// Expense Groups QA
	static final String INHERITANCE_ACTION_ID_EG_QA_SELECT_VENDOR = "egQaSelectVendor";
	static final String INHERITANCE_ACTION_ID_EG_QA_SELECT_FACT = "egQaSelectFact";
	static final String INHERITANCE_ACTION_ID_EG_QA_SELECT_ITEM = "egQaSelectItem";
	static final String INHERITANCE_ACTION_ID_EG_QA_SELECT_VPO_ITEM = "egQaSelectVpoItem";
	static final String INHERITANCE_ACTION_ID_EG_QA_ITEM_COPY = "egQaItemCopy";
	static final String INHERITANCE_ACTION_ID_EG_QA_COPY = "egQaCopy";

	static final String INHERITANCE_ACTION_ID_EG_QA_ATTACHMENT_COPY = "egQaAttachmentCopy";
	/**
	 * egQaSelectSubmittedInfo and egQaSubmittedInfoCopy refer to the same object. They put the
	 * verb in different places, so neither value is a prefix of the other.
	 */
	static final String INHERITANCE_ACTION_ID_EG_QA_SELECT_SUBMITTED_INFO = "egQaSelectSubmittedInfo";
	static final String INHERITANCE_ACTION_ID_EG_QA_SUBMITTED_INFO_COPY = "egQaSubmittedInfoCopy";

	// Component
	static final String INHERITANCE_ACTION_ID_COMPONENT_IMAGES_COPY = "componentImagesCopy";
	static final String INHERITANCE_ACTION_ID_COMPONENT_COPY_DOC = "componentCopyDoc";
	static final String INHERITANCE_ACTION_ID_COMPONENT_ATTACHMENTS_COPY = "componentAttachmentsCopy";
	static final String INHERITANCE_ACTION_ID_COMPONENT_SELECT_RULES = "componentSelectRules";
	static final String INHERITANCE_ACTION_ID_COMPONENT_COLORS_COPY = "componentColorsCopy";
	static final String INHERITANCE_ACTION_ID_COMPONENT_SELECT_COLORS = "componentSelectColors";

	// Color
	static final String INHERITANCE_ID_COLOR_SELECT_CONDITION = "colorSelectCondition";
	/**
	 * The field name ends in COLOR_COPY, but the value carries a CopyDoc ending: colorCopyDoc.
	 */
	static final String INHERITANCE_ID_COLOR_COPY = "colorCopyDoc";

	// Size Template
	static final String INHERITANCE_ACTION_ID_SIZE_TEMPLATE_SIZE_COPY = "sizeTemplateSizeCopy";
	static final String INHERITANCE_ACTION_ID_SIZE_TEMPL_COPY_DOC = "sizeTemplCopyDoc";
	static final String INHERITANCE_ACTION_ID_SIZE_TEMPL_ADD_CONDITION = "sizeTemplAddCondition";

	// FORWARDER
	static final String INHERITANCE_ACTION_ID_COPY_FORWARDER_ADDRESSES = "copyForwarderAddresses";
	/**
	 * Forwarder keys put the verb first, as in copyForwarderAddresses, except for
	 * forwarderHclSelect and forwarderDocCopy. A prefix search on forwarder therefore finds only
	 * those two.
	 */
	static final String INHERITANCE_ACTION_ID_FORWARDER_HCL_SELECT = "forwarderHclSelect";
	static final String INHERITANCE_ACTION_ID_COPY_FORWARDER_ATTACHMENTS = "copyForwarderAttachments";
	static final String INHERITANCE_ACTION_ID_COPY_FORWARDER_IMAGES = "copyForwarderImages";
	static final String INHERITANCE_ACTION_ID_COPY_FORWARDER_CONTACTS = "copyForwarderContacts";
	static final String INHERITANCE_ACTION_ID_FORWARDER_DOC_COPY = "forwarderDocCopy";

	// DOMAIN
	static final String INHERITANCE_ACTION_ID_DOMAIN_COPY_DOC = "domainCopyDoc";
	static final String INHERITANCE_ACTION_ID_DOMAIN_IMAGE_COPY = "domainImageCopy";
	static final String INHERITANCE_ACTION_ID_DOMAIN_ATTACHMENT_COPY = "domainAttachmentCopy";

	// MEASUREMENT_TEMPLATE
	static final String INHERITANCE_ACTION_ID_MEASUREMENT_TEMPLATE_POINT_COPY = "measurementTemplatePointCopy";
	/**
	 * Measurement template keys use both measurementTemplate and the shorter measurementTempl. The
	 * condition key on the next line uses the short form.
	 */
	static final String INHERITANCE_ACTION_ID_MEASUREMENT_TEMPLATE_COPY = "measurementTemplateCopy";
	static final String INHERITANCE_ACTION_ID_MEASUREMENT_TEMPL_SELECT_CONDITION = "measurementTemplSelectCondition";

	// VENDOR_CHARGES_TEMPLATE
	static final String INHERITANCE_ACTION_ID_VENDOR_CHARGES_TEMPLATE_COPY = "vendorChargesTemplateCopy";
	/**
	 * This block spells out vendorChargesTemplate, except for vendorChargesTempSelectRules. That
	 * one shares the shorter Temp form with the VQ key vqSelectVendorChargesTemp.
	 */
	static final String INHERITANCE_ACTION_ID_VENDOR_CHARGES_TEMP_SELECT_RULES = "vendorChargesTempSelectRules";
	static final String INHERITANCE_ACTION_ID_VENDOR_CHARGES_TEMPLATE_CHARGE_COPY = "vendorChargesTemplateChargeCopy";

	// Factory Audit Template
	static final String INHERITANCE_ID_FACT_AUDIT_TEMPLATE_COPY = "factAuditTemplateCopy";
	static final String INHERITANCE_ID_FACT_AUDIT_TEMPLATE_SECTION_COPY = "factAuditTemplateSectionCopy";
	static final String INHERITANCE_ID_FACT_AUDIT_TEMPLATE_REQUIRE_COPY = "factAuditTemplateRequireCopy";
	static final String INHERITANCE_ID_FACT_AUDIT_TEMPL_ADD_CONDITION = "factAuditTemplAddCondition";
	/**
	 * This value starts with factoryAudit, while the template keys above start with factAudit.
	 */
	static final String INHERITANCE_ID_FACTORY_AUDIT_SELECT_TEMPLATE = "factoryAuditSelectTemplate";
	// Document Upadtes
	static final String ACTION_ID_EXTERNAL_VENDOR_UPDATES = "externalVendorUpdates";
	/**
	 * These field names omit the INHERITANCE_ prefix. The forwarder value two lines down is
	 * written with a lower-case f, externalforwarderUpdates, while the vendor, customer and
	 * factory values capitalise the party word.
	 */
	static final String ACTION_ID_EXTERNAL_CUST_UPDATES = "externalCustUpdates";
	static final String ACTION_ID_EXTERNAL_FORWARDER_UPDATES = "externalforwarderUpdates";
	static final String ACTION_ID_EXTERNAL_FACTORY_UPDATES = "externalFactoryUpdates";

	// for Project Detail View
	static final String INHERITANCE_ACTION_ID_PROJECT_SELECT_ITEM = "projectSelectItem";
	static final String INHERITANCE_ACTION_ID_PROJECT_NEW_OS = "projectNewOs";
	static final String INHERITANCE_ACTION_ID_PROJECT_NEW_CATALOG = "projectNewCatalog";
	/**
	 * projectSelectCustomer1 and projectSelectCustomer2 repeat the numbered pattern of the catalog
	 * customer keys, with a project prefix.
	 */
	static final String INHERITANCE_ACTION_ID_PROJECT_SELECT_CUSTOMER1 = "projectSelectCustomer1";
	static final String INHERITANCE_ACTION_ID_PROJECT_SELECT_CUSTOMER2 = "projectSelectCustomer2";
	static final String INHERITANCE_ACTION_ID_PROJECT_ATTACHMENTS_COPY = "projectAttachmentsCopy";
	static final String INHERITANCE_ACTION_ID_PROJECT_NEW_VPO = "projectNewVpo";
	static final String INHERITANCE_ACTION_ID_PROJECT_NEW_CPO = "projectNewCpo";
	static final String INHERITANCE_ACTION_ID_PROJECT_COPY_DOC = "projectCopyDoc";
	static final String INHERITANCE_ACTION_ID_PROJECT_CUSTOMER_COPY = "projectCustomerCopy";
	static final String INHERITANCE_ACTION_ID_PROJECT_IMAGES_COPY = "projectImagesCopy";
	static final String INHERITANCE_ACTION_ID_PROJECT_SELECT_AGENT = "projectSelectAgent";
	static final String INHERITANCE_ACTION_ID_PROJECT_SELECT_VQ_ITEM = "projectSelectVqItem";


	// For Project Inheritance
	static final String INHERITANCE_ID_BRIEF_NEW_PROJECT = "briefNewProject";
	/**
	 * The three NewProject keys differ only in their source prefix: brief, item and vq.
	 */
	static final String INHERITANCE_ID_ITEM_NEW_PROJECT = "itemNewProject";
	static final String INHERITANCE_ID_VQ_NEW_PROJECT = "vqNewProject";
	
	//for Document ID
	static final String INHERITANCE_ACTION_ID_EXTERNAL_DOCUMENT_COPY_ATTACHMENTS = "externalDocumentCopyAttachments";
	static final String INHERITANCE_ACTION_ID_EXTERNAL_DOCUMENT_COPY_DOC = "externalDocumentCopyDoc";
	/**
	 * baseViewCopy sits under the Document ID heading but has neither the external nor the
	 * externalDocument prefix.
	 */
	static final String INHERITANCE_ID_BASE_VIEW_COPY = "baseViewCopy";

	// for MPO inheritance
	static final String INHERITANCE_ID_MPO_COPY = "mpoCopy";
	static final String INHERITANCE_ID_MPO_SELECT_PROJECT_ITEM = "mpoSelectProjectItem";

	static final String INHERITANCE_ID_MPO_ITEM_COPY = "mpoItemCopy";

	// Address, Contact, Attchment
	static final String INHERITANCE_ID_MPO_ADDRESS_COPY = "mpoAddressCopy";
	static final String INHERITANCE_ID_MPO_CONTACT_COPY = "mpoContactCopy";
	static final String INHERITANCE_ID_MPO_CHARGE_COPY = "mpoChargeCopy";
	static final String INHERITANCE_ID_MPO_CHARGE_ON_DOC_COPY = "mpoChargeOnDocCopy";
	static final String INHERITANCE_ID_MPO_ATTACHMENT_COPY = "mpoAttachmentCopy";
	static final String INHERITANCE_ID_MPO_CONTACT_SELECT = "mpoContactSelect";
	static final String INHERITANCE_ID_MPO_ADDRESS_SELECT = "mpoAddressSelect";

	/**
	 * mpoItemSelect is separate from mpoItemCopy above; neither value is a prefix of the other.
	 */
	static final String INHERITANCE_ID_MPO_ITEM_SELECT = "mpoItemSelect";

	/**
	 * mpoGenVpo follows the same Gen form as cpoGenVpo, vqGenVpo and offerSheetGenVpo, with its
	 * own prefix.
	 */
	static final String INHERITANCE_ACTION_ID_MPO_GEN_VPO = "mpoGenVpo";

	// for Vendor invoice inheritance
	static final String INHERITANCE_ID_VENODR_INV_COPY = "vendorInvoiceCopy";
	/**
	 * vendorInvoiceAddVendor is a prefix of both vendorInvoiceAddVendorContact and
	 * vendorInvoiceAddVendorAddress. The copy key above, vendorInvoiceCopy, is likewise a prefix
	 * of the CopyContacts and CopyAddresses values. These keys can be told apart only by
	 * whole-string equality.
	 */
	static final String INHERITANCE_ID_VENDOR_INV_ADD_VENDOR = "vendorInvoiceAddVendor";
	static final String INHERITANCE_ID_VENDOR_INV_ADD_VENDOR_CONTACT = "vendorInvoiceAddVendorContact";
	static final String INHERITANCE_ID_VENDOR_INV_ADD_VENDOR_ADDRESS = "vendorInvoiceAddVendorAddress";
	static final String INHERITANCE_ID_VENDOR_INV_COPY_CONTACTS = "vendorInvoiceCopyContacts";
	static final String INHERITANCE_ID_VENDOR_INV_COPY_ADDRESSES = "vendorInvoiceCopyAddresses";
	static final String INHERITANCE_ID_VENDOR_INV_ATTACHMENT_COPY = "vendorInvoiceAttachmentCopy";
	static final String INHERITANCE_ID_VI_SELECT_SHIP_ITEM_FROM_VPO_SHIP_DTL = "viSelectShipItemFromVpoShipDtl";
	/**
	 * The field name says ITEMS, but the value is viSelectShipItemFromVpo. That value is a prefix
	 * of viSelectShipItemFromVpoShipDtl on the line above, so a startsWith test on it would match
	 * both.
	 */
	static final String INHERITANCE_ID_VI_SELECT_SHIP_ITEMS_FROM_VPO = "viSelectShipItemFromVpo";
	static final String INHERITANCE_ID_VI_SELECT_SHIP_ITEMS_FROM_SA = "viSelectShipItemsFromSA";
	/**
	 * viSelectShipItemsFromSA is likewise a prefix of viSelectShipItemsFromSAShipItem. Only the
	 * trailing ShipItem segment separates them.
	 */
	static final String INHERITANCE_ID_VI_SELECT_SHIP_ITEMS_FROM_SA_SHIP_ITEM = "viSelectShipItemsFromSAShipItem";
	/**
	 * saGenVendorInvoice starts with sa rather than vi or vendorInvoice, so it groups with neither
	 * of the vendor invoice prefixes.
	 */
	static final String INHERITANCE_ACTION_ID_SA_GEN_VENDOR_INVOICE = "saGenVendorInvoice";

	// Invoice Charges
	static final String INHERITANCE_ID_VENDOR_INVOICE_CHARGE_COPY = "vendorInvoiceChargeCopy";
	static final String INHERITANCE_ID_VENDOR_INVOICE_CHARGE_ON_DOC_COPY = "vendorInvoiceChargeOnDocCopy";

	// For Vendor Invoice Shipment Items - ViShipmentItem
	static final String INHERITANCE_ID_VI_SHIPMENT_ITEM_COPY = "viShipmentItemCopy";

	// For CLaim Item
	static final String INHERITANCE_ACTION_ID_CLAIM_SELECT_ITEMS = "claimSelectItems";
	static final String INHERITANCE_ACTION_ID_CLAIM_ITEM_COPY = "claimItemCopy";
	static final String INHERITANCE_ACTION_ID_CLAIM_ATTACHMENT_COPY = "claimAttachmentCopy";
	static final String INHERITANCE_ACTION_ID_CLAIM_IMAGE_COPY = "claimImageCopy";
	static final String INHERITANCE_ACTION_ID_CLAIM_COPY_DOC = "claimCopyDoc";

	// LC Orders
	static final String INHERITANCE_ACTION_ID_LETTER_OF_CREDIT_ORDERS_SELECT_VPO = "lCOrderSelectVpo";
	static final String INHERITANCE_ACTION_ID_LETTER_OF_CREDIT_COPY_DOC = "letterOfCreditCopyDoc";
	/**
	 * The copy doc key spells out letterOfCredit, while this key and the VPO selection key above
	 * use the short lC prefix with an upper-case C.
	 */
	static final String INHERITANCE_ID_LETTER_OF_CREDIT_DOC_REQ_SELECT_DOC_REQUIRED = "lCDocReqSelectDocsRequired";

	// artwork Packaging Inheritance
	static final String INHERITANCE_ACTION_ID_ARTWORK_PACKAGING_COPY = "artworkPackagingCopy";
	static final String INHERITANCE_ACTION_ID_ARTWORK_PACKAGING_SELECT_ITEM = "artworkPackagingSelectItem";
	/**
	 * The field name says COSTING, but the value reads artworkPackagingCostingsCopy. Two lines
	 * down, the name says INFORMATIONS and the value shortens it to Infos.
	 */
	static final String INHERITANCE_ACTION_ID_ARTWORK_PACKAGING_COSTING_COPY = "artworkPackagingCostingsCopy";
	static final String INHERITANCE_ACTION_ID_ARTWORK_PACKAGING_ARTWORKS_COPY = "artworkPackagingArtworksCopy";
	static final String INHERITANCE_ACTION_ID_ARTWORK_PACKAGING_INFORMATIONS_COPY = "artworkPackagingInfosCopy";
	static final String INHERITANCE_ACTION_ID_ARTWORK_PACKAGING_IMAGES_COPY = "artworkPackagingImagesCopy";
	static final String INHERITANCE_ACTION_ID_ARTWORK_PACKAGING_ATTACHMENTS_COPY = "artworkPackagingAttachmentsCopy";
}
