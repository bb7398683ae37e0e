/*
 * Collects the string keys for the program module: its module id, the field names of the main
 * record, the entity names of its child records, and the field names those child records use.
 * Every member is implicitly public static final, so callers read a key as Program.NAME, or
 * Program.WorkflowStatus.CUSTOM_STATUS01 for a nested group, without implementing the interface.
 * Each value is a compile-time constant, so the Java compiler copies the literal into every class
 * that uses it, and those classes must be recompiled when a value changes.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

public interface Program {

    /**
     * Empty body: Program.EditingStatus.X resolves to a constant inherited from
     * EntityConstants.EditingStatus, and a field of the same name declared here would hide the
     * inherited one for every caller using this path. DocStatus below works the same way.
     */
    interface EditingStatus extends EntityConstants.EditingStatus {
    }

    interface DocStatus extends EntityConstants.DocStatus {
    }

    /**
     * Ten keys, customStatus01 to customStatus10, with distinct values; their order here is not
     * numeric and carries no meaning, because each is read by its name.
     */
    interface WorkflowStatus {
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

    /**
     * The module id is lower-case "program" and differs from ENTITY_NAME_PROGRAM ("Program"), so
     * the two cannot stand in for each other in a string comparison.
     */
    String MODULE_ID = "program";
    String NAME = "name";
    String PROGRAM_NO = "programNo";
    String ID = "id";
    String PROGRAM_RULES = "programRules";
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
     * Each codelist key has a paired ...Name key, and each hcl key below has a paired
     * ...FullLineage key; the numbered families run from 1 to 7, except hcl, which stops at 5.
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
    String DESCRIPTION = "description";

    /**
     * Entity names are capitalised, unlike the camel-case field keys around them; five are
     * declared, one for the main record and four for related records.
     */
    String ENTITY_NAME_PROGRAM = "Program";
    String ENTITY_NAME_PROGRAM_MATCHING_RULE = "ProgramMatchingRule";
    String ENTITY_NAME_PROGRAM_ATTACHMENT = "ProgramAttachment";
    String ENTITY_NAME_PROGRAM_HISTORY = "ProgramHistory";
    String ENTITY_NAME_PROGRAM_IMAGE = "ProgramImage";

    /**
     * FIELD_ID, TYPE, OPERATION, VALUE_BEFORE, VALUE_AFTER, INTERNAL_SEQ_NO and STATUS hold the
     * same literals as the same-named keys in Project; CONDITION and PRIORITY appear only here.
     */
    String FIELD_ID = "fieldId";
    String TYPE = "type";
    String OPERATION = "operation";
    String VALUE_BEFORE = "valueBefore";
    String VALUE_AFTER = "valueAfter";
    String INTERNAL_SEQ_NO = "internalSeqNo";
    String CONDITION = "condition";
    String PRIORITY = "priority";
    String STATUS = "status";

    /**
     * The attachment keys use the plural "attachmentTypes" and "attachmentTypesValue", while
     * Project uses the singular "attachmentType", so code that handles both modules must take each
     * key from its own interface.
     */
    String PROGRAM_ATTACHMENTS = "programAttachments";
    String IS_FOR_REFERENCE = "isForReference";
    String ATTACHMENT = "attachment";
    String ATTACHMENT_TYPES = "attachmentTypes";
    String ATTACHMENT_TYPES_VALUE = "attachmentTypesValue";
    String REVISION = "revision";

    /**
     * Same plural form as the attachment keys, "imageTypes", against Project's "imageType".
     */
    String PROGRAM_IMAGES = "programImages";
    String IS_DEFAULT = "isDefault";
    String IMAGE_TYPES = "imageTypes";
    String IMAGE_TYPES_VALUE = "imageTypesValue";

    /**
     * These three literals are identical to Project's ITEM_ID, ITEM_REVISION and ITEM_ENTITY_NAME.
     */
    String ITEM_ID = "itemId";
    String ITEM_REVISION = "itemRevision";
    String ITEM_ENTITY_NAME = "itemEntityName";

    String PARENT_ID = "parentId";
    String REF_NO = "refNo";
    String REF_VALUE = "refValue";
    String PATH = "path";
    String SHORT_DESC = "shortDesc";
    String REMARKS = "remarks";
}
