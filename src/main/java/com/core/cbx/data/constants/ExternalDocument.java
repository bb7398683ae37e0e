/*
 * Supplies string keys for an external document and its attachment records as interface constants,
 * with no behaviour. The custom-field families match those of CustInv in names and values, so both
 * sets of keys look alike. Entity names are PascalCase, and field keys and MODULE_ID are
 * camelCase. Three nested interfaces group status values: two inherit from EntityConstants, and
 * WorkflowStatus holds only numbered custom statuses.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * All fields are implicit public static final compile-time constants that javac inlines into
 * readers, so a changed value reaches callers only after they are recompiled.
 */
public interface ExternalDocument {

    /**
     * The attachmentTypes key has a Value-suffixed companion, following the same pairing pattern
     * as the Name-suffixed keys below.
     */
    String ATTACHMENT = "attachment";
    String ATTACHMENT_DESC = "attachmentDesc";
    String ATTACHMENT_TYPES = "attachmentTypes";
    String ATTACHMENT_TYPES_VALUE = "attachmentTypesValue";
    String CREATE_USER = "createUser";
    String CREATE_USER_NAME = "createUserName";
    String CREATED_ON = "createdOn";
    /**
     * Code lists, dates, decimals, memo texts, numbers and texts run 1 to 7. Hierarchy keys run 1
     * to 5, each with a FullLineage companion, as in CustInv.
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
    String CUST_DECIMAL1 = "custDecimal1";
    String CUST_DECIMAL2 = "custDecimal2";
    String CUST_DECIMAL3 = "custDecimal3";
    String CUST_DECIMAL4 = "custDecimal4";
    String CUST_DECIMAL5 = "custDecimal5";
    String CUST_DECIMAL6 = "custDecimal6";
    String CUST_DECIMAL7 = "custDecimal7";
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
    String CUST_MEMO_TEXT1 = "custMemoText1";
    String CUST_MEMO_TEXT2 = "custMemoText2";
    String CUST_MEMO_TEXT3 = "custMemoText3";
    String CUST_MEMO_TEXT4 = "custMemoText4";
    String CUST_MEMO_TEXT5 = "custMemoText5";
    String CUST_MEMO_TEXT6 = "custMemoText6";
    String CUST_MEMO_TEXT7 = "custMemoText7";
    String CUST_NUMBER1 = "custNumber1";
    String CUST_NUMBER2 = "custNumber2";
    String CUST_NUMBER3 = "custNumber3";
    String CUST_NUMBER4 = "custNumber4";
    String CUST_NUMBER5 = "custNumber5";
    String CUST_NUMBER6 = "custNumber6";
    String CUST_NUMBER7 = "custNumber7";
    String CUST_TEXT1 = "custText1";
    String CUST_TEXT2 = "custText2";
    String CUST_TEXT3 = "custText3";
    String CUST_TEXT4 = "custText4";
    String CUST_TEXT5 = "custText5";
    String CUST_TEXT6 = "custText6";
    String CUST_TEXT7 = "custText7";
    String DESCRIPTION = "description";
    String DOC_REVISION = "docRevision";
    String DOC_STATUS = "docStatus";
    String DOC_VERSION = "docVersion";
    String DOMAIN_ID = "domainId";
    String EDITING_STATUS = "editingStatus";
    /**
     * The three entity names share the ExternalDocument prefix; their first letters are
     * upper-case, unlike the field keys.
     */
    String ENTITY_NAME_EXTERNAL_DOCUMENT = "ExternalDocument";
    String ENTITY_NAME_EXTERNAL_DOCUMENT_ATTACHMENT = "ExternalDocumentAttachment";
    String ENTITY_NAME_EXTERNAL_DOCUMENT_HISTORY = "ExternalDocumentHistory";
    String ENTITY_VERSION = "entityVersion";
    String EXPIRY_DATE = "expiryDate";
    /**
     * This key is plural and starts lower-case, while ENTITY_NAME_EXTERNAL_DOCUMENT_ATTACHMENT is
     * singular and upper-case, so each is spelled differently.
     */
    String EXTERNAL_DOCUMENT_ATTACHMENTS = "externalDocumentAttachments";
    String FIELD_ID = "fieldId";
    String HUB_DOMAIN_ID = "hubDomainId";
    String ID = "id";
    String INTEGRATION_NOTE = "integrationNote";
    String INTEGRATION_SOURCE = "integrationSource";
    String INTEGRATION_STATUS = "integrationStatus";
    String INTERNAL_SEQ_NO = "internalSeqNo";
    String IS_FOR_REFERENCE = "isForReference";
    String IS_LATEST = "isLatest";
    String ITEM_ENTITY_NAME = "itemEntityName";
    String ITEM_ID = "itemId";
    /**
     * Placed between ITEM_ID and ITEM_REVISION rather than in name order. Its value
     * "externalDocument" differs from ENTITY_NAME_EXTERNAL_DOCUMENT only by the case of the first
     * letter.
     */
    String MODULE_ID = "externalDocument";
    String ITEM_REVISION = "itemRevision";
    String OPERATION = "operation";
    String PARENT_ID = "parentId";
    String PATH = "path";
    String REF_NO = "refNo";
    String REF_VALUE = "refValue";
    String REVISION = "revision";
    String STATUS = "status";
    String TITLE = "title";
    String TRACKING_LEVEL = "trackingLevel";
    String TYPE = "type";
    String TYPE_NAME = "typeName";
    String UPDATE_USER = "updateUser";
    String UPDATE_USER_NAME = "updateUserName";
    String UPDATED_ON = "updatedOn";
    String VALUE_AFTER = "valueAfter";
    String VALUE_BEFORE = "valueBefore";
    String VERSION = "version";

    /**
     * Empty body; its constants are exactly those inherited from EntityConstants.DocStatus.
     */
    interface DocStatus extends EntityConstants.DocStatus {
    }

    /**
     * Empty body; its constants are exactly those inherited from EntityConstants.EditingStatus.
     */
    interface EditingStatus extends EntityConstants.EditingStatus {
    }

    /**
     * Holds only the ten two-digit custom slots, customStatus01 to customStatus10. It has no DRAFT
     * or OFFICIAL, so code written against CustInv.WorkflowStatus.DRAFT does not compile when
     * pointed here.
     */
    interface WorkflowStatus {
        String CUSTOM_STATUS01 = "customStatus01";
        String CUSTOM_STATUS02 = "customStatus02";
        String CUSTOM_STATUS03 = "customStatus03";
        String CUSTOM_STATUS04 = "customStatus04";
        String CUSTOM_STATUS05 = "customStatus05";
        String CUSTOM_STATUS06 = "customStatus06";
        String CUSTOM_STATUS07 = "customStatus07";
        String CUSTOM_STATUS08 = "customStatus08";
        String CUSTOM_STATUS09 = "customStatus09";
        String CUSTOM_STATUS10 = "customStatus10";
    }
}
