/*
 * Holds the string keys for the spec template module: its entity names, field ids and status
 * values. Much of the field id list, including the numbered custom slots, repeats keys and values
 * declared for specs. Each key is nonetheless its own constant, so changing a value in one
 * interface leaves the other unchanged.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Silences, for this interface, the analysis rule that flags repeated string literals.
 */
@SuppressWarnings({"java:S1192"})
public interface SpecTemplate {

  // The module key "specTemplate" is lower camel case and differs only in case from the entity
  // name "SpecTemplate". The two are not interchangeable in case-sensitive comparisons.
  String MODULE_ID = "specTemplate";
  //entities names
  String ENTITY_NAME_SPEC_TEMPLATE = "SpecTemplate";
  // The Detail and Rule entity names share stems with the specTemplateDetail and specTemplateRule
  // field ids below; the History entity has no such field id.
  String ENTITY_NAME_SPEC_TEMPLATE_DETAIL = "SpecTemplateDetail";
  String ENTITY_NAME_SPEC_TEMPLATE_HISTORY = "SpecTemplateHistory";
  String ENTITY_NAME_SPEC_TEMPLATE_RULE = "SpecTemplateRule";

  //field ids
  String CODE = "code";
  // Template-only keys in this list include condition, disabled, fileId, name and priority, none
  // of which has a counterpart in the spec constants.
  String CONDITION = "condition";
  String CREATE_USER = "createUser";
  String CREATE_USER_NAME = "createUserName";
  String CREATED_ON = "createdOn";
  // The custom slot sets match the spec ones in count and naming: seven code lists with Name keys;
  // seven each of dates, decimals, memo texts, numbers and texts; and five hcl keys with
  // FullLineage keys. There is no custMakeInstructions key here.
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
  // detail is singular here while specs use details, so a key copied from one interface to the
  // other would name a different field.
  String DETAIL = "detail";
  String DISABLED = "disabled";
  String DOC_REVISION = "docRevision";
  String DOC_STATUS = "docStatus";
  String DOC_VERSION = "docVersion";
  String DOMAIN_ID = "domainId";
  String EDITING_STATUS = "editingStatus";
  String ENTITY_VERSION = "entityVersion";
  String FIELD_ID = "fieldId";
  String FILE_ID = "fileId";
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
  String ITEM_REVISION = "itemRevision";
  String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
  String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
  String NAME = "name";
  String OPERATION = "operation";
  String PARENT_ID = "parentId";
  String PATH = "path";
  String PRIORITY = "priority";
  String REF_NO = "refNo";
  String REF_VALUE = "refValue";
  String REVISION = "revision";
  String SEQ_NO = "seqNo";
  // Templates carry specType and specSubType alongside their own type key, whereas the spec
  // constants use a plain subType.
  String SPEC_SUB_TYPE = "specSubType";
  String SPEC_TEMPLATE_DETAIL = "specTemplateDetail";
  String SPEC_TEMPLATE_RULE = "specTemplateRule";
  String SPEC_TYPE = "specType";
  String STATUS = "status";
  String TRACKING_LEVEL = "trackingLevel";
  String TYPE = "type";
  String UPDATE_USER = "updateUser";
  String UPDATE_USER_NAME = "updateUserName";
  String UPDATED_ON = "updatedOn";
  String VALUE_AFTER = "valueAfter";
  String VALUE_BEFORE = "valueBefore";
  String VERSION = "version";


  // Adds nothing of its own; its constants come from EntityConstants.DocStatus.
  interface DocStatus extends EntityConstants.DocStatus {

  }

  // Likewise inherits every constant from EntityConstants.EditingStatus.
  interface EditingStatus extends EntityConstants.EditingStatus {

  }

  // Declares only the ten zero-padded custom slots, customStatus01 to customStatus10. There is no
  // final or inProgress value here, so code shared with specs cannot look those two up on
  // templates.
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
