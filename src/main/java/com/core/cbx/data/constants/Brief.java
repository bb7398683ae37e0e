/*
 * Declares the string keys that code passes when it reads or writes a brief record and its child
 * records: entity type names, property names, workflow status codes, and editing and document
 * status groups inherited from EntityConstants. Every member is a compile-time String constant,
 * implicitly public, static and final because it sits in an interface, so the compiler copies each
 * value into every class that uses it. Changing a value therefore takes effect in a caller only
 * after that caller is recompiled. Lookups match on the exact string, so callers should use these
 * constants rather than retype the keys.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Holds no behaviour; a class that implements this interface can use the constants unqualified,
 * while other code refers to them as Brief.NAME.
 */
public interface Brief {
    /**
     * Entity type names start with an upper-case letter, unlike the camelCase property keys below,
     * and the six child names each start with the parent name "Brief".
     */
    String ENTITY_NAME_BRIEF            = "Brief";
    String ENTITY_NAME_BRIEF_IMAGE      = "BriefImage";
    String ENTITY_NAME_BRIEF_CUST       = "BriefCust";
    String ENTITY_NAME_BRIEF_VENDOR     = "BriefVendor";
    String ENTITY_NAME_BRIEF_ATTACHMENT = "BriefAttachment";
    String ENTITY_NAME_BRIEF_SOUR_AGENT = "BriefSourAgent";
    String ENTITY_NAME_BRIEF_HISTORY    = "BriefHistory";

    /**
     * The audit and versioning keys from here to ENTITY_VERSION use the same strings as the
     * matching keys in Catalog, so code handling both modules can share these literal values even
     * though it compiles against two interfaces.
     */
    String ID                               = "id";
    String FF_DUE_DATE                      = "ffDueDate";
    String CREATED_ON                       = "createdOn";
    String CREATE_USER                      = "createUser";
    String CREATE_USER_NAME                 = "createUserName";
    String UPDATED_ON                       = "updatedOn";
    String UPDATE_USER                      = "updateUser";
    String UPDATE_USER_NAME                 = "updateUserName";
    String ENTITY_VERSION                   = "entityVersion";
    /**
     * BRIEF_ID and ID are different strings ("briefId" against "id"), so a lookup that uses one
     * cannot find a value stored under the other.
     */
    String BRIEF_ID                         = "briefId";
    String BRIEF_NO                         = "briefNo";
    String REVISION                         = "revision";
    String DOMAIN_ID                        = "domainId";
    String HUB_DOMAIN_ID                    = "hubDomainId";
    String SHORT_DESC                       = "shortDesc";
    String DESCRIPTION                      = "description";
    String DC_DUE_DATE                      = "dcDueDate";
    String SPEC_VERSION                     = "specVersion";

    /**
     * Property keys for the child collections are singular and prefixed with "brief"
     * ("briefAttachment", "briefVendor"). Each is a different string from the matching
     * ENTITY_NAME_ constant, which starts with an upper-case letter ("BriefAttachment"), so the
     * two kinds of key cannot replace each other.
     */
    String BRIEF_ATTACHMENT                 = "briefAttachment";
    String BRIEF_IMAGE                      = "briefImage";
    String BRIEF_SOUR_AGENT                 = "briefSourAgent";
    String BRIEF_VENDOR                     = "briefVendor";
    /**
     * The custom slots are declared in no numeric order, but checked one by one the set is
     * complete: custText, custDate, custNumber, custDecimal, custMemoText and custCodelist each
     * run from 1 to 7, and custHcl runs from 1 to 5.
     */
    String CUST_DECIMAL7                    = "custDecimal7";
    String CUST_ID                          = "custId";
    String DOC_STATUS                       = "docStatus";
    String EDITING_STATUS                   = "editingStatus";
    String INSPECTOR                        = "inspector";
    String INSTRUCTIONS                     = "instructions";
    String INTEGRATION_STATUS               = "integrationStatus";
    String IS_DEFAULT                       = "isDefault";
    String IS_DEFAULT_ITEM                  = "isDefaultItem";
    String IS_LATEST                        = "isLatest";
    /**
     * ITEM_ENTITY_NAME, ITEM_ID and ITEM_REVISION are three separate keys, so a reference to an
     * item spread over these properties has to be read or written through all three.
     */
    String ITEM_ENTITY_NAME                 = "itemEntityName";
    String ITEM_ID                          = "itemId";
    String ITEM_REVISION                    = "itemRevision";
    String MERCHANDISER                     = "merchandiser";
    String PLAN_MARKET                      = "planMarket";
    String PROCESSING_NAME                  = "processingName";
    String STATUS_NAME                      = "statusName";
    String STOCK_DATE                       = "stockDate";
    String TARGET_CURRENCY_NAME             = "targetCurrencyName";
    String EST_MARGIN                       = "estMargin";
    String SPEC_ID                          = "specId";
    String ELC_CURRENCY_NAME                = "elcCurrencyName";
    String EST_PACK_TYPE                    = "estPackType";
    String EST_PLAN_DURATION                = "estPlanDuration";
    String AGENT_ID                         = "agentId";
    String CUST_DATE2                       = "custDate2";
    String CUST_DATE1                       = "custDate1";
    String CUST_TEXT7                       = "custText7";
    String EST_NO_OF_CARTON                 = "estNoOfCarton";
    String CUST_MEMO_TEXT2                  = "custMemoText2";
    String CUST_HCL1                        = "custHcl1";
    String VENDOR_ID                        = "vendorId";
    String ITEM_NO                          = "itemNo";
    String BUYER                            = "buyer";
    String CUST_TEXT3                       = "custText3";
    String TRACKING_LEVEL                   = "trackingLevel";
    String CHANNEL_NAME                     = "channelName";
    /**
     * Several people fields come in pairs, such as TECHNICAL_DESIGNER with
     * TECHNICAL_DESIGNER_VALUE; each half is its own key, so setting one leaves the other
     * unchanged.
     */
    String TECHNICAL_DESIGNER_VALUE         = "technicalDesignerValue";
    String CUST_TEXT5                       = "custText5";
    String CUST_TEXT4                       = "custText4";
    String EST_NO_OF_UNIT_PER_CARTON        = "estNoOfUnitPerCarton";
    String TECHNICAL_DESIGNER               = "technicalDesigner";
    String CUST_NUMBER3                     = "custNumber3";
    String DESIGN_STYLIST                   = "designStylist";
    String PLANNER                          = "planner";
    String ELC_CURRENCY                     = "elcCurrency";
    String DESIGN_STYLIST_VALUE             = "designStylistValue";
    /**
     * A coded field and its _NAME partner ("custCodelist4" and "custCodelist4Name") are distinct
     * keys, and the same pattern holds for CHANNEL, MARKET, SEASON, TARGET_CURRENCY, ELC_CURRENCY,
     * TARGET_DEL_TERM and EST_PACK_TYPE.
     */
    String CUST_CODELIST4_NAME              = "custCodelist4Name";
    String STATUS                           = "status";
    String CUST_CODELIST3_NAME              = "custCodelist3Name";
    String CUST_CODELIST5_NAME              = "custCodelist5Name";
    String CUST_CODELIST6_NAME              = "custCodelist6Name";
    String CUST_CODELIST7_NAME              = "custCodelist7Name";
    String EST_TAX_RATE                     = "estTaxRate";
    String BRIEF_CUST                       = "briefCust";
    String MERCHANDISE_HIERARCHY            = "merchandiseHierarchy";
    String CUST_NUMBER6                     = "custNumber6";
    String CUST_MEMO_TEXT7                  = "custMemoText7";
    String EST_INITIAL_ORDER_QTY            = "estInitialOrderQty";
    String TARGET_CURRENCY                  = "targetCurrency";
    String CHANNEL                          = "channel";
    String CUST_HCL5                        = "custHcl5";
    String BUYER_VALUE                      = "buyerValue";
    String CUST_CODELIST3                   = "custCodelist3";
    String TARGET_DEL_TERM_NAME             = "targetDelTermName";
    String IMAGE_TYPE_ID                    = "imageTypeId";
    String INTEGRATION_SOURCE               = "integrationSource";
    String REF_VALUE                        = "refValue";
    String VALUE_AFTER                      = "valueAfter";
    String SEASON_NAME                      = "seasonName";
    String VALUE_BEFORE                     = "valueBefore";
    String CUST_NUMBER2                     = "custNumber2";
    String EST_TOTAL_PLAN_QTY               = "estTotalPlanQty";
    String CUST_MEMO_TEXT1                  = "custMemoText1";
    String MERCHANDISER_VALUE               = "merchandiserValue";
    String PROCESSING                       = "processing";
    String TARGET_OFFER_PRICE               = "targetOfferPrice";
    String CUST_DECIMAL2                    = "custDecimal2";
    String CUST_DECIMAL1                    = "custDecimal1";
    String NEW_ITEM_LABEL                   = "newItemLabel";
    String CUST_TEXT1                       = "custText1";
    String TRACK_STATUS                     = "trackStatus";
    String PRODUCT_DEVELOPER_VALUE          = "productDeveloperValue";
    String CUST_CODELIST1_NAME              = "custCodelist1Name";
    String CUST_NUMBER7                     = "custNumber7";
    /**
     * Each custHcl slot has its own FULL_LINEAGE partner key, formed by appending "FullLineage"
     * ("custHcl1" becomes "custHcl1FullLineage").
     */
    String CUST_HCL1_FULL_LINEAGE           = "custHcl1FullLineage";
    String IS_SET                           = "isSet";
    String REMARKS                          = "remarks";
    String EX_RATE                          = "exRate";
    String CUST_HCL3                        = "custHcl3";
    String REF_NO                           = "refNo";
    String CUST_CODELIST6                   = "custCodelist6";
    String SEASON                           = "season";
    String PARENT_ID                        = "parentId";
    String CUST_MEMO_TEXT4                  = "custMemoText4";
    String CUST_HCL5_FULL_LINEAGE           = "custHcl5FullLineage";
    String FILE_ID                          = "fileId";
    String CUST_MEMO_TEXT3                  = "custMemoText3";
    String PATH                             = "path";
    String TARGET_DEL_TERM                  = "targetDelTerm";
    String ARTWORK_DESIGNER                 = "artworkDesigner";
    String DOC_REVISION                     = "docRevision";
    String CUST_DECIMAL6                    = "custDecimal6";
    String TARGET_UNIT_COST                 = "targetUnitCost";
    String CUST_DATE5                       = "custDate5";
    String IS_FOR_REFERENCE                 = "isForReference";
    String EST_SELL_PRICE_EXC               = "estSellPriceExc";
    String EST_PACK_TYPE_NAME               = "estPackTypeName";
    String DOC_VERSION                      = "docVersion";
    String CUST_NUMBER5                     = "custNumber5";
    String CUST_NUMBER4                     = "custNumber4";
    String CUST_CODELIST7                   = "custCodelist7";
    String ITEM_DESC                        = "itemDesc";
    String CUST_MEMO_TEXT5                  = "custMemoText5";
    String CUST_DATE4                       = "custDate4";
    /**
     * MODULE_ID breaks the naming pattern: its value is the lower-case module name "brief" rather
     * than a property key. It is also the same string as Catalog.BRIEF, so the two constants
     * compare equal.
     */
    String MODULE_ID                        = "brief";
    String VERSION                          = "version";
    String CUST_DATE3                       = "custDate3";
    String CUST_DATE7                       = "custDate7";
    String CUST_HCL2                        = "custHcl2";
    String OPERATION                        = "operation";
    String SHIP_DATE                        = "shipDate";
    String MARKET                           = "market";
    String CUST_CODELIST2                   = "custCodelist2";
    String CUST_MEMO_TEXT6                  = "custMemoText6";
    String MARKET_NAME                      = "marketName";
    String CUST_DECIMAL4                    = "custDecimal4";
    /**
     * The attachment type key here is "attachTypeId", while Catalog uses "attachmentType" for its
     * constant ATTACHMENT_TYPE; the constant names across the two modules do not line up, so match
     * on the value rather than on the name.
     */
    String ATTACH_TYPE_ID                   = "attachTypeId";
    String CUST_CODELIST2_NAME              = "custCodelist2Name";
    String CUST_CODELIST1                   = "custCodelist1";
    String CUST_TEXT2                       = "custText2";
    String SENIOR_MERCHANDISER              = "seniorMerchandiser";
    String CUST_HCL4                        = "custHcl4";
    String QA_OFFICER_VALUE                 = "qaOfficerValue";
    String CUST_HCL3_FULL_LINEAGE           = "custHcl3FullLineage";
    String EST_SELL_PRICE_INC               = "estSellPriceInc";
    String CUST_DECIMAL5                    = "custDecimal5";
    String FIELD_ID                         = "fieldId";
    String PRODUCT_DEVELOPER                = "productDeveloper";
    String CUST_DECIMAL3                    = "custDecimal3";
    String SHIP_BEFORE_DATE                 = "shipBeforeDate";
    String CUST_HCL4_FULL_LINEAGE           = "custHcl4FullLineage";
    String INTEGRATION_NOTE                 = "integrationNote";
    String CUST_CODELIST5                   = "custCodelist5";
    String EST_LANDED_COST                  = "estLandedCost";
    String SPEC_SUMMARY                     = "specSummary";
    String CUST_DATE6                       = "custDate6";
    String TYPE                             = "type";
    String INTERNAL_SEQ_NO                  = "internalSeqNo";
    String CUST_TEXT6                       = "custText6";
    String ARTWORK_DESIGNER_VALUE           = "artworkDesignerValue";
    String SENIOR_MERCHANDISER_VALUE        = "seniorMerchandiserValue";
    String APPLIED_SPECIFICATION            = "appliedSpecification";
    /**
     * The value is taken as written; its stem differs from the stem of MERCHANDISE_HIERARCHY
     * ("merchandiseHierarchy"), so the constant must be used as it stands and not rebuilt by
     * appending "FullLineage" to that other key.
     */
    String MERCHANDISE_HIERARCH_FULL_LINEAGE  = "merchandiseHierarchFullLineage";
    String IMAGE_TYPE_ID_VALUE              = "imageTypeIdValue";
    String QA_OFFICER                       = "qaOfficer";
    String CUST_CODELIST4                   = "custCodelist4";
    String PLAN_DESTINATION                 = "planDestination";
    String ATTACH_TYPE_ID_VALUE             = "attachTypeIdValue";
    String CUST_HCL2_FULL_LINEAGE           = "custHcl2FullLineage";
    String PLANNER_VALUE                    = "plannerValue";
    String CUST_NUMBER1                     = "custNumber1";
    String INSPECTOR_VALUE                  = "inspectorValue";


    //Workflow status
    interface WorkflowStatus {
        /**
         * Workflow status codes are plain strings. Because the ten custom slots are padded to two
         * digits, string order matches numeric order: "customStatus09" sorts before
         * "customStatus10", because the character '0' sorts before '1'.
         */
        String SOURCING               = "sourcing";
        /**
         * "new" and the ten custom codes also appear in Catalog.WorkflowStatus with identical
         * values, whereas "sourcing", "shortlisted" and "confirmedToBuy" are declared only here.
         */
        String NEW                    = "new";
        String SHORTLISTED            = "shortlisted";
        String CONFIRMED_TO_BUY       = "confirmedToBuy";
        String CUSTOM_STATUS01        = "customStatus01";
        String CUSTOM_STATUS02        = "customStatus02";
        String CUSTOM_STATUS03        = "customStatus03";
        String CUSTOM_STATUS04        = "customStatus04";
        String CUSTOM_STATUS05        = "customStatus05";
        String CUSTOM_STATUS06        = "customStatus06";
        String CUSTOM_STATUS07        = "customStatus07";
        String CUSTOM_STATUS08        = "customStatus08";
        String CUSTOM_STATUS09        = "customStatus09";
        String CUSTOM_STATUS10        = "customStatus10";
    }

    /**
     * Adds no members of its own, so Brief.EditingStatus exposes exactly the constants of
     * EntityConstants.EditingStatus under a brief-scoped name. The type name does not clash with
     * the field EDITING_STATUS, because Java keeps type names and field names apart.
     */
    interface EditingStatus extends EntityConstants.EditingStatus{}
    /**
     * Gives the inherited EntityConstants.DocStatus constants a brief-scoped name in the same way;
     * DocStatus as a type and DOC_STATUS as a field live in different namespaces.
     */
    interface DocStatus extends EntityConstants.DocStatus{}
}
