/*
 * Declares the string constants of the item module: a lowercase module id, camelCase keys for the
 * item's own values, people roles, child collections, numbered custom slots and their companions,
 * capitalised entity names, and nested interfaces for document, workflow and editing status.
 * Nothing executes; the constants matter only where other code compares or looks up by these exact
 * strings. Being compile-time constants, the values are copied into every class that reads them,
 * so a changed value reaches callers only after they are recompiled.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Interface fields are implicitly public, static and final, so the written modifiers are redundant
 * and both word orders mean the same. Many constants share name and text with Inspectcheck; a
 * class implementing both must qualify such names, because an unqualified field inherited from two
 * interfaces is ambiguous and does not compile.
 */
public interface Item {
    /**
     * Lowercase "item" differs from ENTITY_NAME_ITEM "Item" only in case; String.equals treats
     * them as different, so the module id and entity name are not interchangeable.
     */
    public static final String MODULE_ID = "item";

    public static final String ID = "id";
    public static final String VERSION = "version";
    public static final String DOMAIN_ID = "domainId";
    public static final String HUB_DOMAIN_ID = "hubDomainId";
    public static final String CREATE_USER = "createUser";
    public static final String UPDATE_USER = "updateUser";
    /**
     * Each *_NAME key appends "Name" to a base key, as CREATE_USER "createUser" with
     * CREATE_USER_NAME "createUserName"; SEASON_NAME, CHANNEL_NAME, MARKET_NAME and
     * DEFAULT_UOM_NAME below follow the same rule.
     */
    public static final String CREATE_USER_NAME = "createUserName";
    public static final String UPDATE_USER_NAME = "updateUserName";
    public static final String EDITING_STATUS = "editingStatus";
    public static final String CREATED_ON = "createdOn";
    public static final String UPDATED_ON = "updatedOn";

    public static final String TYPE = "type";
    public static final String ITEM_NO = "itemNo";
    public static final String SET_NO = "setNo";
    public static final String ITEM_NAME = "itemName";
    /**
     * SHORT_DESC, ITEM_DESC and DESCRIPTION are three distinct keys; setting one does not fill the
     * others.
     */
    public static final String SHORT_DESC = "shortDesc";

    public static final String ITEM_DESC = "itemDesc";
    public static final String DESCRIPTION = "description";
    public static final String SEASON = "season";
    public static final String SEASON_NAME = "seasonName";
    public static final String CUST_ID = "custId";
    public static final String CHANNEL = "channel";
    public static final String CHANNEL_NAME = "channelName";
    public static final String REVISION = "revision";
    public static final String DOC_STATUS = "docStatus";
    public static final String DOC_VERSION = "docVersion";
    public static final String DOC_REVISION = "docRevision";
    public static final String IS_FOR_REFERENCE = "isForReference";
    public static final String STATUS = "status";
    /**
     * REMARK is singular "remark" while Inspectcheck.REMARKS is "remarks", so code shared between
     * the modules cannot use one constant for both.
     */
    public static final String REMARK = "remark";
    public static final String CAL_COST_ON_QUOTED = "calCostOnQuoted";
    public static final String CAL_COST_ON_CONFIRMED_TO_BUY = "calCostOnConfirmedToBuy";
    public static final String IS_SET = "isSet";
    public static final String SET_ID = "setId";
    public static final String AGENT_ID = "agentId";
    public static final String COUNTRY_OF_DESTINATION = "countryOfDestination";
    public static final String PORT_OF_DISCHARGE = "portOfDischarge";
    public static final String FINAL_DESTINATION = "finalDestination";
    public static final String MARKET = "market";
    public static final String MARKET_NAME = "marketName";
    public static final String BRIEF_ID = "briefId";
    /**
     * Twelve role keys run from BUYER to CATEGORY_MANAGER; each has a companion formed by
     * appending "Value", declared at the end of the interface, for example BUYER "buyer" with
     * BUYER_VALUE "buyerValue".
     */
    public static final String BUYER = "buyer";
    public static final String MERCHANDISER = "merchandiser";
    public static final String INSPECTOR = "inspector";
    public static final String PRODUCT_DEVELOPER = "productDeveloper";
    public static final String DESIGN_STYLIST = "designStylist";
    public static final String ARTWORK_DESIGNER = "artworkDesigner";
    public static final String QA_OFFICER = "qaOfficer";
    public static final String TECHNICAL_DESIGNER = "technicalDesigner";
    public static final String PLANNER = "planner";
    public static final String KEY_ACCOUNTANT = "keyAccountant";
    public static final String SENIOR_MERCHANDISER = "seniorMerchandiser";
    public static final String CATEGORY_MANAGER = "categoryManager";
    /**
     * Its full-lineage key, MERCHANDISE_HIERARCH_FULL_LINEAGE, is declared at the end of the
     * interface with the same text as in Inspectcheck.
     */
    public static final String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
    public static final String DEFAULT_UOM = "defaultUom";
    public static final String DEFAULT_UOM_NAME = "defaultUomName";

    public final static String ALT_SKU_NO = "altSkuNo";
    public final static String IS_DEFAULT = "isDefault";
    public final static String SKU_NO = "skuNo";

    public final static String SIZE_LABEL = "sizeLabel";
    public final static String COLOR_LABEL = "colorLabel";

    /**
     * Its "Value" companion ATTACH_TYPE_ID_VALUE is declared further down beside the image type
     * pair, which uses the same suffix rule.
     */
    public final static String ATTACH_TYPE_ID = "attachTypeId";
    public final static String FILE_ID = "fileId";
    public final static String REF_NO = "refNo";

    public final static String OFFER_PRICE = "offerPrice";
    public final static String INTERNAL_SEQ_NO = "internalSeqNo";
    public final static String CUST_ITEM_NO = "custItemNo";

    /**
     * The keys from OPERATION to PATH and the three integration keys have the same text as the
     * like-named constants in Inspectcheck.
     */
    public final static String OPERATION = "operation";
    public final static String PARENT_ID = "parentId";
    public final static String TRACKING_LEVEL = "trackingLevel";
    public final static String FIELD_ID = "fieldId";
    public final static String REF_VALUE = "refValue";
    public final static String VALUE_BEFORE = "valueBefore";
    public final static String VALUE_AFTER = "valueAfter";
    public final static String PATH = "path";
    
    public final static String INTEGRATION_SOURCE = "integrationSource";
    public final static String INTEGRATION_STATUS = "integrationStatus";
    public final static String INTEGRATION_NOTE = "integrationNote";

    /**
     * These pair with COUNTRY_OF_DESTINATION, PORT_OF_DISCHARGE, FINAL_DESTINATION and
     * DISTRIBUTION_METHOD; the last is declared further down, which interface constants allow.
     */
    public final static String COUNTRY_OF_DESTINATION_NAME = "countryOfDestinationName";
    public final static String PORT_OF_DISCHARGE_NAME = "portOfDischargeName";
    public final static String FINAL_DESTINATION_NAME = "finalDestinationName";
    public final static String DISTRIBUTION_METHOD_NAME = "distributionMethodName";
    public final static String CURRENCY_NAME = "currencyName";

    public final static String ITEM_ID = "itemId";
    public final static String ITEM_ENTITY_NAME = "itemEntityName";
    public final static String ITEM_REVISION = "itemRevision";

    /**
     * Each collection key here has a capitalised entity name near the end that differs only in its
     * first letter, for example ITEM_SKU "itemSku" and ENTITY_NAME_ITEM_SKU "ItemSku".
     */
    public final static String ITEM_ATTACHMENT = "itemAttachment";
    public final static String ITEM_CUST = "itemCust";
    public final static String ITEM_CUST_FINAL_DEST = "itemCustFinalDest";
    public final static String ITEM_IMAGE = "itemImage";
    public final static String ITEM_OTHER = "itemOther";
    public final static String ITEM_SKU = "itemSku";
    public final static String ITEM_SOUR_AGENT = "itemSourAgent";

    /**
     * The custom slots repeat Inspectcheck's pattern and text exactly: custHcl1 to custHcl5 with
     * FullLineage companions, code lists 1 to 7 with Name companions, and seven each of dates,
     * decimals, texts, numbers and memo texts.
     */
    public static final String CUST_HCL1 = "custHcl1";
    public static final String CUST_HCL1_FULL_LINEAGE = "custHcl1FullLineage";
    public static final String CUST_HCL2 = "custHcl2";
    public static final String CUST_HCL2_FULL_LINEAGE = "custHcl2FullLineage";
    public static final String CUST_HCL3 = "custHcl3";
    public static final String CUST_HCL3_FULL_LINEAGE = "custHcl3FullLineage";
    public static final String CUST_HCL4 = "custHcl4";
    public static final String CUST_HCL4_FULL_LINEAGE = "custHcl4FullLineage";
    public static final String CUST_HCL5 = "custHcl5";
    public static final String CUST_HCL5_FULL_LINEAGE = "custHcl5FullLineage";
    public static final String CUST_CODELIST1 = "custCodelist1";
    public static final String CUST_CODELIST1_NAME = "custCodelist1Name";
    public static final String CUST_CODELIST2 = "custCodelist2";
    public static final String CUST_CODELIST2_NAME = "custCodelist2Name";
    public static final String CUST_CODELIST3 = "custCodelist3";
    public static final String CUST_CODELIST3_NAME = "custCodelist3Name";
    /**
     * Code list 5 precedes 4; declaration order has no effect on the values.
     */
    public static final String CUST_CODELIST5 = "custCodelist5";
    public static final String CUST_CODELIST5_NAME = "custCodelist5Name";
    public static final String CUST_CODELIST4 = "custCodelist4";
    public static final String CUST_CODELIST4_NAME = "custCodelist4Name";
    public static final String CUST_CODELIST6 = "custCodelist6";
    public static final String CUST_CODELIST6_NAME = "custCodelist6Name";
    public static final String CUST_CODELIST7 = "custCodelist7";
    public static final String CUST_CODELIST7_NAME = "custCodelist7Name";
    public static final String CUST_DATE1 = "custDate1";
    public static final String CUST_DATE2 = "custDate2";
    public static final String CUST_DATE3 = "custDate3";
    public static final String CUST_DATE4 = "custDate4";
    public static final String CUST_DATE5 = "custDate5";
    public static final String CUST_DATE6 = "custDate6";
    public static final String CUST_DATE7 = "custDate7";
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
    public static final String CUST_NUMBER1 = "custNumber1";
    public static final String CUST_NUMBER2 = "custNumber2";
    public static final String CUST_NUMBER3 = "custNumber3";
    public static final String CUST_NUMBER4 = "custNumber4";
    public static final String CUST_NUMBER5 = "custNumber5";
    public static final String CUST_NUMBER6 = "custNumber6";
    public static final String CUST_NUMBER7 = "custNumber7";
    public static final String CUST_MEMO_TEXT1 = "custMemoText1";
    public static final String CUST_MEMO_TEXT2 = "custMemoText2";
    public static final String CUST_MEMO_TEXT3 = "custMemoText3";
    public static final String CUST_MEMO_TEXT4 = "custMemoText4";
    public static final String CUST_MEMO_TEXT5 = "custMemoText5";
    public static final String CUST_MEMO_TEXT6 = "custMemoText6";
    public static final String CUST_MEMO_TEXT7 = "custMemoText7";
    /**
     * IS_LATEST and ENTITY_VERSION carry the same text as in Inspectcheck.
     */
    public static final String IS_LATEST="isLatest";
    public static final String ENTITY_VERSION="entityVersion";

    public static final String BUSINESS_NAME = "businessName";
    public static final String DISTRIBUTION_METHOD = "distributionMethod";
    public static final String STORE_PACKAGING = "storePackaging";
    /**
     * Colour and size each have an id key and a seq key, separate from COLOR_LABEL and SIZE_LABEL
     * above.
     */
    public static final String COLOR_ID = "colorId";
    public static final String SIZE_ID = "sizeId";
    public static final String COLOR_SEQ = "colorSeq";
    public static final String SIZE_SEQ = "sizeSeq";
    /*
     * All Item Attachments entity
     */
    public static final String ATTACH_TYPE_ID_VALUE="attachTypeIdValue";
    /*
     * All Item Images Entity
     */
    public static final String IMAGE_TYPE_ID="imageTypeId";
    /**
     * Inspectcheck names its image keys imageTypes and imageTypesValue instead, so the strings
     * differ between the modules.
     */
    public static final String IMAGE_TYPE_ID_VALUE="imageTypeIdValue";

    /*
     * All Item Associated Items entity
     */
    public static final String ASSOCIATED_ITEM="associatedItem";
    /**
     * ITEM_STYLE pairs with ITEM_STYLE_NAME below by the "Name" suffix rule.
     */
    public static final String ITEM_STYLE="itemStyle";
    public static final String ITEM_SPEC="itemSpec";
    public static final String MAIN_MATERIAL="mainMaterial";

    public static final String IS_MAIN_ITEM="isMainItem";

    public static final String ITEM_STYLE_NAME="itemStyleName";

    /**
     * ASSOCIATE_ITEM_ID "associateItemId" and ASSOCIATED_ITEM "associatedItem" have different
     * stems, so they are separate keys.
     */
    public static final String ASSOCIATE_ITEM_ID ="associateItemId";
    public static final String PIECES_IN_SET ="piecesInSet";

    public static final String OTHER_TYPE ="otherType";
    public static final String OTHER_NAME ="otherName";
    public static final String COMMENTS ="comments";
    public static final String SPEC_ID ="specId";
    // Entity names
    public static final String ENTITY_NAME_ITEM = "Item";
    /**
     * Ten entity names begin with "Item" on the line above: the seven matching the collection
     * keys, plus Item, AssociatedItem and ItemHistory; AssociatedItem also differs from
     * ASSOCIATED_ITEM only in case.
     */
    public static final String ENTITY_NAME_ITEM_CUST_FINAL_DEST = "ItemCustFinalDest";
    public static final String ENTITY_NAME_ASSOCIATED_ITEM = "AssociatedItem";
    public static final String ENTITY_NAME_ITEM_ATTACHMENT = "ItemAttachment";
    public static final String ENTITY_NAME_ITEM_IMAGE =  "ItemImage";
    public static final String ENTITY_NAME_ITEM_SKU = "ItemSku";
    public static final String ENTITY_NAME_ITEM_HISTORY = "ItemHistory";
    public static final String ENTITY_NAME_ITEM_CUST = "ItemCust";
    public static final String ENTITY_NAME_ITEM_OTHER = "ItemOther";
    public static final String ENTITY_NAME_ITEM_SOUR_AGENT = "ItemSourAgent";

    /**
     * Declares nothing, so it exposes exactly the constants inherited from
     * EntityConstants.DocStatus under this module's name.
     */
    interface DocStatus extends EntityConstants.DocStatus {
    }

    // WF status values
    interface WorkflowStatus {
        /**
         * Fourteen values: final, ten customStatus slots with two-digit suffixes, costing, adopted
         * and concept; Inspectcheck's WorkflowStatus holds only the ten custom slots, so the other
         * four exist only here.
         */
        public static final String FINAL = "final";
        public static final String CUSTOM_STATUS01 = "customStatus01";
        public static final String CUSTOM_STATUS02 = "customStatus02";
        public static final String CUSTOM_STATUS03 = "customStatus03";
        public static final String CUSTOM_STATUS04 = "customStatus04";
        public static final String CUSTOM_STATUS05 = "customStatus05";
        public static final String CUSTOM_STATUS06 = "customStatus06";
        public static final String CUSTOM_STATUS07 = "customStatus07";
        public static final String CUSTOM_STATUS08 = "customStatus08";
        public static final String CUSTOM_STATUS09 = "customStatus09";
        public static final String CUSTOM_STATUS10 = "customStatus10";
        public static final String COSTING = "costing";
        public static final String ADOPTED = "adopted";
        public static final String CONCEPT="concept";
    }

    /**
     * Adds nothing, so Item.EditingStatus.X and EntityConstants.EditingStatus.X name the same
     * field for any constant X declared there.
     */
    interface EditingStatus extends EntityConstants.EditingStatus {
    }

    /**
     * These follow the nested interfaces; placement has no effect. The twelve *_VALUE keys each
     * append "Value" to a role key declared earlier.
     */
    public static final String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
    public static final String ARTWORK_DESIGNER_VALUE ="artworkDesignerValue";
    public static final String BUYER_VALUE ="buyerValue";
    public static final String CATEGORY_MANAGER_VALUE ="categoryManagerValue";
    public static final String DESIGN_STYLIST_VALUE ="designStylistValue";
    public static final String INSPECTOR_VALUE ="inspectorValue";
    public static final String KEY_ACCOUNTANT_VALUE ="keyAccountantValue";
    public static final String MERCHANDISER_VALUE ="merchandiserValue";
    public static final String PLANNER_VALUE ="plannerValue";
    public static final String PRODUCT_DEVELOPER_VALUE ="productDeveloperValue";
    public static final String QA_OFFICER_VALUE ="qaOfficerValue";
    public static final String SENIOR_MERCHANDISER_VALUE ="seniorMerchandiserValue";
    public static final String TECHNICAL_DESIGNER_VALUE ="technicalDesignerValue";
}
