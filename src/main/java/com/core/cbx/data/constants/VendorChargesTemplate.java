/*
 * Groups the string constants of the vendorChargesTemplate module into a flat set of
 * lower-camel-case keys, capitalised entity names, and three nested status interfaces. Nothing
 * here runs. Each value is a compile-time constant that Java copies into every class that reads
 * it, so a changed value only reaches a caller after that caller is recompiled. Code reads a key
 * as VendorChargesTemplate.NAME, or as a plain NAME inside a class that implements the interface.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Interface fields are implicitly public, static and final, so the explicit modifiers below change
 * nothing. If one class implements both this interface and VendorInvoice, an unqualified shared
 * name such as ID or MODULE_ID is ambiguous and fails to compile, so such a class must qualify it.
 */
public interface VendorChargesTemplate {

  /**
   * The MODULE_ID value is the same words as ENTITY_NAME_VENDOR_CHARGES_TEMPLATE except for the
   * case of the first letter ("vendorChargesTemplate" versus "VendorChargesTemplate"). equals
   * tells the two apart, but equalsIgnoreCase would treat them as the same string.
   */
  public static final String MODULE_ID = "vendorChargesTemplate";
  
  /**
   * VERSION, ENTITY_VERSION, DOC_VERSION, DOC_REVISION and REVISION are five separate strings, so
   * none of them can stand in for another.
   */
  public static final String VERSION = "version";
  public static final String ID = "id";
  public static final String ENTITY_VERSION = "entityVersion";
  public static final String NAME = "name";
  public static final String TYPE = "type";
  /**
   * Each *_NAME key is its base key with "Name" appended: "type" becomes "typeName", "currency"
   * becomes "currencyName", and "createUser" becomes "createUserName".
   */
  public static final String TYPE_NAME = "typeName";
  public static final String BASIS = "basis";
  public static final String CURRENCY = "currency";
  public static final String CURRENCY_NAME = "currencyName";
  public static final String HUB_DOMAIN_ID = "hubDomainId";
  public static final String DOMAIN_ID = "domainId";
  public static final String DOC_VERSION = "docVersion";
  public static final String DOC_STATUS = "docStatus";
  public static final String EDITING_STATUS = "editingStatus";
  public static final String INTEGRATION_SOURCE = "integrationSource";
  public static final String INTEGRATION_STATUS = "integrationStatus";
  public static final String INTEGRATION_NOTE = "integrationNote";
  public static final String TRACKING_LEVEL = "trackingLevel";
  public static final String DESCRIPTION = "description";
  public static final String CONDITION = "condition";
  public static final String CREATE_USER = "createUser";
  public static final String CREATED_ON = "createdOn";
  public static final String UPDATE_USER = "updateUser";
  public static final String UPDATED_ON = "updatedOn";
  public static final String IS_DISABLED = "isDisabled";
  public static final String CREATE_USER_NAME = "createUserName";
  public static final String UPDATE_USER_NAME = "updateUserName";
  public static final String DOC_REVISION = "docRevision";
  public static final String REVISION = "revision";
  public static final String IS_LATEST = "isLatest";
  public static final String IS_FOR_REFERENCE = "isForReference";
  public static final String ITEM_ID = "itemId";
  public static final String ITEM_ENTITY_NAME = "itemEntityName";
  public static final String ITEM_REVISION = "itemRevision";
  
  /**
   * There are seven numbered slots each for codelist, number, decimal, text, date and memo text,
   * and the trailing digit is the same in the constant and its value. A loop over i from 1 to 7
   * that builds "custCodelist" + i therefore yields exactly these strings, while i = 8 yields a
   * string with no constant here.
   */
  public static final String CUST_CODELIST1 = "custCodelist1";
  public static final String CUST_CODELIST2 = "custCodelist2";
  public static final String CUST_CODELIST3 = "custCodelist3";
  public static final String CUST_CODELIST4 = "custCodelist4";
  public static final String CUST_CODELIST5 = "custCodelist5";
  public static final String CUST_CODELIST6 = "custCodelist6";
  public static final String CUST_CODELIST7 = "custCodelist7";
  
  /**
   * Each name key pairs with the codelist slot of the same digit plus "Name", for example
   * "custCodelist3" with "custCodelist3Name".
   */
  public static final String CUST_CODELIST1_NAME = "custCodelist1Name";
  public static final String CUST_CODELIST2_NAME = "custCodelist2Name";
  public static final String CUST_CODELIST3_NAME = "custCodelist3Name";
  public static final String CUST_CODELIST4_NAME = "custCodelist4Name";
  public static final String CUST_CODELIST5_NAME = "custCodelist5Name";
  public static final String CUST_CODELIST6_NAME = "custCodelist6Name";
  public static final String CUST_CODELIST7_NAME = "custCodelist7Name";
  
  public static final String CUST_NUMBER1 = "custNumber1";
  public static final String CUST_NUMBER2 = "custNumber2";
  public static final String CUST_NUMBER3 = "custNumber3";
  public static final String CUST_NUMBER4 = "custNumber4";
  public static final String CUST_NUMBER5 = "custNumber5";
  public static final String CUST_NUMBER6 = "custNumber6";
  public static final String CUST_NUMBER7 = "custNumber7";
  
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
  
  public static final String CUST_DATE1 = "custDate1";
  public static final String CUST_DATE2 = "custDate2";
  public static final String CUST_DATE3 = "custDate3";
  public static final String CUST_DATE4 = "custDate4";
  public static final String CUST_DATE5 = "custDate5";
  public static final String CUST_DATE6 = "custDate6";
  public static final String CUST_DATE7 = "custDate7";
  
  /**
   * The hcl slots stop at five, not seven, so a loop over them must end at 5.
   */
  public static final String CUST_HCL1 = "custHcl1";
  public static final String CUST_HCL2 = "custHcl2";
  public static final String CUST_HCL3 = "custHcl3";
  public static final String CUST_HCL4 = "custHcl4";
  public static final String CUST_HCL5 = "custHcl5";
  
  /**
   * Each lineage key is its hcl key with "FullLineage" appended, for example "custHcl2" with
   * "custHcl2FullLineage".
   */
  public static final String CUST_HCL1_FULL_LINEAGE = "custHcl1FullLineage";
  public static final String CUST_HCL2_FULL_LINEAGE = "custHcl2FullLineage";
  public static final String CUST_HCL3_FULL_LINEAGE = "custHcl3FullLineage";
  public static final String CUST_HCL4_FULL_LINEAGE = "custHcl4FullLineage";
  public static final String CUST_HCL5_FULL_LINEAGE = "custHcl5FullLineage";
  
  public static final String CUST_MEMO_TEXT1 = "custMemoText1";
  public static final String CUST_MEMO_TEXT2 = "custMemoText2";
  public static final String CUST_MEMO_TEXT3 = "custMemoText3";
  public static final String CUST_MEMO_TEXT4 = "custMemoText4";
  public static final String CUST_MEMO_TEXT5 = "custMemoText5";
  public static final String CUST_MEMO_TEXT6 = "custMemoText6";
  public static final String CUST_MEMO_TEXT7 = "custMemoText7";
  
  public static final String REF_NO = "refNo";
  public static final String REF_VALUE = "refValue";
  
  /**
   * These eight keys carry the same strings as the matching block in VendorInvoice, so "fieldId"
   * or "valueBefore" is the same key under either interface.
   */
  public static final String INTERNAL_SEQ_NO = "internalSeqNo";
  public static final String FIELD_ID = "fieldId";
  public static final String VALUE_BEFORE = "valueBefore";
  public static final String VALUE_AFTER = "valueAfter";
  public static final String OPERATION = "operation";
  public static final String PATH = "path";
  public static final String PARENT_ID = "parentId";
  public static final String STATUS = "status";
  
  //Entity name
  public static final String ENTITY_NAME_VENDOR_CHARGES_TEMPLATE = "VendorChargesTemplate";
  /**
   * The history entity name is the main entity name with "History" appended.
   */
  public static final String ENTITY_NAME_VENDOR_CHARGES_TEMPLATE_HISTORY = "VendorChargesTemplateHistory";
  

  //Vendor Charges Template Charges
  public static final String ENTITY_NAME_VENDOR_CHARGES_TMPL_CHARGE = "VendorChargesTmplCharge";
  /**
   * The collection key is the entity name with a lowercase first letter and an "s" added:
   * "VendorChargesTmplCharge" becomes "vendorChargesTmplCharges".
   */
  public static final String VENDOR_CHARGES_TMPL_CHARGES = "vendorChargesTmplCharges";
  public static final String RATE = "rate";
  public static final String PRIORITY = "priority";
  
  
  //Vendor Charge Template Rules
  public static final String ENTITY_NAME_VENDOR_CHARGES_TMPL_RULE = "VendorChargesTmplRule";
  /**
   * The same pattern applies here: "VendorChargesTmplRule" becomes "vendorChargesTmplRules".
   */
  public static final String VENDOR_CHARGES_TMPL_RULES = "vendorChargesTmplRules";
  
  
  
  /**
   * The empty body means VendorChargesTemplate.DocStatus exposes exactly the constants it inherits
   * from EntityConstants.DocStatus and adds none of its own.
   */
  public interface DocStatus extends EntityConstants.DocStatus {
  } 
  
  
  /**
   * As with DocStatus, the empty body leaves only the constants inherited from
   * EntityConstants.EditingStatus.
   */
  public interface EditingStatus extends EntityConstants.EditingStatus {
  }  
  
  /**
   * Unlike the nested interfaces above, this one extends nothing and holds ten custom statuses and
   * no draft or official value. They are listed out of numeric order, which has no effect. The
   * two-digit numbering makes "customStatus10" sort after "customStatus09" as plain strings.
   */
  public interface WorkflowStatus { 
    public static final String CUSTOM_STATUS03 = "customStatus03";
    public static final String CUSTOM_STATUS02 = "customStatus02";
    public static final String CUSTOM_STATUS01 = "customStatus01";
    public static final String CUSTOM_STATUS07 = "customStatus07";
    public static final String CUSTOM_STATUS06 = "customStatus06";
    public static final String CUSTOM_STATUS05 = "customStatus05";
    public static final String CUSTOM_STATUS04 = "customStatus04";
    public static final String CUSTOM_STATUS09 = "customStatus09";
    public static final String CUSTOM_STATUS08 = "customStatus08";
    public static final String CUSTOM_STATUS10 = "customStatus10";
  }
  
}
