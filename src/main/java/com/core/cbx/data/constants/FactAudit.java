/*
 * Constant string keys for the factory-audit module: entity names, field keys, custom-field keys
 * and ten workflow status codes, with editing and document status codes inherited from
 * EntityConstants. An interface field is implicitly public, static and final, and every field here
 * is a String literal, so each is a compile-time constant that Java copies into the classes that
 * use it. Changing a value therefore means recompiling every referencing class, or old copies of
 * the string stay in use. No field holds state and no call order applies.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Constants For the Module factAudit
 *
 */
public interface FactAudit {


    /**
     * Constants For Entity names
     */
    String ENTITY_NAME_FACTORY_AUDIT_RESULT_SUMMARY = "FactoryAuditResultSummary";
    /**
     * Entity names are capitalised, while field keys further down are camelCase. The entity name
     * "FactAudit" and MODULE_ID "factAudit" differ only by case, so a case-sensitive comparison
     * such as String.equals treats them as different strings.
     */
    String ENTITY_NAME_FACT_AUDIT_IMAGE = "FactAuditImage";
    String ENTITY_NAME_FACT_AUDIT_ATTACHMENT = "FactAuditAttachment";
    String ENTITY_NAME_FACTORY_AUDIT_REQUIREMENT = "FactoryAuditRequirement";
    String ENTITY_NAME_FACT_AUDIT_HISTORY = "FactAuditHistory";
    String ENTITY_NAME_FACTORY_AUDIT_RESULT_LABEL = "FactoryAuditResultLabel";
    String ENTITY_NAME_FACT_AUDIT = "FactAudit";
    String ENTITY_NAME_FACTORY_AUDIT_COST = "FactoryAuditCost";

    /**
     * Constants For Fields
     */
    String ID = "id";
    /**
     * Field keys are not sorted. Most values are the constant name in camelCase, so ID maps to
     * "id" and SECTION_SEQ_NO maps to "sectionSeqNo". Search by value as well as by name before
     * adding a key, to avoid declaring the same string twice.
     */
    String TYPE = "type";
    String OPERATION = "operation";
    String FACTORY_AUDIT_TEMPLATE_ID = "factoryAuditTemplateId";
    String TOTAL_COST = "totalCost";
    String SECTION_SEQ_NO = "sectionSeqNo";
    String AUDITOR = "auditor";
    /**
     * Result slots are numbered 1 to 10, and each slot has three keys: a value key (RESULT4 =
     * "result4"), a label key (RESULT4_LABEL) and an availability key (IS_RESULT4_AVAILABLE). They
     * are scattered through the list, so adding or removing a slot means touching all three keys.
     */
    String IS_RESULT4_AVAILABLE = "isResult4Available";
    String HUB_DOMAIN_ID = "hubDomainId";
    String FILE_ID = "fileId";
    String CURRENCY_NAME = "currencyName";
    String AUDIT_DATE = "auditDate";
    String SECTION_NAME = "sectionName";
    String REF_VALUE = "refValue";
    String EXPIRY_DATE = "expiryDate";
    String RESULT7 = "result7";
    String IS_RESULT8_AVAILABLE = "isResult8Available";
    String RESULT8 = "result8";
    String RESULT6 = "result6";
    String RESULT9_LABEL = "result9Label";
    String INTEGRATION_SOURCE = "integrationSource";
    String RESULT10_LABEL = "result10Label";
    String ATTACH_EXPIRY_DATE = "attachExpiryDate";
    String IS_RESULT5_AVAILABLE = "isResult5Available";
    String RESULT4_LABEL = "result4Label";
    String IS_RESULT6_AVAILABLE = "isResult6Available";
    String CALCULATED_COST = "calculatedCost";
    String RESULT10 = "result10";
    String UPDATE_USER_NAME = "updateUserName";
    String INTERNAL_SEQ_NO = "internalSeqNo";
    String TRACKING_LEVEL = "trackingLevel";
    String IS_RESULT10_AVAILABLE = "isResult10Available";
    String RESULT3_LABEL = "result3Label";
    String RESULT2 = "result2";
    String FIELD_ID = "fieldId";
    String IS_RESULT7_AVAILABLE = "isResult7Available";
    String RESULT5_LABEL = "result5Label";
    String RESULT9 = "result9";
    String RESULT5 = "result5";
    String AUDIT_SUMMARY = "auditSummary";
    String DUE_DATE = "dueDate";
    String VERSION = "version";
    String RESULT7_LABEL = "result7Label";
    String RESULT8_LABEL = "result8Label";
    String IS_RESULT9_AVAILABLE = "isResult9Available";
    String RESULT2_LABEL = "result2Label";
    String INTEGRATION_STATUS = "integrationStatus";
    String IS_FOR_REFERENCE = "isForReference";
    String REPORT_DATE = "reportDate";
    String IMAGE_TYPE = "imageType";
    String RESULT1_LABEL = "result1Label";
    String IS_LATEST = "isLatest";
    String INSTRUCTIONS = "instructions";
    String CORRECTIVE_ACTION = "correctiveAction";
    String RESULT3 = "result3";
    String ITEM_ENTITY_NAME = "itemEntityName";
    String ITEM_ID = "itemId";
    String AUDIT_RESULT_NAME = "auditResultName";
    String STATUS = "status";
    String ITEM_REVISION = "itemRevision";
    String RESULT1 = "result1";
    String COST = "cost";
    String COST_TYPE = "costType";
    String COST_TYPE_NAME = "costTypeName";
    String COUNT = "count";
    String RESULT4 = "result4";
    String ATTACHMENT_TYPE = "attachmentType";
    String IS_RESULT3_AVAILABLE = "isResult3Available";
    String REVISION = "revision";
    String RESULT6_LABEL = "result6Label";
    String UPDATED_ON = "updatedOn";
    String CREATED_ON = "createdOn";
    String IS_RESULT2_AVAILABLE = "isResult2Available";
    String IS_RESULT1_AVAILABLE = "isResult1Available";
    String SEQ_NO = "seqNo";
    String DESCRIPTION = "description";
    String ATTACH_TYPE_ID = "attachTypeId";
    /**
     * These plural keys ("factoryAuditCosts", "factoryAuditImages" and so on) are separate strings
     * from the capitalised entity names above, such as "FactoryAuditCost". One cannot be used in
     * place of the other.
     */
    String FACTORY_AUDIT_COSTS = "factoryAuditCosts";
    String FACTORY_AUDIT_ID = "factoryAuditId";
    String FACTORY_AUDIT_IMAGES = "factoryAuditImages";
    String FACTORY_AUDIT_RESULT_LABELS = "factoryAuditResultLabels";
    String FACTORY_AUDIT_RESULT_SUMMARY = "factoryAuditResultSummary";
    String AUDITOR_NAME = "auditorName";
    String COMMENTS = "comments";
    String RESULT = "result";
    String CREATE_USER_NAME = "createUserName";
    String EDITING_STATUS = "editingStatus";
    String REF_NO = "refNo";
    String REFERENCE = "reference";
    String VALUE_AFTER = "valueAfter";
    String REMARKS = "remarks";
    String NOTES = "notes";
    String FACTORY_AUDIT_REQUIREMENTS = "factoryAuditRequirements";
    String COST_CURRENCY = "costCurrency";
    String FACTORY_AUDIT_ATTACHMENTS = "factoryAuditAttachments";
    String ENTITY_VERSION = "entityVersion";
    String REPORT_NO = "reportNo";
    String REPORT_TYPE = "reportType";
    String REPORT_TYPE_NAME = "reportTypeName";
    String CREATE_USER = "createUser";
    String UPDATE_USER = "updateUser";
    String DOC_REVISION = "docRevision";
    String DOC_STATUS = "docStatus";
    String DOC_VERSION = "docVersion";
    String COST_CURRENCY_NAME = "costCurrencyName";
    String DOMAIN_ID = "domainId";
    String AUDIT_RESULT = "auditResult";
    String INTEGRATION_NOTE = "integrationNote";
    String IMAGE_TYPE_NAME = "imageTypeName";
    /**
     * MODULE_ID breaks the naming pattern: the constant is MODULE_ID but its value is "factAudit".
     */
    String MODULE_ID = "factAudit";
    String CORRECTIVE_ACTION_FLAG = "correctiveActionFlag";
    /**
     * FACT_AUDIT_ID ("factAuditId") and FACTORY_AUDIT_ID ("factoryAuditId") are different strings,
     * so swapping one for the other changes the key that gets looked up.
     */
    String FACT_AUDIT_ID = "factAuditId";
    String FACT_ID = "factId";
    String PARENT_ID = "parentId";
    String PATH = "path";
    String VALUE_BEFORE = "valueBefore";
    //CUSTOM FIELDS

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
     * Each HCL key is paired with a FULL_LINEAGE key, for example CUST_HCL1 with
     * "custHcl1FullLineage". Renaming one key of a pair without the other breaks that pairing.
     */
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

    /**
     * Each codelist key is paired with a NAME key, for example CUST_CODELIST1 with
     * "custCodelist1Name".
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

    String CUST_DATE1 = "custDate1";
    String CUST_DATE2 = "custDate2";
    String CUST_DATE3 = "custDate3";
    String CUST_DATE4 = "custDate4";
    String CUST_DATE5 = "custDate5";
    String CUST_DATE6 = "custDate6";
    String CUST_DATE7 = "custDate7";

    String CUST_NUMBER1 = "custNumber1";
    String CUST_NUMBER2 = "custNumber2";
    String CUST_NUMBER3 = "custNumber3";
    String CUST_NUMBER4 = "custNumber4";
    String CUST_NUMBER5 = "custNumber5";
    String CUST_NUMBER6 = "custNumber6";
    String CUST_NUMBER7 = "custNumber7";

    String CUST_DECIMAL1 = "custDecimal1";
    String CUST_DECIMAL2 = "custDecimal2";
    String CUST_DECIMAL3 = "custDecimal3";
    String CUST_DECIMAL4 = "custDecimal4";
    String CUST_DECIMAL5 = "custDecimal5";
    String CUST_DECIMAL6 = "custDecimal6";
    String CUST_DECIMAL7 = "custDecimal7";
    //REFERENCE FIELD IMAGE_TYPE_ID
    String IMAGE_TYPE_ID = "imageTypeId";
    /**
     * This constant is the companion of IMAGE_TYPE_ID. By contrast, ATTACH_TYPE_ID is declared
     * earlier with the plain fields, and only its "Value" companion and ATTACHMENT_TYPE_NAME
     * appear under the next heading.
     */
    String IMAGE_TYPE_ID_VALUE = "imageTypeIdValue";

    //REFERENCE FIELD ATTACH_TYPE_ID
    String ATTACH_TYPE_ID_VALUE = "attachTypeIdValue";
    String ATTACHMENT_TYPE_NAME = "attachmentTypeName";

    /**
     * CURRENCY ("currency") sits alongside CURRENCY_NAME, COST_CURRENCY and COST_CURRENCY_NAME,
     * which are all distinct keys.
     */
    String CURRENCY = "currency";


    /**
     * Editing Status Constants
     */
    interface EditingStatus extends EntityConstants.EditingStatus {
    }

    /**
     * Document Status Constants
     */
    interface DocStatus extends EntityConstants.DocStatus {
    }

    /**
     * Workflow Status Constants
     */
    interface WorkflowStatus {
        /**
         * The declaration order is not numeric, but the values are zero-padded to two digits.
         * Because of that, "customStatus10" still sorts after "customStatus09" when compared as
         * strings. Keep the padding if you add a status.
         */
        String CUSTOM_STATUS03 = "customStatus03";
        String CUSTOM_STATUS02 = "customStatus02";
        String CUSTOM_STATUS01 = "customStatus01";
        String CUSTOM_STATUS07 = "customStatus07";
        String CUSTOM_STATUS06 = "customStatus06";
        String CUSTOM_STATUS05 = "customStatus05";
        String CUSTOM_STATUS04 = "customStatus04";
        String CUSTOM_STATUS09 = "customStatus09";
        String CUSTOM_STATUS08 = "customStatus08";
        String CUSTOM_STATUS10 = "customStatus10";
    }

}
