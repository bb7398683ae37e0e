/*
 * Defines the string keys for the measurement template module, its five entity names, and the
 * fields of a template and of its point, size and rule child records. It also holds nested groups
 * of status codes. Nothing here holds state or runs logic; every member is a compile-time
 * constant. Java copies such constants into each class that reads them, so changing a value takes
 * effect in that class only after it is recompiled too.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * A class that implements this interface can use every constant below without qualification,
 * including those in the nested interfaces reached through their names.
 */
public interface MeasurementTemplate {
    /**
     * The module id is lower camel case, while the entity names that follow are upper camel case,
     * so the two kinds of key are not interchangeable even where the words match.
     */
    public static final String MODULE_ID = "measurementTemplate";
    public static final String ENTITY_NAME_MEASUREMENT_TEMPLATE = "MeasurementTemplate";
    public static final String ENTITY_NAME_MEASUREMENT_TEMPLATE_HISTORY = "MeasurementTemplateHistory";
    public static final String ENTITY_NAME_MEASUREMENT_TEMPLATE_POINT = "MeasurementTemplatePoint";
    public static final String ENTITY_NAME_MEASUREMENT_TEMPLATE_SIZE = "MeasurementTemplateSize";
    public static final String ENTITY_NAME_MEASUREMENT_TEMPLATE_RULE = "MeasurementTemplateRule";
    
    /**
     * The domain and hub domain keys are separate values, so code storing both on one record keeps
     * them under distinct fields.
     */
    public static final String DOMAIN_ID = "domainId";
    public static final String HUB_DOMAIN_ID = "hubDomainId";

    //Codes
    public static final String CODE = "code";
    /**
     * Each field key equals its constant name turned into lower camel case. For example,
     * CREATE_USER_NAME maps to "createUserName", and new keys here follow the same pattern.
     */
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String VERSION = "version";
    public static final String SEQ_NO = "seqNo";
    public static final String ENTITY_VERSION = "entityVersion";
    public static final String STATUS = "status";
    public static final String DOC_STATUS = "docStatus";
    public static final String EDITING_STATUS = "editingStatus";
    public static final String INTERNAL_SEQ_NO = "internalSeqNo";
    public static final String CREATED_ON = "createdOn";
    public static final String CREATE_USER = "createUser";
    public static final String CREATE_USER_NAME = "createUserName";
    public static final String UPDATED_ON = "updatedOn";
    public static final String UPDATE_USER = "updateUser";
    public static final String UPDATE_USER_NAME = "updateUserName";
    /* Foundation Fields End */

    public static final String MEASUREMENT_TYPE = "measurementType";
    /**
     * A code field is paired with a matching "Name" field: measurementType goes with
     * measurementTypeName, and measurementUnit goes with measurementUnitName.
     */
    public static final String MEASUREMENT_TYPE_NAME = "measurementTypeName";
    public static final String MEASUREMENT_UNIT = "measurementUnit";
    public static final String MEASUREMENT_UNIT_NAME = "measurementUnitName";
    public static final String LABEL = "label";
    public static final String ALT_LABEL = "altLabel";
    public static final String IS_DISABLED = "isDisabled";
    
    /**
     * These three plural keys name the child collections. Each matches one of the point, size and
     * rule entity names declared above, in the same order.
     */
    public static final String MEASUREMENT_TEMPLATE_POINTS = "measurementTemplatePoints";
    public static final String MEASUREMENT_TEMPLATE_SIZES = "measurementTemplateSizes";
    public static final String MEASUREMENT_TEMPLATE_RULES = "measurementTemplateRules";
    
    //Measurement Template Point
    public static final String IS_DEFAULT = "isDefault";
    /**
     * The point fields below belong to the point child record rather than to the template header,
     * although they share this one flat namespace.
     */
    public static final String POINT_OF_MEASURE = "pointOfMeasure";
    public static final String SAMPLE_SIZE = "sampleSize";
    public static final String SAMPLE_MEASUREMENT = "sampleMeasurement";
    /**
     * There are thirty size measurement keys, with no zero padding: slot n is "size" + n +
     * "Measurement", so slot 7 is "size7Measurement". A thirty-first slot would need a new
     * constant written the same way.
     */
    public static final String SIZE1_MEASUREMENT = "size1Measurement";
    public static final String SIZE2_MEASUREMENT = "size2Measurement";
    public static final String SIZE3_MEASUREMENT = "size3Measurement";
    public static final String SIZE4_MEASUREMENT = "size4Measurement";
    public static final String SIZE5_MEASUREMENT = "size5Measurement";
    public static final String SIZE6_MEASUREMENT = "size6Measurement";
    public static final String SIZE7_MEASUREMENT = "size7Measurement";
    public static final String SIZE8_MEASUREMENT = "size8Measurement";
    public static final String SIZE9_MEASUREMENT = "size9Measurement";
    public static final String SIZE10_MEASUREMENT = "size10Measurement";
    public static final String SIZE11_MEASUREMENT = "size11Measurement";
    public static final String SIZE12_MEASUREMENT = "size12Measurement";
    public static final String SIZE13_MEASUREMENT = "size13Measurement";
    public static final String SIZE14_MEASUREMENT = "size14Measurement";
    public static final String SIZE15_MEASUREMENT = "size15Measurement";
    public static final String SIZE16_MEASUREMENT = "size16Measurement";
    public static final String SIZE17_MEASUREMENT = "size17Measurement";
    public static final String SIZE18_MEASUREMENT = "size18Measurement";
    public static final String SIZE19_MEASUREMENT = "size19Measurement";
    public static final String SIZE20_MEASUREMENT = "size20Measurement";
    public static final String SIZE21_MEASUREMENT = "size21Measurement";
    public static final String SIZE22_MEASUREMENT = "size22Measurement";
    public static final String SIZE23_MEASUREMENT = "size23Measurement";
    public static final String SIZE24_MEASUREMENT = "size24Measurement";
    public static final String SIZE25_MEASUREMENT = "size25Measurement";
    public static final String SIZE26_MEASUREMENT = "size26Measurement";
    public static final String SIZE27_MEASUREMENT = "size27Measurement";
    public static final String SIZE28_MEASUREMENT = "size28Measurement";
    public static final String SIZE29_MEASUREMENT = "size29Measurement";
    public static final String SIZE30_MEASUREMENT = "size30Measurement";
    
    //Measurement Template Rule
    public static final String CONDITION = "condition";
    /**
     * The rule fields start here and also share the flat namespace. Their values must therefore
     * not collide with any header or point key declared above.
     */
    public static final String OPERATION = "operation";
    public static final String REF_NO = "refNo";
    public static final String REF_VALUE = "refValue";
    public static final String VALUE_BEFORE = "valueBefore";
    public static final String VALUE_AFTER = "valueAfter";
    /**
     * The tolerance is kept as two separate keys, one for the negative side and one for the
     * positive side, rather than a single symmetric value.
     */
    public static final String TOLERANCE_NEGATIVE = "toleranceNegative";
    public static final String TOLERANCE_POSITIVE = "tolerancePositive";
    public static final String PRIORITY = "priority";
    public static final String TYPE = "type";
    /**
     * TYPE_NAME pairs with TYPE in the same code and name style used for the measurement type and
     * unit.
     */
    public static final String TYPE_NAME = "typeName";
    
    
    /**
     * These fields omit "public static final", but interface fields get those modifiers anyway, so
     * they behave exactly like the constants above.
     */
    public String ID = "id";
    public String PARENT_ID = "parentId";
    public String PATH = "path";
    public String FIELD_ID = "fieldId";
    public String IS_LATEST = "isLatest";
    public String REVISION = "revision";
    
    // Integration Fields
    public String INTEGRATION_STATUS = "integrationStatus";
    /**
     * The integration note and source keys sit beside integrationStatus as three independent
     * fields. None of them is derived from another.
     */
    public String INTEGRATION_NOTE = "integrationNote";
    public String INTEGRATION_SOURCE = "integrationSource";
    
    
    // Extra Fields
    public String IS_FOR_REFERENCE = "isForReference";
    /**
     * The item keys give the id, revision and entity name of a related item as three separate
     * fields.
     */
    public String REFERENCE = "reference";
    public String TRACKING_LEVEL = "trackingLevel";
    public String ITEM_ID = "itemId";
    public String ITEM_REVISION = "itemRevision";
    public String ITEM_ENTITY_NAME = "itemEntityName";
    
    /**
     * The body is empty, so every editing status value is inherited from
     * EntityConstants.EditingStatus. Referring to MeasurementTemplate.EditingStatus resolves to
     * the same constants.
     */
    public interface EditingStatus extends EntityConstants.EditingStatus {
    }
    
    /**
     * The same applies here: the doc status values come only from EntityConstants.DocStatus.
     */
    public interface DocStatus extends EntityConstants.DocStatus {
    }
    
    /**
     * Unlike the two groups above, these workflow codes are declared here directly. They are zero
     * padded to two digits, so status 3 is "customStatus03" and not "customStatus3", which differs
     * from the unpadded size keys.
     */
    public interface WorkflowStatus {
        public static final String CUSTOM_STATUS01 = "customStatus01";
        public static final String CUSTOM_STATUS02 = "customStatus02";
        public static final String CUSTOM_STATUS03 = "customStatus03";
        public static final String CUSTOM_STATUS04 = "customStatus04";
        public static final String CUSTOM_STATUS05 = "customStatus05";
        public static final String CUSTOM_STATUS06 = "customStatus06";
        public static final String CUSTOM_STATUS07 = "customStatus07";
        public static final String CUSTOM_STATUS08 = "customStatus08";
        public static final String CUSTOM_STATUS09 = "customStatus09";
        public static final String CUSTOM_STATUS10 = "customStatus10";
    }
    
    /**
     * The custom field keys come in fixed sets: seven each of date, text, number, memo text,
     * codelist and decimal, plus five hierarchy fields. A slot beyond those counts has no key.
     */
    public static final String CUST_DATE1 = "custDate1";
    public static final String CUST_DATE2 = "custDate2";
    public static final String CUST_DATE3 = "custDate3";
    public static final String CUST_DATE4 = "custDate4";
    public static final String CUST_DATE5 = "custDate5";
    public static final String CUST_DATE6 = "custDate6";
    public static final String CUST_DATE7 = "custDate7";
    public static final String CUST_TEXT1 = "custText1";
    public static final String CUST_TEXT2 = "custText2";
    public static final String CUST_TEXT3 = "custText3";
    public static final String CUST_TEXT4 = "custText4";
    public static final String CUST_TEXT5 = "custText5";
    public static final String CUST_TEXT6 = "custText6";
    public static final String CUST_TEXT7 = "custText7";
    public static final String CUST_HCL1 = "custHcl1";
    /**
     * Each custHcl key has a companion key ending in "FullLineage". For example, custHcl1 pairs
     * with custHcl1FullLineage, so the two keys of a pair move together.
     */
    public static final String CUST_HCL1_FULL_LINEAGE = "custHcl1FullLineage";
    public static final String CUST_HCL2 = "custHcl2";
    public static final String CUST_HCL2_FULL_LINEAGE = "custHcl2FullLineage";
    public static final String CUST_HCL3 = "custHcl3";
    public static final String CUST_HCL3_FULL_LINEAGE = "custHcl3FullLineage";
    public static final String CUST_HCL4 = "custHcl4";
    public static final String CUST_HCL4_FULL_LINEAGE = "custHcl4FullLineage";
    public static final String CUST_HCL5 = "custHcl5";
    public static final String CUST_HCL5_FULL_LINEAGE = "custHcl5FullLineage";
    public static final String CUST_NUMBER1 = "custNumber1";
    public static final String CUST_NUMBER2 = "custNumber2";
    public static final String CUST_NUMBER3 = "custNumber3";
    public static final String CUST_NUMBER4 = "custNumber4";
    public static final String CUST_NUMBER5 = "custNumber5";
    public static final String CUST_NUMBER6 = "custNumber6";
    public static final String CUST_NUMBER7 = "custNumber7";
    public static final String CUST_MEMO_TEXT1 = "custMemoText1";
    public static final String CUST_MEMO_TEXT2 = "custMemoText2";
    public static final String CUST_MEMO_TEXT3 = "custMemoText3";
    public static final String CUST_MEMO_TEXT4 = "custMemoText4";
    public static final String CUST_MEMO_TEXT5 = "custMemoText5";
    public static final String CUST_MEMO_TEXT6 = "custMemoText6";
    public static final String CUST_MEMO_TEXT7 = "custMemoText7";
    public static final String CUST_CODELIST1 = "custCodelist1";
    /**
     * Each custom codelist key is paired with a "Name" key, in the same code and name style used
     * for the measurement type and unit.
     */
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
     * The decimal slots are numbered 1 to 7, like the other custom groups, with no padding.
     */
    public static final String CUST_DECIMAL1 = "custDecimal1";
    public static final String CUST_DECIMAL2 = "custDecimal2";
    public static final String CUST_DECIMAL3 = "custDecimal3";
    public static final String CUST_DECIMAL4 = "custDecimal4";
    public static final String CUST_DECIMAL5 = "custDecimal5";
    public static final String CUST_DECIMAL6 = "custDecimal6";
    public static final String CUST_DECIMAL7 = "custDecimal7";
    
    //Doc Version
    public static final String DOC_VERSION = "docVersion";
    /**
     * docVersion and docRevision are keys distinct from the version and revision keys declared
     * earlier, so a record can carry both pairs without their values overwriting each other.
     */
    public static final String DOC_REVISION = "docRevision";

}
