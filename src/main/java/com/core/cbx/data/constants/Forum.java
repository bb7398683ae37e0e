/*
 * Gathers the string keys shared by forum code: five capitalised ENTITY_NAME values, a list of
 * lower camel-case keys and the module id "forum". Callers read them as Forum.X or by implementing
 * the interface. Every field is a compile-time String constant, so the compiler copies its value
 * into each caller, and an edited value reaches only classes that are recompiled. The three nested
 * interfaces give status constants their own namespace, and two of them take every constant of the
 * matching EntityConstants interface by inheritance.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Interface fields are implicitly public, static and final, so the explicit modifiers change
 * nothing. A class that implements this and another constants interface declaring the same simple
 * name, such as ID, must qualify that name or it gets an ambiguity error.
 */
public interface Forum {
    /**
     * Entity names start with a capital letter while the keys below use lower camel case, so
     * "ForumMessage" here and "forumMessages" (FORUM_MESSAGES) are unequal strings that differ in
     * case and suffix.
     */
    public static final String ENTITY_NAME_FORUM_ATTACHMENT = "ForumAttachment";
    public static final String ENTITY_NAME_FORUM_MESSAGE = "ForumMessage";
    public static final String ENTITY_NAME_FORUM_NOTIFY_PARTY = "ForumNotifyParty";
    public static final String ENTITY_NAME_FORUM_REFERENCE = "ForumReference";
    public static final String ENTITY_NAME_FORUM_THREAD = "ForumThread";

    /**
     * ATTACHMENT and ATTACHMENTS differ only by the trailing "s" and are separate keys, not
     * aliases.
     */
    public static final String ATTACHMENT = "attachment";
    public static final String ATTACHMENTS = "attachments";
    public static final String CREATE_USER = "createUser";
    public static final String CREATE_USER_NAME = "createUserName";
    public static final String CREATED_ON = "createdOn";
    /**
     * Custom slots come in numbered runs: codelist, date, decimal, memo text, number and text each
     * run 1 to 7, but hcl runs only 1 to 5. Each codelist key has a companion formed by appending
     * "Name" (custCodelist3 gives custCodelist3Name), and each hcl key one formed by appending
     * "FullLineage".
     */
    public static final String CUST_CODELIST1 = "custCodelist1";
    public static final String CUST_CODELIST1_NAME = "custCodelist1Name";
    public static final String CUST_CODELIST2 = "custCodelist2";
    public static final String CUST_CODELIST2_NAME = "custCodelist2Name";
    public static final String CUST_CODELIST3 = "custCodelist3";
    public static final String CUST_CODELIST3_NAME = "custCodelist3Name";
    public static final String CUST_CODELIST4 = "custCodelist4";
    public static final String CUST_CODELIST4_NAME = "custCodelist4Name";
    public static final String CUST_CODELIST5 = "custCodelist5";
    public static final String CUST_CODELIST5_NAME = "custCodelist5Name";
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
    public static final String CUST_MEMO_TEXT1 = "custMemoText1";
    public static final String CUST_MEMO_TEXT2 = "custMemoText2";
    public static final String CUST_MEMO_TEXT3 = "custMemoText3";
    public static final String CUST_MEMO_TEXT4 = "custMemoText4";
    public static final String CUST_MEMO_TEXT5 = "custMemoText5";
    public static final String CUST_MEMO_TEXT6 = "custMemoText6";
    public static final String CUST_MEMO_TEXT7 = "custMemoText7";
    public static final String CUST_NUMBER1 = "custNumber1";
    public static final String CUST_NUMBER2 = "custNumber2";
    public static final String CUST_NUMBER3 = "custNumber3";
    public static final String CUST_NUMBER4 = "custNumber4";
    public static final String CUST_NUMBER5 = "custNumber5";
    public static final String CUST_NUMBER6 = "custNumber6";
    public static final String CUST_NUMBER7 = "custNumber7";
    public static final String CUST_TEXT1 = "custText1";
    public static final String CUST_TEXT2 = "custText2";
    public static final String CUST_TEXT3 = "custText3";
    public static final String CUST_TEXT4 = "custText4";
    public static final String CUST_TEXT5 = "custText5";
    public static final String CUST_TEXT6 = "custText6";
    public static final String CUST_TEXT7 = "custText7";
    /**
     * DOC_STATUS is the String "docStatus", while DocStatus below is a nested type; fields and
     * types live in separate namespaces, so the two never clash.
     */
    public static final String DOC_STATUS = "docStatus";
    public static final String DOMAIN_ID = "domainId";
    public static final String EDITING_STATUS = "editingStatus";
    public static final String ENTITY_VERSION = "entityVersion";
    public static final String FORUM_ATTACHMENTS = "forumAttachments";
    public static final String FORUM_MESSAGES = "forumMessages";
    public static final String FORUM_NOTIFY_PARTIES = "forumNotifyParties";
    public static final String FORUM_REFERENCES = "forumReferences";
    public static final String HUB_DOMAIN_ID = "hubDomainId";
    public static final String ID = "id";
    public static final String INTEGRATION_NOTE = "integrationNote";
    public static final String INTEGRATION_SOURCE = "integrationSource";
    public static final String INTEGRATION_STATUS = "integrationStatus";
    public static final String INTERNAL_SEQ_NO = "internalSeqNo";
    public static final String IS_FOR_REFERENCE = "isForReference";
    /**
     * LATEST_MESSAGE_ID, MESSAGE_ID and ORIGINAL_MESSAGE_ID are three separate literals, so
     * swapping one for another changes the key used.
     */
    public static final String LATEST_MESSAGE_ID = "latestMessageId";
    public static final String MESSAGE = "message";
    public static final String MESSAGE_ID = "messageId";
    public static final String NOTIFIEDS = "notifieds";
    public static final String ORIGINAL_MESSAGE_ID = "originalMessageId";
    public static final String PARTY_ID = "partyId";
    public static final String PARTY_NAME = "partyName";
    public static final String PARTY_TYPE = "partyType";
    public static final String PRIORITY = "priority";
    /**
     * REF_NO ("refNo") and REFERENCE_NO ("referenceNo") are distinct values, as are REFERENCE_ID,
     * REFERENCES and REFERENCE_OBJECTS.
     */
    public static final String REF_NO = "refNo";
    public static final String REFERENCE_ID = "referenceId";
    public static final String REFERENCE_MODULE = "referenceModule";
    public static final String REFERENCE_NO = "referenceNo";
    public static final String REFERENCE_OBJECTS = "referenceObjects";
    public static final String REFERENCE_VERSION = "referenceVersion";
    public static final String REFERENCES = "references";
    public static final String REPLY_MESSAGE = "replyMessage";
    public static final String REVISION = "revision";
    public static final String STATUS = "status";
    public static final String SUBJECT = "subject";
    public static final String SUBJECT_TYPE = "subjectType";
    public static final String SUBJECT_TYPE_NAME = "subjectTypeName";
    public static final String THREAD_ID = "threadId";
    public static final String UPDATE_USER = "updateUser";
    public static final String UPDATE_USER_NAME = "updateUserName";
    public static final String UPDATED_ON = "updatedOn";
    public static final String VERSION = "version";

    /**
     * "forum" matches none of the ENTITY_NAME values above, which all begin with a capital "Forum"
     * and add a suffix.
     */
    public static final String MODULE_ID = "forum";

    /**
     * WorkflowStatus declares no constants and extends nothing, so no Forum.WorkflowStatus.X field
     * exists.
     */
    public interface WorkflowStatus {

    }

    /**
     * Every constant reachable as Forum.EditingStatus.X is inherited from
     * EntityConstants.EditingStatus.
     */
    public interface EditingStatus extends EntityConstants.EditingStatus {
    }
    
    /**
     * DocStatus likewise only inherits, from EntityConstants.DocStatus.
     */
    public interface DocStatus extends EntityConstants.DocStatus {
    }
}
