/*
 * Declares the string constants of the inspect-check module: a lowercase module id, camelCase keys
 * for top-level values, child collections and their rows, numbered custom slots, display-name
 * companions, capitalised entity names, and nested interfaces for document, workflow and editing
 * status values. Nothing here runs; the constants matter only where other code compares or looks
 * up by these exact strings. Every value is a compile-time constant, so Java copies it into each
 * class that reads it, and a changed value reaches those classes only when they are recompiled.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Interface fields are implicitly public, static and final, so the written modifiers add nothing,
 * and "public final static" below means the same as "public static final". Many names here, such
 * as ID, also exist in Item with the same text; a class implementing both interfaces must qualify
 * them, because an unqualified field inherited from two interfaces is ambiguous and does not
 * compile.
 */
public interface Inspectcheck {
    /**
     * The module id is all lowercase while ENTITY_NAME_INSPECT_CHECK is "InspectCheck";
     * String.equals is case-sensitive, so the two are never interchangeable.
     */
    public static final String MODULE_ID = "inspectcheck";

    /**
     * ID, VERSION, DOMAIN_ID and the create and update keys carry exactly the same text as the
     * like-named constants in Item, so either interface yields the same string.
     */
    public static final String ID = "id";
    public static final String VERSION = "version";
    public static final String DOMAIN_ID = "domainId";
    public static final String HUB_DOMAIN_ID = "hubDomainId";
    public static final String CREATE_USER = "createUser";
    public static final String UPDATE_USER = "updateUser";
    public static final String EDITING_STATUS = "editingStatus";
    public static final String CREATED_ON = "createdOn";
    public static final String UPDATED_ON = "updatedOn";
    public static final String INSPECT_CHECK_NO = "inspectCheckNo";
    public static final String REVISION = "revision";
    public static final String DOC_STATUS = "docStatus";
    public static final String DOC_VERSION = "docVersion";
    public static final String DOC_REVISION = "docRevision";
    public static final String IS_FOR_REFERENCE = "isForReference";
    public static final String FACTORY_ID = "factoryId";
    public static final String VENDOR_ID = "vendorId";
    public static final String CHECK_LIST_TYPE = "checkListType";
    public static final String CHECK_LIST = "checkList";
    /**
     * REFERENCE_NO "referenceNo" and REF_NO "refNo" further down are different strings, so code
     * matching one key will not find data stored under the other.
     */
    public static final String REFERENCE_NO = "referenceNo";
    public static final String VPO_ID = "vpoId";
    public static final String STATUS = "status";
    public static final String REMARKS = "remarks";
    public static final String OVERALL_STATUS = "overallStatus";
    public static final String COST_TYPE = "costType";
    public static final String CURRENCY = "currency";
    /**
     * CALCULATED_COST, COST and TOTAL_COST are three distinct keys, as are CURRENCY and
     * COST_CURRENCY; nothing here ties their values together.
     */
    public static final String CALCULATED_COST = "calculatedCost";
    public static final String COST = "cost";
    public static final String COST_CURRENCY = "costCurrency";
    public static final String TOTAL_COST = "totalCost";
    public static final String PLAN_START_DATE = "planStartDate";
    public static final String ARRIVAL_DATE = "arrivalDate";
    public static final String EX_FACTORY_DATE = "exFactoryDate";
    public static final String FORWARDER_DATE = "forwarderDate";
    public static final String IN_DC_DATE = "inDcDate";

    public static final String INTERNAL_SEQ_NO = "internalSeqNo";
    public static final String SEQ_NO = "seqNo";

    /**
     * The keys from OPERATION to INTEGRATION_NOTE have the same text as the like-named constants
     * in Item, so code written against either interface reads the same keys.
     */
    public static final String OPERATION = "operation";
    public static final String PARENT_ID = "parentId";
    public static final String TRACKING_LEVEL = "trackingLevel";
    public static final String FIELD_ID = "fieldId";
    public static final String REF_NO = "refNo";
    public static final String VALUE_BEFORE = "valueBefore";
    public static final String VALUE_AFTER = "valueAfter";
    public static final String PATH = "path";
    public static final String INTEGRATION_SOURCE = "integrationSource";
    public static final String INTEGRATION_STATUS = "integrationStatus";
    public static final String INTEGRATION_NOTE = "integrationNote";

    public static final String CURRENCY_NAME = "currencyName";
    public static final String DESCRIPTION = "description";

    public static final String SHORT_DESCRIPTION = "shortDescription";
    public static final String SEASON = "season";
    public static final String SEASON_NAME = "seasonName";
    public static final String REF_VALUE = "refValue";

    public static final String STAGE = "stage";
    public static final String STAGE_NAME = "stageName";

    public static final String VPO_ITEMT_ID = "vpoItemtId";
    public static final String VPO_SHIPMENT_ID = "vpoShipmentId";
    public static final String ITEM_ID = "itemId";
    public static final String ITEM_ENTITY_NAME = "itemEntityName";
    public static final String ITEM_REVISION = "itemRevision";

    /**
     * These collection keys start lowercase while the entity names near the end start with a
     * capital: INSPECT_CHECK_ITEM "inspectCheckItem" and ENTITY_NAME_INSPECT_CHECK_ITEM
     * "InspectCheckItem" differ only in case, and INSPECTION_CHECKLIST_COSTS is plural where its
     * entity name is singular.
     */
    public static final String INSPECTION_CHECKLIST_COSTS = "inspectionChecklistCosts";
    public static final String INSPECT_CHECK_ITEM = "inspectCheckItem";
    public static final String INSPECT_CHECK_ATTACHMENTS = "inspectCheckAttachments";
    public static final String INSPECT_CHECK_IMAGES = "inspectCheckImages";
    public static final String ITEM_CHECK_LIST = "itemCheckList";

    public static final String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
    public static final String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
    /**
     * The custom slots follow a fixed pattern: custHcl1 to custHcl5, each with a FullLineage
     * companion, code lists 1 to 7, each with a Name companion, then seven each of dates,
     * decimals, texts, numbers and memo texts. The number is part of the string, so custDate8, for
     * example, is not defined.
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
     * Code list 5 is declared before 4; the order of interface constants has no effect on their
     * values or on lookups.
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
     * Each *_NAME key below appends "Name" to a base key, for example STATUS "status" with
     * STATUS_NAME "statusName"; the bases of RESULT_NAME and TYPE_NAME are declared after them.
     */
    public static final String STATUS_NAME = "statusName";
    public static final String TYPE_NAME = "typeName";
    public static final String OVERALL_STATUS_NAME = "overallStatusName";
    public static final String RESULT_NAME = "resultName";
    public static final String CHECK_LIST_TYPE_NAME = "checkListTypeName";
    public static final String COST_TYPE_NAME = "costTypeName";
    public static final String COST_CURRENCY_NAME = "costCurrencyName";
    public static final String RESULT = "result";
    public final static String CREATE_USER_NAME = "createUserName";
    public final static String UPDATE_USER_NAME = "updateUserName";
    public final static String LAST_MODIFIED_BY = "lastModifiedBy";
    public final static String LAST_MODIFIED_ON = "lastModifiedOn";

    public static final String INSPECT_CHECK_ID = "inspectCheckId";
    public static final String NOTES = "notes";
    public final static String IS_LATEST="isLatest";
    public final static String ENTITY_VERSION="entityVersion";

    public final static String TYPE="type";
    /**
     * Image and attachment type keys each have a *_VALUE companion; they differ from Item's
     * imageTypeId and attachTypeId, so the two modules cannot share one key for them.
     */
    public final static String IMAGE_TYPES="imageTypes";
    public final static String IMAGE_TYPES_VALUE="imageTypesValue";
    public final static String ATTACHMENT_TYPES="attachmentTypes";
    public final static String ATTACHMENT_TYPES_VALUE="attachmentTypesValue";
    /**
     * File ids and descriptions pair by suffix: fileId with fileDesc for the first slot, then
     * fileId2 with fileDesc2 up to fileId5 with fileDesc5; the first slot carries no "1".
     */
    public static final String FILE_ID="fileId";
    public static final String FILE_ID2="fileId2";
    public static final String FILE_ID3="fileId3";
    public static final String FILE_ID4="fileId4";
    public static final String FILE_ID5="fileId5";

    public static final String FILE_DESC="fileDesc";
    public static final String FILE_DESC2="fileDesc2";
    public static final String FILE_DESC3="fileDesc3";
    public static final String FILE_DESC4="fileDesc4";
    public static final String FILE_DESC5="fileDesc5";

    public static final String ATTACHMENT = "attachment";
    //entity names
    public static final String ENTITY_NAME_INSPECT_CHECK = "InspectCheck";
    /**
     * Seven capitalised entity names run from InspectCheck to ItemCheckList;
     * ENTITY_NAME_ITEM_CHECK_LIST differs from ITEM_CHECK_LIST "itemCheckList" only in its first
     * letter.
     */
    public static final String ENTITY_NAME_INSPECT_CHECK_ITEM = "InspectCheckItem";
    public static final String ENTITY_NAME_INSPECT_CHECK_ATTACHMENT = "InspectCheckAttachment";
    public static final String ENTITY_NAME_INSPECT_CHECK_IMAGE = "InspectCheckImage";
    public static final String ENTITY_NAME_INSPECT_CHECK_HISTORY = "InspectCheckHistory";
    public static final String ENTITY_NAME_INSPECTION_CHECKLIST_COST ="InspectionChecklistCost";
    public static final String ENTITY_NAME_ITEM_CHECK_LIST ="ItemCheckList";

    /**
     * Declares no members, so it exposes exactly the constants inherited from
     * EntityConstants.DocStatus under this module's name; as a member interface it is implicitly
     * public and static.
     */
    interface DocStatus extends EntityConstants.DocStatus {
    }

    /**
     * Holds only ten custom values, customStatus01 to customStatus10 with two-digit suffixes;
     * unlike Item's WorkflowStatus it has no other values and extends nothing.
     */
    interface WorkflowStatus {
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
    }

    /**
     * Like DocStatus, adds nothing, so Inspectcheck.EditingStatus.X and
     * EntityConstants.EditingStatus.X name the same field for any constant X declared there.
     */
    interface EditingStatus extends EntityConstants.EditingStatus {
    }

}
