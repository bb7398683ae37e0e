/*
 * Declares the string keys for a catalog record and its child records: entity type names, property
 * keys for the catalog's own fields, and copies of fields from a linked brief, item and spec. It
 * also declares workflow status codes and editing and document status groups inherited from
 * EntityConstants. Each member is an implicitly public static final String that the compiler
 * inlines into its users, so a changed value reaches a caller only after that caller is
 * recompiled. Many values equal those in Brief, but constant names do not always correspond, so
 * code that spans both modules should compare values, not names.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Carries no behaviour; a class that implements this interface gains the constants unqualified,
 * while other code writes Catalog.NAME.
 */
public interface Catalog {
    /**
     * The seven entity type names all start with "Catalog". Their child collection keys further
     * down are plural and lower-case ("catalogItems"), so neither kind of key can stand in for the
     * other.
     */
    String ENTITY_NAME_CATALOG                  = "Catalog";
    String ENTITY_NAME_CATALOG_SOURCING_AGENT   = "CatalogSourcingAgent";
    String ENTITY_NAME_CATALOG_CUSTOMER         = "CatalogCustomer";
    String ENTITY_NAME_CATALOG_IMAGE            = "CatalogImage";
    String ENTITY_NAME_CATALOG_ATTACHMENT       = "CatalogAttachment";
    String ENTITY_NAME_CATALOG_HISTORY          = "CatalogHistory";
    String ENTITY_NAME_CATALOG_ITEM             = "CatalogItem";

    /**
     * These audit and versioning keys are the same strings as the matching keys in Brief, so one
     * literal identifies the same property name in either module.
     */
    String ID                                           = "id";
    String CREATED_ON                                   = "createdOn";
    String CREATE_USER                                  = "createUser";
    String CREATE_USER_NAME                             = "createUserName";
    String UPDATED_ON                                   = "updatedOn";
    String UPDATE_USER                                  = "updateUser";
    String UPDATE_USER_NAME                             = "updateUserName";
    String ENTITY_VERSION                               = "entityVersion";
    /**
     * CATALOG_ID ("catalogId") and ID ("id") are distinct keys, so a lookup that uses one never
     * finds a value stored under the other.
     */
    String CATALOG_ID                                   = "catalogId";
    String CATALOG_NO                                   = "catalogNo";
    String REVISION                                     = "revision";
    String DOMAIN_ID                                    = "domainId";
    String HUB_DOMAIN_ID                                = "hubDomainId";
    String NOTES                                        = "notes";
    String EXPIRY_DATE                                  = "expiryDate";

    /**
     * BRIEF, ITEM and SPEC are plain lower-case keys. BRIEF has the same value as Brief.MODULE_ID,
     * so comparing Catalog.BRIEF with Brief.MODULE_ID gives true.
     */
    String BRIEF                                        = "brief";
    String ITEM                                         = "item";
    String SPEC                                         = "spec";
    String BUYER                                        = "buyer";
    String BUYER_VALUE                                  = "buyerValue";
    String PLANNER                                      = "planner";
    String PLANNER_VALUE                                = "plannerValue";
    String PRODUCT_DEVELOPER                            = "productDeveloper";
    String PRODUCT_DEVELOPER_VALUE                      = "productDeveloperValue";
    String MERCHANDISER                                 = "merchandiser";
    String MERCHANDISER_VALUE                           = "merchandiserValue";
    String SENIOR_MERCHANDISER                          = "seniorMerchandiser";
    String SENIOR_MERCHANDISER_VALUE                    = "seniorMerchandiserValue";
    String TECHNICAL_DESIGNER                           = "technicalDesigner";
    String TECHNICAL_DESIGNER_VALUE                     = "technicalDesignerValue";
    String ARTWORK_DESIGNER                             = "artworkDesigner";
    String ARTWORK_DESIGNER_VALUE                       = "artworkDesignerValue";
    String DESIGN_STYLIST                               = "designStylist";
    String DESIGN_STYLIST_VALUE                         = "designStylistValue";
    String QA_OFFICER                                   = "qaOfficer";
    String QA_OFFICER_VALUE                             = "qaOfficerValue";
    String INSPECTOR                                    = "inspector";
    String INSPECTOR_VALUE                              = "inspectorValue";
    /**
     * AGENT is a single key here, while the collection key CATALOG_SOURCING_AGENTS further down is
     * a separate string.
     */
    String AGENT                                        = "agent";
    String MERCHANDISE_HIERARCHY                        = "merchandiseHierarchy";

    /**
     * Keys carrying the "brief" prefix are properties of the catalog itself. Only BRIEF_NO has the
     * same value as a Brief constant ("briefNo"); BRIEF_SEASON, BRIEF_STATUS and the last-modified
     * pair have no matching key in Brief.
     */
    String BRIEF_NO                                     = "briefNo";
    String BRIEF_SEASON                                 = "briefSeason";
    String BRIEF_STATUS                                 = "briefStatus";
    String BRIEF_LAST_MODIFIED_BY                       = "briefLastModifiedBy";
    String BRIEF_LAST_MODIFIED_ON                       = "briefLastModifiedOn";
    String REF_NO                                       = "refNo";
    String REF_VALUE                                    = "refValue";
    String DESCRIPTION                                  = "description";
    String SPEC_VERSION                                 = "specVersion";
    String ITEM_ID                                      = "itemId";
    String ITEM_NO                                      = "itemNo";
    String ITEM_DESC                                    = "itemDesc";
    String SHORT_DESC                                   = "shortDesc";
    String TYPE                                         = "type";
    String CHANNEL                                      = "channel";
    String CHANNEL_NAME                                 = "channelName";
    String MARKET                                       = "market";
    String MARKET_NAME                                  = "marketName";
    String SEASON                                       = "season";
    String SEASON_NAME                                  = "seasonName";
    /**
     * YEAR has no counterpart among the Brief constants.
     */
    String YEAR                                         = "year";
    String 	EDITING_STATUS                              = "editingStatus";

    /**
     * Versioning keys shared with Brief by value: docStatus, docVersion, docRevision, isLatest,
     * version, isDefault and parentId.
     */
    String DOC_STATUS                                   =  "docStatus";
    String DOC_VERSION                                  =  "docVersion";
    String DOC_REVISION                                 =  "docRevision";
    String IS_LATEST                                    =  "isLatest";
    String VERSION                                      =  "version";
    String IS_DEFAULT                                   =  "isDefault";
    String PARENT_ID                                    =  "parentId";

    String STATUS                                       =  "status";
    String TRACKING_LEVEL                               =  "trackingLevel";
    String IS_SET                                       =  "isSet";
    String PATH                                         =  "path";
    String ITEM_ENTITY_NAME                             =  "itemEntityName";
    String ITEM_REVISION                                =  "itemRevision";

    /**
     * CATALOG_TYPE and CATALOG_TYPE_NAME follow the same code-and-name pairing as CHANNEL with
     * CHANNEL_NAME: two separate keys, each of which must be written on its own.
     */
    String CATALOG_TYPE                                 = "catalogType";
    String CATALOG_TYPE_NAME                            = "catalogTypeName";
    String CATALOG_NAME                                 = "catalogName";
    String PROGRAM                                      = "program";
    String IS_FOR_REFERENCE                             = "isForReference";

    /**
     * Integration and history keys (valueBefore, valueAfter, operation, internalSeqNo) have the
     * same values as in Brief.
     */
    String INTEGRATION_SOURCE                           = "integrationSource";
    String INTEGRATION_NOTE                             = "integrationNote";
    String INTEGRATION_STATUS                           = "integrationStatus";
    String INTERNAL_SEQ_NO                              = "internalSeqNo";
    String VALUE_AFTER                                  = "valueAfter";
    String VALUE_BEFORE                                 = "valueBefore";
    String OPERATION                                    = "operation";

    /**
     * Unlike in Brief, the custom slots are declared in numeric order. Text, date, number,
     * decimal, memo text and code list each run from 1 to 7, and each code list key is followed by
     * its _NAME partner.
     */
    String CUST_TEXT1                                   = "custText1";
    String CUST_TEXT2                                   = "custText2";
    String CUST_TEXT3                                   = "custText3";
    String CUST_TEXT4                                   = "custText4";
    String CUST_TEXT5                                   = "custText5";
    String CUST_TEXT6                                   = "custText6";
    String CUST_TEXT7                                   = "custText7";
    String CUST_DATE1                                   = "custDate1";
    String CUST_DATE2                                   = "custDate2";
    String CUST_DATE3                                   = "custDate3";
    String CUST_DATE4                                   = "custDate4";
    String CUST_DATE5                                   = "custDate5";
    String CUST_DATE6                                   = "custDate6";
    String CUST_DATE7                                   = "custDate7";
    String CUST_NUMBER1                                 = "custNumber1";
    String CUST_NUMBER2                                 = "custNumber2";
    String CUST_NUMBER3                                 = "custNumber3";
    String CUST_NUMBER4                                 = "custNumber4";
    String CUST_NUMBER5                                 = "custNumber5";
    String CUST_NUMBER6                                 = "custNumber6";
    String CUST_NUMBER7                                 = "custNumber7";
    String CUST_DECIMAL1                                = "custDecimal1";
    String CUST_DECIMAL2                                = "custDecimal2";
    String CUST_DECIMAL3                                = "custDecimal3";
    String CUST_DECIMAL4                                = "custDecimal4";
    String CUST_DECIMAL5                                = "custDecimal5";
    String CUST_DECIMAL6                                = "custDecimal6";
    String CUST_DECIMAL7                                = "custDecimal7";
    String CUST_MEMO_TEXT1                              = "custMemoText1";
    String CUST_MEMO_TEXT2                              = "custMemoText2";
    String CUST_MEMO_TEXT3                              = "custMemoText3";
    String CUST_MEMO_TEXT4                              = "custMemoText4";
    String CUST_MEMO_TEXT5                              = "custMemoText5";
    String CUST_MEMO_TEXT6                              = "custMemoText6";
    String CUST_MEMO_TEXT7                              = "custMemoText7";
    String CUST_CODELIST1                               = "custCodelist1";
    String CUST_CODELIST1_NAME                          = "custCodelist1Name";
    String CUST_CODELIST2                               = "custCodelist2";
    String CUST_CODELIST2_NAME                          = "custCodelist2Name";
    String CUST_CODELIST3                               = "custCodelist3";
    String CUST_CODELIST3_NAME                          = "custCodelist3Name";
    String CUST_CODELIST4                               = "custCodelist4";
    String CUST_CODELIST4_NAME                          = "custCodelist4Name";
    String CUST_CODELIST5                               = "custCodelist5";
    String CUST_CODELIST5_NAME                          = "custCodelist5Name";
    String CUST_CODELIST6                               = "custCodelist6";
    String CUST_CODELIST6_NAME                          = "custCodelist6Name";
    String CUST_CODELIST7                               = "custCodelist7";
    String CUST_CODELIST7_NAME                          = "custCodelist7Name";
    /**
     * Each of the five custHcl slots is followed by a partner key formed by appending
     * "FullLineage" to its value.
     */
    String CUST_HCL1                                    = "custHcl1";
    String CUST_HCL1_FULL_LINEAGE                            = "custHcl1FullLineage";
    String CUST_HCL2                                    = "custHcl2";
    String CUST_HCL2_FULL_LINEAGE                            = "custHcl2FullLineage";
    String CUST_HCL3                                    = "custHcl3";
    String CUST_HCL3_FULL_LINEAGE                            = "custHcl3FullLineage";
    String CUST_HCL4                                    = "custHcl4";
    String CUST_HCL4_FULL_LINEAGE                            = "custHcl4FullLineage";
    String CUST_HCL5                                    = "custHcl5";
    String CUST_HCL5_FULL_LINEAGE                            = "custHcl5FullLineage";
    /**
     * The value is used exactly as written; building it by appending "FullLineage" to
     * MERCHANDISE_HIERARCHY would give a different string, which would not match.
     */
    String MERCHANDISE_HIERARCH_FULL_LINEAGE             = "merchandiseHierarchFullLineage";

    /**
     * The attachment type key is "attachmentType", not Brief's "attachTypeId"; the _VALUE partner
     * key follows the same naming.
     */
    String ATTACHMENT_TYPE                              = "attachmentType";
    String ATTACHMENT_TYPE_VALUE                        = "attachmentTypeValue";


    /**
     * Keys for the child collections are plural and lower-case, unlike Brief's singular
     * "briefAttachment"; CATALOG_EVENT has no matching entity name among the ENTITY_NAME_
     * constants.
     */
    String CATALOG_ATTACHMENTS                          = "catalogAttachments";
    String CATALOG_CUSTOMERS                            = "catalogCustomers";
    String CATALOG_SOURCING_AGENTS                      = "catalogSourcingAgents";
    String CATALOG_EVENT                                = "catalogEvent";
    String CATALOG_ITEMS                                = "catalogItems";

    /**
     * IMAGE_TYPE ("imageType") differs in value from Brief.IMAGE_TYPE_ID ("imageTypeId"), even
     * though both name an image type key in their module.
     */
    String ATTACHMENT                                   = "attachment";
    String CUSTOMER                                     = "customer";
    String CATALOG_IMAGES                               = "catalogImages";
    String IMAGE_TYPE                                   = "imageType";
    String IMAGE_TYPE_VALUE                             = "imageTypeValue";
    String FIELD_ID                                     = "fieldId";
    /**
     * MODULE_ID holds the lower-case module name "catalog" rather than a property key.
     */
    String MODULE_ID                                    = "catalog";

    //Workflow status
    interface WorkflowStatus {
        /**
         * Status codes shared with Brief.WorkflowStatus by value are "new" and customStatus01 to
         * customStatus10. The two-digit padding keeps string order equal to numeric order, so
         * "customStatus10" sorts after "customStatus09".
         */
        String NEW                    = "new";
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
        /**
         * "published" appears only in this status set; Brief.WorkflowStatus declares no such code.
         */
        String PUBLISHED              = "published";
    }

    /**
     * Declares no members of its own, so Catalog.EditingStatus gives exactly the constants of
     * EntityConstants.EditingStatus a catalog-scoped name. It does not clash with the field
     * EDITING_STATUS, because types and fields use separate namespaces.
     */
    interface EditingStatus extends EntityConstants.EditingStatus{}
    /**
     * In the same way, re-exports the EntityConstants.DocStatus constants under a catalog-scoped
     * name without adding any.
     */
    interface DocStatus extends EntityConstants.DocStatus{}
}
