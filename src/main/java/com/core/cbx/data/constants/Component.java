/*
 * Holds, as String constants with no behaviour, the module id, six entity names and the camelCase
 * keys for the component record and its child entities. Every member is implicitly public, static
 * and final because it sits in an interface, so callers read it as Component.X or inherit it
 * unqualified by implementing the interface. Three nested interfaces close the file and group
 * status values, two of them re-exposing EntityConstants groups unchanged. javac inlines constant
 * Strings into each class that reads them, so an edited value reaches a caller only after that
 * caller is recompiled.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * A class that implements both this and CostSheetTemplate inherits many same-named fields such as
 * ID or DOMAIN_ID, and any unqualified use of them is a compile-time ambiguity error even though
 * the values are equal, so qualify with the interface name there.
 */
public interface Component {

    /**
     * MODULE_ID is lower camel case while the ENTITY_NAME_ values start with a capital, so the
     * same word gives two different strings, "component" against "Component", and the two must not
     * be swapped.
     */
    public static final String MODULE_ID = "component";
    public static final String ENTITY_NAME_COMPONENT = "Component";
    public static final String ENTITY_NAME_COMPONENT_COLOR = "ComponentColor";
    public static final String ENTITY_NAME_COMPONENT_IMAGES = "ComponentImages";
    public static final String ENTITY_NAME_COMPONENT_ATTACHMENTS = "ComponentAttachments";
    public static final String ENTITY_NAME_COMPONENT_HISTORY = "ComponentHistory";
    public static final String ENTITY_NAME_COMPONENT_RULES= "ComponentRules";

    /**
     * Audit keys spelled exactly as in CostSheetTemplate; this interface also has CREATE_USER_NAME
     * and UPDATE_USER_NAME, which CostSheetTemplate does not declare.
     */
    public static final String DOMAIN_ID = "domainId";
    public static final String HUB_DOMAIN_ID = "hubDomainId";
    public static final String CREATED_ON = "createdOn";
    public static final String CREATE_USER = "createUser";
    public static final String CREATE_USER_NAME = "createUserName";
    public static final String UPDATED_ON = "updatedOn";
    public static final String UPDATE_USER = "updateUser";
    public static final String UPDATE_USER_NAME = "updateUserName";

    /**
     * Code that compares keys sees only the quoted value, so renaming a constant changes no key,
     * while editing a value changes the key for every reader at once.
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

    public static final String COMPONENT_ID = "componentId";

    public static final String INTERNAL_SEQ_NO = "internalSeqNo";
    public static final String DESCRIPTION = "description";
    public static final String COUNTRY_OF_ORIGIN = "countryOfOrigin";
    public static final String COUNTRY_OF_ORIGIN_NAME = "countryOfOriginName";
    public static final String VENDOR = "vendor";
    public static final String UNIT_COST = "unitCost";
    public static final String WASTAGE_PERCENTAGE = "wastagePercentage";
    /**
     * Coded keys come in pairs, the code key and the same key with "Name" appended, for example
     * CURRENCY "currency" and CURRENCY_NAME "currencyName"; keep both spellings in step when
     * adding one.
     */
    public static final String CURRENCY = "currency";
    public static final String CURRENCY_NAME = "currencyName";
    public static final String UOM = "uom";
    public static final String UOM_NAME = "uomName";

    public static final String REF_NO = "refNo";
    public static final String NOTES = "notes";
    public static final String TYPE = "type";
    public static final String INTEGRATION_SOURCE = "integrationSource";
    public static final String INTEGRATION_STATUS = "integrationStatus";
    public static final String INTEGRATION_NOTE = "integrationNote";

    public static final String COMPONENT_TYPE = "componentType";
    public static final String COMPONENT_TYPE_NAME = "componentTypeName";
    public static final String MATERIAL_TYPE = "materialType";
    public static final String MATERIAL_TYPE_NAME = "materialTypeName";

    /**
     * COMPONENT_NO is a key separate from COMPONENT_ID above; the keys that follow are lower camel
     * case forms of the child ENTITY_NAME_ values, with ComponentColor made plural as
     * componentColors.
     */
    public static final String COMPONENT_NO = "componentNo";
    public static final String COMPONENT_COLORS = "componentColors";
    public static final String COMPONENT_IMAGES = "componentImages";
    public static final String COMPONENT_ATTACHMENTS = "componentAttachments";
    public static final String COMPONENT_RULES = "componentRules";
    public static final String FIELD_ID = "fieldId";
    public static final String VALUE_BEFORE = "valueBefore";
    public static final String VALUE_AFTER = "valueAfter";

    public static final String PATH = "path";
    /**
     * Custom slots run 1 to 7 for text, decimal, date, number, codelist and memo text, and 1 to 5
     * for hcl; CostSheetTemplate continues several of these kinds to 10, 20, 40 or 50, so a key
     * present there may have no constant here.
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
     * Every codelist slot has a companion with "Name" appended, for example custCodelist3 and
     * custCodelist3Name.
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
     * Each custHcl slot is paired with a key ending in FullLineage, for example custHcl2 and
     * custHcl2FullLineage.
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
    public static final String ITEM_ID = "itemId";
    public static final String ITEM_REVISION = "itemRevision";
    public static final String ITEM_ENTITY_NAME = "itemEntityName";
    public static final String ALT_LABEL = "altLabel";
    public static final String ALT_REF_NO = "altRefNo";
    /**
     * IMAGE_TYPE and ATTACHMENT_TYPE each pair with a key ending in "Value" rather than "Name", so
     * the companion suffix cannot be derived by one rule across this file.
     */
    public static final String IMAGE = "image";
    public static final String IMAGE_TYPE = "imageType";
    public static final String IMAGE_TYPE_VALUE = "imageTypeValue";
    public static final String ATTACHMENT = "attachment";
    public static final String ATTACHMENT_TYPE = "attachmentType";
    public static final String ATTACHMENT_TYPE_VALUE = "attachmentTypeValue";

    // Component Specific Fields

    public static final String WIDTH = "width";
    /**
     * The UOM part is upper case inside these strings ("weightUOM", "consumptionUOM"), unlike UOM
     * above whose value is "uom"; string matching is case-sensitive, so these keys cannot be built
     * by appending UOM's value.
     */
    public static final String WEIGHT = "weight";
    public static final String WEIGHT_UOM = "weightUOM";
    public static final String WEIGHT_UOM_NAME = "weightUOMName";
    public static final String COMPOSITION = "composition";
    public static final String DENSITY = "density";
    public static final String FINISHING = "finishing";
    public static final String FINISHING_NAME = "finishingName";
    public static final String YARN_COUNT = "yarnCount";
    public static final String CONSTRUCTION_TYPE = "constructionType";
    public static final String CONSTRUCTION_TYPE_NAME = "constructionTypeName";
    public static final String MILL = "mill";
    public static final String DYE_METHOD = "dyeMethod";
    public static final String DYE_METHOD_NAME = "dyeMethodName";
    public static final String CONSUMPTION = "consumption";
    public static final String CONSUMPTION_UOM = "consumptionUOM";
    public static final String CONSUMPTION_UOM_NAME = "consumptionUOMName";
    public static final String COLORS = "colors";
    public static final String COLORS_VALUE = "colorsValue";
    public static final String PRIORITY = "priority";
    public static final String IS_HAZARDOUS = "isHazardous";
    public static final String IS_DEFAULT = "isDefault";
    public static final String IS_WITH_PRINT = "isWithPrint";
    public static final String IS_WITH_EMBELLISHMENT = "isWithEmbellishment";
    /**
     * SEQ_NO, CONDITION, PARENT_ID, PRIORITY and REF_VALUE have the same values as the same-named
     * constants in CostSheetTemplate.
     */
    public static final String SEQ_NO= "seqNo";
    public static final String CODE= "code";
    public static final String CONDITION= "condition";
    public static final String SHORT_DESC= "shortDesc";
    public static final String PARENT_ID = "parentId";
    public static final String TRACKING_LEVEL = "trackingLevel";

    public static final String TARGET_SHIP_DATE = "targetShipDate";

    public static final String LABEL = "label";
    public static final String REF_VALUE = "refValue";

    /**
     * Adds nothing of its own: it inherits every constant of EntityConstants.EditingStatus, so
     * Component.EditingStatus.X resolves to that value, and any constant later added there appears
     * here too.
     */
    interface EditingStatus extends EntityConstants.EditingStatus {
    }

    /**
     * Same re-export as EditingStatus, for EntityConstants.DocStatus.
     */
    interface DocStatus extends EntityConstants.DocStatus {
    }

    /**
     * Holds "new" and customStatus01 to customStatus10; the declaration order carries no meaning
     * because these are plain String fields, not enum constants with ordinals.
     */
    interface WorkflowStatus {
        String NEW = "new";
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
