/*
 * Collects the string keys for the project module: its module id, the workflow status values, the
 * field names of the main record and its child lists, and the entity names of those child records.
 * Every member is implicitly public static final, so callers read keys as Project.PROJECT_NO or
 * Project.WorkflowStatus.NEW and never implement the interface. Many keys repeat the literals in
 * Program (id, version, the cust... families, the history fields), so a value read through either
 * interface compares equal to the other. The attachment and image type keys are the exception:
 * they are singular here and plural in Program. Values are compile-time constants and are copied
 * into calling classes, so callers must be recompiled after a value changes.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

public interface Project {

    /**
     * Empty body: Project.EditingStatus.X and Project.DocStatus.X resolve to constants inherited
     * from the matching EntityConstants groups, and a field of the same name added here would hide
     * the inherited one.
     */
    interface EditingStatus extends EntityConstants.EditingStatus {
    }

    interface DocStatus extends EntityConstants.DocStatus {
    }

    /**
     * Fourteen distinct values: four named ones (new, sourcing, intentToBuy, ordered) mixed with
     * customStatus01 to customStatus10; the order of declaration is not numeric and is not a
     * sequence the code enforces.
     */
    interface WorkflowStatus {
        String CUSTOM_STATUS03 = "customStatus03";
        String CUSTOM_STATUS02 = "customStatus02";
        String CUSTOM_STATUS01 = "customStatus01";
        String CUSTOM_STATUS07 = "customStatus07";
        String SOURCING = "sourcing";
        String CUSTOM_STATUS06 = "customStatus06";
        String CUSTOM_STATUS05 = "customStatus05";
        String CUSTOM_STATUS04 = "customStatus04";
        String CUSTOM_STATUS09 = "customStatus09";
        String CUSTOM_STATUS08 = "customStatus08";
        String NEW = "new";
        String ORDERED = "ordered";
        String CUSTOM_STATUS10 = "customStatus10";
        String INTENT_TO_BUY = "intentToBuy";
    }

    /**
     * Lower-case module id "project", distinct from ENTITY_NAME_PROJECT ("Project").
     */
    String MODULE_ID = "project";
    String PROJECT_NO = "projectNo";
    String ID = "id";
    String VERSION = "version";
    String IS_LATEST = "isLatest";
    String DOC_VERSION = "docVersion";
    String DOMAIN_ID = "domainId";
    String INTEGRATION_STATUS = "integrationStatus";
    String INTEGRATION_SOURCE = "integrationSource";
    String INTEGRATION_NOTE = "integrationNote";
    String DOC_REVISION = "docRevision";
    String DOC_STATUS = "docStatus";
    String ENTITY_VERSION = "entityVersion";
    String CREATE_USER = "createUser";
    String CREATE_USER_NAME = "createUserName";
    String EDITING_STATUS = "editingStatus";
    String CREATED_ON = "createdOn";
    String UPDATE_USER = "updateUser";
    String UPDATE_USER_NAME = "updateUserName";
    String UPDATED_ON = "updatedOn";
    String HUB_DOMAIN_ID = "hubDomainId";
    String TRACKING_LEVEL = "trackingLevel";
    /**
     * The numbered cust... families run from 1 to 7 with the same literals as in Program; each
     * codelist key has a ...Name partner, and each hcl key, numbered only 1 to 5, has a
     * ...FullLineage partner.
     */
    String CUST_CODELIST1 = "custCodelist1";
    String CUST_CODELIST1_NAME = "custCodelist1Name";
    String CUST_CODELIST2 = "custCodelist2";
    String CUST_CODELIST2_NAME = "custCodelist2Name";
    String CUST_CODELIST3 = "custCodelist3";
    String CUST_CODELIST3_NAME = "custCodelist3Name";
    String CUST_CODELIST4 = "custCodelist4";
    String CUST_CODELIST4_NAME = "custCodelist4Name";
    String CUST_CODELIST5 = "custCodelist5";
    String CUST_CODELIST5_NAME = "custCodelist5Name";
    String CUST_CODELIST6 = "custCodelist6";
    String CUST_CODELIST6_NAME = "custCodelist6Name";
    String CUST_CODELIST7 = "custCodelist7";
    String CUST_CODELIST7_NAME = "custCodelist7Name";
    String CUST_NUMBER1 = "custNumber1";
    String CUST_NUMBER2 = "custNumber2";
    String CUST_NUMBER3 = "custNumber3";
    String CUST_NUMBER4 = "custNumber4";
    String CUST_NUMBER5 = "custNumber5";
    String CUST_NUMBER6 = "custNumber6";
    String CUST_NUMBER7 = "custNumber7";
    String CUST_HCL1 = "custHcl1";
    String CUST_HCL1_FULL_LINEAGE = "custHcl1FullLineage";
    String CUST_HCL2 = "custHcl2";
    String CUST_HCL2_FULL_LINEAGE = "custHcl2FullLineage";
    String CUST_HCL3 = "custHcl3";
    String CUST_HCL3_FULL_LINEAGE = "custHcl3FullLineage";
    String CUST_HCL4 = "custHcl4";
    String CUST_HCL4_FULL_LINEAGE = "custHcl4FullLineage";
    String CUST_HCL5 = "custHcl5";
    String CUST_HCL5_FULL_LINEAGE = "custHcl5FullLineage";
    String CUST_DATE1 = "custDate1";
    String CUST_DATE2 = "custDate2";
    String CUST_DATE3 = "custDate3";
    String CUST_DATE4 = "custDate4";
    String CUST_DATE5 = "custDate5";
    String CUST_DATE6 = "custDate6";
    String CUST_DATE7 = "custDate7";
    String CUST_DECIMAL1 = "custDecimal1";
    String CUST_DECIMAL2 = "custDecimal2";
    String CUST_DECIMAL3 = "custDecimal3";
    String CUST_DECIMAL4 = "custDecimal4";
    String CUST_DECIMAL5 = "custDecimal5";
    String CUST_DECIMAL6 = "custDecimal6";
    String CUST_DECIMAL7 = "custDecimal7";
    String CUST_TEXT1 = "custText1";
    String CUST_TEXT2 = "custText2";
    String CUST_TEXT3 = "custText3";
    String CUST_TEXT4 = "custText4";
    String CUST_TEXT5 = "custText5";
    String CUST_TEXT6 = "custText6";
    String CUST_TEXT7 = "custText7";
    String CUST_MEMO_TEXT1 = "custMemoText1";
    String CUST_MEMO_TEXT2 = "custMemoText2";
    String CUST_MEMO_TEXT3 = "custMemoText3";
    String CUST_MEMO_TEXT4 = "custMemoText4";
    String CUST_MEMO_TEXT5 = "custMemoText5";
    String CUST_MEMO_TEXT6 = "custMemoText6";
    String CUST_MEMO_TEXT7 = "custMemoText7";

    /**
     * Seven capitalised entity names, one for the main record and six for related records; three
     * of the related names (image, attachment, history) follow the same pattern as Program's but
     * carry the "Project" prefix, so they are different strings.
     */
    String ENTITY_NAME_PROJECT = "Project";
    String ENTITY_NAME_PROJECT_IMAGE = "ProjectImage";
    String ENTITY_NAME_PROJECT_ITEM = "ProjectItem";
    String ENTITY_NAME_PROJECT_ATTACHMENT = "ProjectAttachment";
    String ENTITY_NAME_PROJECT_SOURCING_AGENT = "ProjectSourcingAgent";
    String ENTITY_NAME_PROJECT_CUSTOMER = "ProjectCustomer";
    String ENTITY_NAME_PROJECT_HISTORY = "ProjectHistory";

    /**
     * Holds the same literals as the same-named keys in Program, which also has CONDITION and
     * PRIORITY; this interface has neither.
     */
    String FIELD_ID = "fieldId";
    String TYPE = "type";
    String OPERATION = "operation";
    String VALUE_BEFORE = "valueBefore";
    String VALUE_AFTER = "valueAfter";
    String INTERNAL_SEQ_NO = "internalSeqNo";
    String STATUS = "status";

    /**
     * Reference fields come in pairs of a key and a ...Name key (season, financialYear,
     * projectType, channel, currency); PROGRAM has no ...Name partner.
     */
    String SEASON = "season";
    String SEASON_NAME = "seasonName";
    String FINANCIAL_YEAR = "financialYear";
    String FINANCIAL_YEAR_NAME = "financialYearName";
    /**
     * Its value "program" equals Program.MODULE_ID.
     */
    String PROGRAM = "program";
    String PROJECT_ID = "projectId";
    String PROJECT_NAME = "projectName";
    String PROJECT_TYPE = "projectType";
    String PROJECT_TYPE_NAME = "projectTypeName";
    String CHANNEL = "channel";
    String CHANNEL_NAME = "channelName";
    String CURRENCY = "currency";
    String CURRENCY_NAME = "currencyName";
    String DESCRIPTION = "description";

    /**
     * The key for the customer child list; CUSTOMER, MARKET and MARKET_NAME below are the field
     * keys of each entry.
     */
    String PROJECT_CUSTOMERS = "projectCustomers";
    String CUSTOMER = "customer";
    String MARKET = "market";
    String MARKET_NAME = "marketName";

    /**
     * The key for the item child list; ITEM_ID, ITEM_REVISION and ITEM_ENTITY_NAME hold the same
     * literals as in Program.
     */
    String PROJECT_ITEMS = "projectItems";
    String ITEM = "item";
    String ITEM_ID = "itemId";
    String ITEM_REVISION = "itemRevision";
    String ITEM_ENTITY_NAME = "itemEntityName";
    String QTY = "qty";

    /**
     * The lineage key is spelled "merchandiseHierarchFullLineage" and must be matched as written,
     * not as "merchandiseHierarchy" plus a suffix.
     */
    String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
    String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";

    String STARTING_PERIOD = "startingPeriod";
    String STARTING_PERIOD_NAME = "startingPeriodName";
    String PROJECT_EVENT = "projectEvent";
    String BRIEF = "brief";

    /**
     * Six target keys and five rollup keys: each rollup key mirrors a target key of the same
     * suffix, and targetAmount is the only target with no rollup partner.
     */
    String TARGET_OTB_QTY = "targetOTBQty";
    String TARGET_AMOUNT = "targetAmount";
    String TARGET_OTB_BUDGET = "targetOTBBudget";
    String TARGET_AVERAGE_ELC = "targetAverageELC";
    String TARGET_AVERAGE_UNIT_COST = "targetAverageUnitCost";
    String TARGET_AVERAGE_MARGIN = "targetAverageMargin";
    String ROLLUP_OTB_QTY = "rollupOTBQty";
    String ROLLUP_OTB_BUDGET = "rollupOTBBudget";
    String ROLLUP_AVERAGE_ELC = "rollupAverageELC";
    String ROLLUP_AVERAGE_UNIT_COST = "rollupAverageUnitCost";
    String ROLLUP_AVERAGE_MARGIN = "rollupAverageMargin";

    /**
     * Uses the singular "imageType" and "imageTypeValue", where Program has "imageTypes" and
     * "imageTypesValue".
     */
    String PROJECT_IMAGES = "projectImages";
    String IMAGE_TYPE = "imageType";
    String IMAGE_TYPE_VALUE = "imageTypeValue";
    String IS_DEFAULT = "isDefault";

    /**
     * Uses the singular "attachmentType" and "attachmentTypeValue", where Program uses the plural;
     * ATTACHMENT, IS_FOR_REFERENCE and REVISION hold the same literals in both interfaces.
     */
    String PROJECT_ATTACHMENTS = "projectAttachments";
    String IS_FOR_REFERENCE = "isForReference";
    String ATTACHMENT = "attachment";
    String ATTACHMENT_TYPE = "attachmentType";
    String ATTACHMENT_TYPE_VALUE = "attachmentTypeValue";
    String REVISION = "revision";

    String NOTES = "notes";
    String COST_SHEET = "costSheet";
    String QUOTATION = "quotation";
    String NO_OF_COLORS = "noOfColors";
    String NO_OF_SIZES = "noOfSizes";
    String SPEC = "spec";

    String PROJECTED_AMOUNT = "projectedAmount";

    /**
     * The key for the sourcing agent child list, whose entries hold their agent under AGENT.
     */
    String PROJECT_SOURCING_AGENTS = "projectSourcingAgents";
    String AGENT = "agent";

    /**
     * These five keys hold the same literals as Program's REF_NO, REF_VALUE, PARENT_ID, PATH and
     * SHORT_DESC.
     */
    String REF_NO = "refNo";
    String REF_VALUE = "refValue";
    String PARENT_ID = "parentId";
    String PATH = "path";
    String SHORT_DESC = "shortDesc";

    /**
     * Ten role keys, each paired with a ...Value key made by appending "Value" to the role key;
     * for example, "qaOfficer" pairs with "qaOfficerValue".
     */
    String INSPECTOR = "inspector";
    String INSPECTOR_VALUE = "inspectorValue";
    String PLANNER = "planner";
    String PLANNER_VALUE = "plannerValue";
    String MERCHANDISER = "merchandiser";
    String MERCHANDISER_VALUE = "merchandiserValue";
    String SENIOR_MERCHANDISER = "seniorMerchandiser";
    String SENIOR_MERCHANDISER_VALUE = "seniorMerchandiserValue";
    String DESIGN_STYLIST = "designStylist";
    String DESIGN_STYLIST_VALUE = "designStylistValue";
    String BUYER = "buyer";
    String BUYER_VALUE = "buyerValue";
    String PRODUCT_DEVELOPER = "productDeveloper";
    String PRODUCT_DEVELOPER_VALUE = "productDeveloperValue";
    String ARTWORK_DESIGNER = "artworkDesigner";
    String ARTWORK_DESIGNER_VALUE = "artworkDesignerValue";
    String TECHNICAL_DESIGNER = "technicalDesigner";
    String TECHNICAL_DESIGNER_VALUE = "technicalDesignerValue";
    String QA_OFFICER = "qaOfficer";
    String QA_OFFICER_VALUE = "qaOfficerValue";

}
