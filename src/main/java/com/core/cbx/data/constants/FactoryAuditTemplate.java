/*
 * String key constants for the factory-audit-template module: entity names, field keys,
 * custom-field keys and ten workflow status codes. Editing and document status codes are inherited
 * from EntityConstants. As with any String literal field in an interface, each value is a
 * compile-time constant that Java inlines into the classes that reference it, so changing a value
 * requires recompiling those classes.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Constants For the Module factoryAuditTemplate
 *
 */
public interface FactoryAuditTemplate {


    /**
     * Constants For Entity names
     */
    String ENTITY_NAME_FACTORY_AUDIT_TEMPLATE_SECTION = "FactoryAuditTemplateSection";
    /**
     * The entity names all start with "FactoryAuditTemplate". The bare one is the parent name, and
     * the others end in Section, Requirement, Column, Rule or History.
     */
    String ENTITY_NAME_FACTORY_AUDIT_TEMPLATE_REQUIREMENT = "FactoryAuditTemplateRequirement";
    String ENTITY_NAME_FACTORY_AUDIT_TEMPLATE_COLUMN = "FactoryAuditTemplateColumn";
    String ENTITY_NAME_FACTORY_AUDIT_TEMPLATE_RULE = "FactoryAuditTemplateRule";
    String ENTITY_NAME_FACTORY_AUDIT_TEMPLATE = "FactoryAuditTemplate";
    String ENTITY_NAME_FACTORY_AUDIT_TEMPLATE_HISTORY = "FactoryAuditTemplateHistory";

    /**
     * Constants For Fields
     */
    String ID = "id";
    /**
     * Many field keys here are also declared in FactAudit with identical strings, for example ID =
     * "id" and PATH = "path". Because they are separate constants, editing one interface does not
     * change the other.
     */
    String TYPE = "type";
    String OPERATION = "operation";
    String CONDITION = "condition";
    String SEQ_NO = "seqNo";
    String UPDATED_ON = "updatedOn";
    String NAME = "name";
    String CREATED_ON = "createdOn";
    String CREATE_USER_NAME = "createUserName";
    String FIELD_ID = "fieldId";
    String STATUS = "status";
    String REVISION = "revision";
    String PRIORITY = "priority";
    String ENTITY_VERSION = "entityVersion";
    String CREATE_USER = "createUser";
    String TYPE_NAME = "typeName";
    String REF_VALUE = "refValue";
    String IS_DISABLED = "isDisabled";
    String DESCRIPTION = "description";
    String FACTORY_AUDIT_TEMPLATE_COLUMNS = "factoryAuditTemplateColumns";
    String TRACKING_LEVEL = "trackingLevel";
    /**
     * Ten required flags are declared from 9 down to 1, and IS_REQUIRED10 is declared separately
     * further down. Check the whole list before assuming a number is missing.
     */
    String IS_REQUIRED9 = "isRequired9";
    String IS_REQUIRED8 = "isRequired8";
    String IS_REQUIRED7 = "isRequired7";
    String IS_REQUIRED6 = "isRequired6";
    String IS_REQUIRED5 = "isRequired5";
    String IS_REQUIRED4 = "isRequired4";
    String IS_REQUIRED3 = "isRequired3";
    String IS_REQUIRED2 = "isRequired2";
    String IS_REQUIRED1 = "isRequired1";
    String VERSION = "version";
    String UPDATE_USER_NAME = "updateUserName";
    String FACTORY_AUDIT_TEMPLATE_RULES = "factoryAuditTemplateRules";
    String EDITING_STATUS = "editingStatus";
    String DOC_REVISION = "docRevision";
    String DOC_STATUS = "docStatus";
    String FACTORY_AUDIT_TEMPLATE_REQUIREMENTS = "factoryAuditTemplateRequirements";
    String VALUE_AFTER = "valueAfter";
    String IS_REQUIRED10 = "isRequired10";
    String REF_NO = "refNo";
    String VALUE_BEFORE = "valueBefore";
    String IS_FOR_REFERENCE = "isForReference";
    String UPDATE_USER = "updateUser";
    String PATH = "path";
    String PARENT_ID = "parentId";
    String DOC_VERSION = "docVersion";
    String INTEGRATION_NOTE = "integrationNote";
    String INTEGRATION_SOURCE = "integrationSource";
    String INTEGRATION_STATUS = "integrationStatus";
    String ITEM_REVISION = "itemRevision";
    String ITEM_ID = "itemId";
    String LABEL = "label";
    String ITEM_ENTITY_NAME = "itemEntityName";
    /**
     * FACTORY_AUDIT_TEMPLATE_SECTION ("factoryAuditTemplateSection") and its plural form on the
     * next line differ by a single trailing "s". The entity name "FactoryAuditTemplateSection"
     * differs from the singular key only in its first letter's case.
     */
    String FACTORY_AUDIT_TEMPLATE_SECTION = "factoryAuditTemplateSection";
    String FACTORY_AUDIT_TEMPLATE_SECTIONS = "factoryAuditTemplateSections";
    String DOMAIN_ID = "domainId";
    String HUB_DOMAIN_ID = "hubDomainId";
    /**
     * The custom-field keys repeat the same set as FactAudit: seven each of text, memo text,
     * codelist with name, date, number and decimal, plus five HCL keys paired with FULL_LINEAGE
     * keys.
     */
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
    /**
     * INTERNAL_SEQ_NO ("internalSeqNo") and SEQ_NO ("seqNo") are separate keys.
     */
    String INTERNAL_SEQ_NO = "internalSeqNo";
    String IS_LATEST = "isLatest";
    /**
     * The value "factoryAuditTemplate" is the camelCase form of the interface name, unlike
     * FactAudit's MODULE_ID value "factAudit".
     */
    String MODULE_ID = "factoryAuditTemplate";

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
         * These values are the same strings as FactAudit.WorkflowStatus, but the two nested
         * interfaces are distinct types in the same package. Code that imports both must qualify
         * them, for example FactoryAuditTemplate.WorkflowStatus.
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
