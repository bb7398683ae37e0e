/*
 * Declares, as String constants only, the module id, four entity names and the keys for audit,
 * versioning, status, currency, custom slots and the detail and rule rows of a cost sheet
 * template. All are compile-time constants of an interface, read as CostSheetTemplate.X or
 * inherited by implementing classes, and javac copies each value into the classes that read it, so
 * an edited value reaches a caller only after recompiling. Most shared keys match Component's
 * spelling exactly, while the custom slots here reach much higher numbers. Three nested interfaces
 * end the file, the last one empty.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * A value here equals the same-named value in Component, so either constant compares equal with
 * String.equals, but a class implementing both interfaces must qualify shared names like ID, since
 * an unqualified use is an ambiguous reference.
 */
public interface CostSheetTemplate {

    /**
     * Lower camel case module id beside capitalised ENTITY_NAME_ values; the detail and rule
     * entities also get lower camel keys below, COST_SHEET_TEMPLATE_DETAIL and
     * COST_SHEET_TEMPLATE_RULE, both singular.
     */
    public static final String MODULE_ID = "costSheetTemplate";
    public static final String ENTITY_NAME_COST_SHEET_TEMPLATE = "CostSheetTemplate";
    public static final String ENTITY_NAME_COST_SHEET_TEMPLATE_DETAIL = "CostSheetTemplateDetail";
    public static final String ENTITY_NAME_COST_SHEET_TEMPLATE_HISTORY = "CostSheetTemplateHistory";
    public static final String ENTITY_NAME_COST_SHEET_TEMPLATE_RULE = "CostSheetTemplateRule";

    /**
     * Audit keys; there are no CREATE_USER_NAME or UPDATE_USER_NAME constants here as there are in
     * Component, so code shared by the two modules cannot take those names from this interface.
     */
    public static final String DOMAIN_ID = "domainId";
    public static final String HUB_DOMAIN_ID = "hubDomainId";
    public static final String CREATED_ON = "createdOn";
    public static final String CREATE_USER = "createUser";
    public static final String UPDATED_ON = "updatedOn";
    public static final String UPDATE_USER = "updateUser";

    /**
     * Identity and version keys with the same values as Component's, so code holding either
     * interface's constant matches the same key.
     */
    public static final String ID = "id";
    public static final String ENTITY_VERSION = "entityVersion";
    public static final String DOC_VERSION = "docVersion";

    /**
     * The nested EditingStatus and DocStatus interfaces at the end share their names with
     * EDITING_STATUS and DOC_STATUS here.
     */
    public static final String DOC_REVISION = "docRevision";
    public static final String EDITING_STATUS = "editingStatus";
    public static final String DOC_STATUS = "docStatus";
    public static final String VERSION = "version";
    public static final String REVISION = "revision";
    public static final String IS_LATEST = "isLatest";
    public static final String IS_FOR_REFERENCE = "isForReference";

    public static final String STATUS = "status";
    public static final String OPERATION = "operation";
    /**
     * These child keys stay singular like their entity names, "costSheetTemplateDetail" for
     * CostSheetTemplateDetail, whereas Component pluralises one of its child keys,
     * "componentColors" for ComponentColor.
     */
    public static final String COST_SHEET_TEMPLATE_DETAIL = "costSheetTemplateDetail";
    public static final String COST_SHEET_TEMPLATE_RULE = "costSheetTemplateRule";

    /**
     * CURRENCY_NAME is CURRENCY with "Name" appended, the same rule every codelist key and
     * COST_ELEMENT_TYPE_NAME follow further down.
     */
    public static final String INTERNAL_SEQ_NO = "internalSeqNo";
    public static final String DESCRIPTION = "description";
    public static final String CURRENCY = "currency";
    public static final String CURRENCY_NAME = "currencyName";

    public static final String TYPE = "type";
    public static final String INTEGRATION_SOURCE = "integrationSource";
    public static final String INTEGRATION_STATUS = "integrationStatus";
    public static final String INTEGRATION_NOTE = "integrationNote";

    /**
     * Same three values as in Component, so a routine reading field id, before and after values
     * works with the constants of either interface.
     */
    public static final String FIELD_ID = "fieldId";
    public static final String VALUE_BEFORE = "valueBefore";
    public static final String VALUE_AFTER = "valueAfter";

    public static final String PATH = "path";
    /**
     * First run of custom slots, 1 to 7 for text, decimal, date, number, codelist and memo text,
     * identical to Component; the runs further down extend the numbering in this interface only.
     */
    public static final String CUST_TEXT1 = "custText1";
    public static final String CUST_TEXT2 = "custText2";
    public static final String CUST_TEXT3 = "custText3";
    public static final String CUST_TEXT4 = "custText4";
    public static final String CUST_TEXT5 = "custText5";
    public static final String CUST_TEXT6 = "custText6";
    public static final String CUST_TEXT7 = "custText7";
    public static final String CUST_DECIMAL1 = "custDecimal1";
    public static final String CUST_DECIMAL2 = "custDecimal2";
    public static final String CUST_DECIMAL3 = "custDecimal3";
    public static final String CUST_DECIMAL4 = "custDecimal4";
    public static final String CUST_DECIMAL5 = "custDecimal5";
    public static final String CUST_DECIMAL6 = "custDecimal6";
    public static final String CUST_DECIMAL7 = "custDecimal7";
    public static final String CUST_DATE1 = "custDate1";
    public static final String CUST_DATE2 = "custDate2";
    public static final String CUST_DATE3 = "custDate3";
    public static final String CUST_DATE4 = "custDate4";
    public static final String CUST_DATE5 = "custDate5";
    public static final String CUST_DATE6 = "custDate6";
    public static final String CUST_DATE7 = "custDate7";
    public static final String CUST_NUMBER1 = "custNumber1";
    public static final String CUST_NUMBER2 = "custNumber2";
    public static final String CUST_NUMBER3 = "custNumber3";
    public static final String CUST_NUMBER4 = "custNumber4";
    public static final String CUST_NUMBER5 = "custNumber5";
    public static final String CUST_NUMBER6 = "custNumber6";
    public static final String CUST_NUMBER7 = "custNumber7";
    /**
     * Codelist slots pair a code key with a key ending in "Name", for example custCodelist4 and
     * custCodelist4Name.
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
    /**
     * The hcl slots stop at 5 here as in Component; no later block adds higher hcl keys, and each
     * slot is paired with a FullLineage key.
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
    public static final String CUST_MEMO_TEXT1 = "custMemoText1";
    public static final String CUST_MEMO_TEXT2 = "custMemoText2";
    public static final String CUST_MEMO_TEXT3 = "custMemoText3";
    public static final String CUST_MEMO_TEXT4 = "custMemoText4";
    public static final String CUST_MEMO_TEXT5 = "custMemoText5";
    public static final String CUST_MEMO_TEXT6 = "custMemoText6";
    public static final String CUST_MEMO_TEXT7 = "custMemoText7";
    /**
     * Item keys with the same values as Component's, so both interfaces name these three fields
     * with identical strings.
     */
    public static final String ITEM_ID = "itemId";
    public static final String ITEM_REVISION = "itemRevision";
    public static final String ITEM_ENTITY_NAME = "itemEntityName";

    /*CostSheetTemplateDetail*/
    public static final String NAME = "name";
    /**
     * COST_ELEMENT_TYPE and COST_ELEMENT_TYPE_NAME follow the code plus "Name" pair rule, while
     * COST_ELEMENT_NAME is a key of its own and not the companion of any code key.
     */
    public static final String COST_ELEMENT_NAME = "costElementName";
    public static final String COST_ELEMENT_TYPE = "costElementType";
    public static final String COST_ELEMENT_TYPE_NAME = "costElementTypeName";
    public static final String SEQ_NO = "seqNo";
    public static final String DISABLED = "disabled";
    public static final String PARENT_ID = "parentId";
    /**
     * Matching is on the exact strings "defaultAmt" and "defaultPercent"; a spelled-out form such
     * as "defaultAmount" would be a different key.
     */
    public static final String DEFAULT_AMT = "defaultAmt";
    public static final String DEFAULT_PERCENT = "defaultPercent";

    /**
     * CONDITION, PRIORITY and REF_VALUE, like SEQ_NO and PARENT_ID above, carry the same values as
     * the same-named constants in Component.
     */
    public static final String CONDITION = "condition";
    public static final String PRIORITY = "priority";
    public static final String REF_VALUE = "refValue";

    /*CostSheetTemplate Custom Fields*/
    public static final String CUST_TEXT8 = "custText8";
    public static final String CUST_TEXT9 = "custText9";
    public static final String CUST_TEXT10 = "custText10";
    public static final String CUST_DECIMAL8 = "custDecimal8";
    public static final String CUST_DECIMAL9 = "custDecimal9";
    public static final String CUST_DECIMAL10 = "custDecimal10";
    public static final String CUST_NUMBER8 = "custNumber8";
    public static final String CUST_NUMBER9 = "custNumber9";
    public static final String CUST_NUMBER10 = "custNumber10";
    public static final String CUST_DATE8 = "custDate8";
    public static final String CUST_DATE9 = "custDate9";
    public static final String CUST_DATE10 = "custDate10";
    public static final String CUST_MEMO_TEXT8 = "custMemoText8";
    public static final String CUST_MEMO_TEXT9 = "custMemoText9";
    public static final String CUST_MEMO_TEXT10 = "custMemoText10";
    /**
     * Every codelist slot from 8 to 20 keeps its "Name" companion, for example custCodelist12 and
     * custCodelist12Name, so adding a slot means adding both constants.
     */
    public static final String CUST_CODELIST8 = "custCodelist8";
    public static final String CUST_CODELIST8_NAME = "custCodelist8Name";
    public static final String CUST_CODELIST9 = "custCodelist9";
    public static final String CUST_CODELIST9_NAME = "custCodelist9Name";
    public static final String CUST_CODELIST10 = "custCodelist10";
    public static final String CUST_CODELIST10_NAME = "custCodelist10Name";
    public static final String CUST_CODELIST11 = "custCodelist11";
    public static final String CUST_CODELIST11_NAME = "custCodelist11Name";
    public static final String CUST_CODELIST12 = "custCodelist12";
    public static final String CUST_CODELIST12_NAME = "custCodelist12Name";
    public static final String CUST_CODELIST13 = "custCodelist13";
    public static final String CUST_CODELIST13_NAME = "custCodelist13Name";
    public static final String CUST_CODELIST14 = "custCodelist14";
    public static final String CUST_CODELIST14_NAME = "custCodelist14Name";
    public static final String CUST_CODELIST15 = "custCodelist15";
    public static final String CUST_CODELIST15_NAME = "custCodelist15Name";
    public static final String CUST_CODELIST16 = "custCodelist16";
    public static final String CUST_CODELIST16_NAME = "custCodelist16Name";
    public static final String CUST_CODELIST17 = "custCodelist17";
    public static final String CUST_CODELIST17_NAME = "custCodelist17Name";
    public static final String CUST_CODELIST18 = "custCodelist18";
    public static final String CUST_CODELIST18_NAME = "custCodelist18Name";
    public static final String CUST_CODELIST19 = "custCodelist19";
    public static final String CUST_CODELIST19_NAME = "custCodelist19Name";
    public static final String CUST_CODELIST20 = "custCodelist20";
    public static final String CUST_CODELIST20_NAME = "custCodelist20Name";

    /**
     * Text slots continue from 11 to 50 and decimal slots from 11 to 40, making custText50 and
     * custDecimal40 the highest keys; no date, number, memo text or codelist slot goes past the
     * limits of the block above.
     */
    public static final String CUST_TEXT11 = "custText11";
    public static final String CUST_TEXT12 = "custText12";
    public static final String CUST_TEXT13 = "custText13";
    public static final String CUST_TEXT14 = "custText14";
    public static final String CUST_TEXT15 = "custText15";
    public static final String CUST_TEXT16 = "custText16";
    public static final String CUST_TEXT17 = "custText17";
    public static final String CUST_TEXT18 = "custText18";
    public static final String CUST_TEXT19 = "custText19";
    public static final String CUST_TEXT20 = "custText20";
    public static final String CUST_TEXT21 = "custText21";
    public static final String CUST_TEXT22 = "custText22";
    public static final String CUST_TEXT23 = "custText23";
    public static final String CUST_TEXT24 = "custText24";
    public static final String CUST_TEXT25 = "custText25";
    public static final String CUST_TEXT26 = "custText26";
    public static final String CUST_TEXT27 = "custText27";
    public static final String CUST_TEXT28 = "custText28";
    public static final String CUST_TEXT29 = "custText29";
    public static final String CUST_TEXT30= "custText30";
    public static final String CUST_TEXT31 = "custText31";
    public static final String CUST_TEXT32 = "custText32";
    public static final String CUST_TEXT33 = "custText33";
    public static final String CUST_TEXT34 = "custText34";
    public static final String CUST_TEXT35 = "custText35";
    public static final String CUST_TEXT36 = "custText36";
    public static final String CUST_TEXT37 = "custText37";
    public static final String CUST_TEXT38 = "custText38";
    public static final String CUST_TEXT39 = "custText39";
    public static final String CUST_TEXT40 = "custText40";
    public static final String CUST_TEXT41 = "custText41";
    public static final String CUST_TEXT42 = "custText42";
    public static final String CUST_TEXT43 = "custText43";
    public static final String CUST_TEXT44 = "custText44";
    public static final String CUST_TEXT45 = "custText45";
    public static final String CUST_TEXT46 = "custText46";
    public static final String CUST_TEXT47 = "custText47";
    public static final String CUST_TEXT48 = "custText48";
    public static final String CUST_TEXT49 = "custText49";
    public static final String CUST_TEXT50= "custText50";
    public static final String CUST_DECIMAL11 = "custDecimal11";
    public static final String CUST_DECIMAL12 = "custDecimal12";
    public static final String CUST_DECIMAL13 = "custDecimal13";
    public static final String CUST_DECIMAL14= "custDecimal14";
    public static final String CUST_DECIMAL15 = "custDecimal15";
    public static final String CUST_DECIMAL16 = "custDecimal16";
    public static final String CUST_DECIMAL17 = "custDecimal17";
    public static final String CUST_DECIMAL18 = "custDecimal18";
    public static final String CUST_DECIMAL19 = "custDecimal19";
    public static final String CUST_DECIMAL20= "custDecimal20";
    public static final String CUST_DECIMAL21= "custDecimal21";
    public static final String CUST_DECIMAL22 = "custDecimal22";
    public static final String CUST_DECIMAL23 = "custDecimal23";
    public static final String CUST_DECIMAL24 = "custDecimal24";
    public static final String CUST_DECIMAL25 = "custDecimal25";
    public static final String CUST_DECIMAL26 = "custDecimal26";
    public static final String CUST_DECIMAL27 = "custDecimal27";
    public static final String CUST_DECIMAL28 = "custDecimal28";
    public static final String CUST_DECIMAL29 = "custDecimal29";
    public static final String CUST_DECIMAL30 = "custDecimal30";
    public static final String CUST_DECIMAL31 = "custDecimal31";
    public static final String CUST_DECIMAL32 = "custDecimal32";
    public static final String CUST_DECIMAL33 = "custDecimal33";
    public static final String CUST_DECIMAL34 = "custDecimal34";
    public static final String CUST_DECIMAL35 = "custDecimal35";
    public static final String CUST_DECIMAL36 = "custDecimal36";
    public static final String CUST_DECIMAL37 = "custDecimal37";
    public static final String CUST_DECIMAL38 = "custDecimal38";
    public static final String CUST_DECIMAL39 = "custDecimal39";
    public static final String CUST_DECIMAL40 = "custDecimal40";

    /**
     * Inherits EntityConstants.EditingStatus unchanged and adds nothing, so
     * CostSheetTemplate.EditingStatus and Component.EditingStatus expose exactly the same
     * constants.
     */
    interface EditingStatus extends EntityConstants.EditingStatus {
    }

    /**
     * Same inheritance for EntityConstants.DocStatus, again matching Component.DocStatus constant
     * for constant.
     */
    interface DocStatus extends EntityConstants.DocStatus {
    }

    /**
     * Declares no constants, so unlike Component.WorkflowStatus it offers no values, and a
     * reference such as CostSheetTemplate.WorkflowStatus.NEW does not compile.
     */
    interface WorkflowStatus {

    }

}
