/*
 * Holds the string keys that name the spec module, its entities, their field ids and the status
 * values those fields take, so callers compare and look up by constant rather than by literal.
 * Every member is implicitly public, static and final, and each value is a compile-time constant,
 * so it is copied into any class that reads it. Changing a value here takes effect there only
 * after that class is recompiled too. The nested interfaces group status values, and two of them
 * add nothing of their own to the constants they inherit.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Silences, for this interface only, the static-analysis rule that flags string literals written
 * out more than once.
 */
@SuppressWarnings({"java:S1192"})
public interface Spec {

  // The module key is all lower case, while the entity name below is capitalised. String
  // comparison is case-sensitive, so "spec" and "Spec" never match and the two cannot be swapped.
  String MODULE_ID = "spec";

  //entities names
  String ENTITY_NAME_SPEC = "Spec";
  // Every entity name here except SpecHistory shares its stem with a spec-prefixed field id
  // further down, for example SpecMeasurementSize against specMeasurementSizes. The two sets are
  // declared separately, so renaming one does not rename the other.
  String ENTITY_NAME_SPEC_ACCESSORIES_MEASUREMENT = "SpecAccessoriesMeasurement";
  String ENTITY_NAME_SPEC_ATTACHMENT = "SpecAttachment";
  String ENTITY_NAME_SPEC_COLOR = "SpecColor";
  String ENTITY_NAME_SPEC_COMPONENT = "SpecComponent";
  String ENTITY_NAME_SPEC_GRADING_RULE = "SpecGradingRule";
  String ENTITY_NAME_SPEC_HISTORY = "SpecHistory";
  String ENTITY_NAME_SPEC_IMAGE = "SpecImage";
  String ENTITY_NAME_SPEC_LABEL = "SpecLabel";
  String ENTITY_NAME_SPEC_MEASUREMENT = "SpecMeasurement";
  String ENTITY_NAME_SPEC_MEASUREMENT_SIZE = "SpecMeasurementSize";
  String ENTITY_NAME_SPEC_REQUIREMENT = "SpecRequirement";
  String ENTITY_NAME_SPEC_SIZE = "SpecSize";

  //field ids
  String ALT_LABEL = "altLabel";
  // Several keys come in pairs: a base id, and the same id with a Name or Value suffix, such as
  // attachTypeId and attachTypeIdValue, or currency and currencyName. Each member of a pair is a
  // separate field key.
  String ATTACH_TYPE_ID = "attachTypeId";
  String ATTACH_TYPE_ID_VALUE = "attachTypeIdValue";
  String ATTACHMENT_DESCRIPTION = "attachmentDescription";
  String ATTACHMENT_ID = "attachmentId";
  String CARE_INSTRUCTION = "careInstruction";
  // CODE and many keys below also appear, with the same value, in SpecTemplate. A class
  // implementing both interfaces cannot use such a name unqualified, because Java rejects the
  // ambiguous reference, so write Spec.CODE or SpecTemplate.CODE.
  String CODE = "code";
  String COLOR = "color";
  String COMPONENT = "component";
  String CONSTRUCTION_DESC = "constructionDesc";
  String CONSTRUCTION_IMAGE = "constructionImage";
  String CONSUMPTION = "consumption";
  String CONSUMPTION_UOM = "consumptionUOM";
  String CONSUMPTION_UOM_NAME = "consumptionUOMName";
  String CREATE_USER = "createUser";
  String CREATE_USER_NAME = "createUserName";
  String CREATED_ON = "createdOn";
  String CURRENCY = "currency";
  String CURRENCY_NAME = "currencyName";
  // Custom slots run in fixed numbered sets: seven code lists, each with a Name key; seven each of
  // dates, decimals, memo texts, numbers and texts; and five hcl keys, each paired with a
  // FullLineage key. The suffix digits start at 1 and have no zero padding, so the third text slot
  // is "custText3".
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
  // custMakeInstructions sits among the numbered custom keys but carries no number, and it has no
  // counterpart in the spec template constants.
  String CUST_MAKE_INSTRUCTIONS = "custMakeInstructions";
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
  String DETAILS = "details";
  String DOC_REVISION = "docRevision";
  String DOC_STATUS = "docStatus";
  String DOC_VERSION = "docVersion";
  String DOMAIN_ID = "domainId";
  String EDITING_STATUS = "editingStatus";
  String ENTITY_VERSION = "entityVersion";
  String FIELD_ID = "fieldId";
  String HUB_DOMAIN_ID = "hubDomainId";
  String ID = "id";
  String IMAGE_DESCRIPTION = "imageDescription";
  String IMAGE_ID = "imageId";
  String IMAGE_TYPE_ID = "imageTypeId";
  String IMAGE_TYPE_ID_VALUE = "imageTypeIdValue";
  String INTEGRATION_NOTE = "integrationNote";
  String INTEGRATION_SOURCE = "integrationSource";
  String INTEGRATION_STATUS = "integrationStatus";
  String INTERNAL_SEQ_NO = "internalSeqNo";
  String IS_DEFAULT = "isDefault";
  String IS_DISABLED = "isDisabled";
  String IS_FOR_REFERENCE = "isForReference";
  String IS_LATEST = "isLatest";
  String ITEM_DESC = "itemDesc";
  String ITEM_ENTITY_NAME = "itemEntityName";
  String ITEM_ID = "itemId";
  String ITEM_NO = "itemNo";
  String ITEM_REVISION = "itemRevision";
  String LABEL = "label";
  String MAJOR_VERSION = "majorVersion";
  String MEASUREMENT_TYPE = "measurementType";
  String MEASUREMENT_TYPE_NAME = "measurementTypeName";
  String MEASUREMENT_UNIT = "measurementUnit";
  String MEASUREMENT_UNIT_NAME = "measurementUnitName";
  String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
  // Like each custHcl key, the merchandise hierarchy key comes paired with a FullLineage key just
  // above it.
  String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
  String NOTES = "notes";
  String OPERATION = "operation";
  String PARENT_ID = "parentId";
  String PATH = "path";
  String POINT_OF_MEASURE = "pointOfMeasure";
  String POSITION_DESC = "positionDesc";
  String REF_NO = "refNo";
  String REF_VALUE = "refValue";
  String REFERENCE = "reference";
  String REMARKS = "remarks";
  String REVISED_MEASUREMENT = "revisedMeasurement";
  String REVISION = "revision";
  String SAMPLE_MEASUREMENT = "sampleMeasurement";
  String SAMPLE_SIZE = "sampleSize";
  String SEQ = "seq";
  String SEQ_NO = "seqNo";
  // The thirty size measurement keys, size1Measurement to size30Measurement, are sorted by
  // constant name. Because '0' sorts before '_', SIZE10 to SIZE19 come ahead of SIZE1_MEASUREMENT,
  // and SIZE20 to SIZE29 ahead of SIZE2_MEASUREMENT. Code that needs numeric order should build
  // the key from the number, for example 12 gives "size12Measurement", rather than rely on the
  // order here.
  String SIZE10_MEASUREMENT = "size10Measurement";
  String SIZE11_MEASUREMENT = "size11Measurement";
  String SIZE12_MEASUREMENT = "size12Measurement";
  String SIZE13_MEASUREMENT = "size13Measurement";
  String SIZE14_MEASUREMENT = "size14Measurement";
  String SIZE15_MEASUREMENT = "size15Measurement";
  String SIZE16_MEASUREMENT = "size16Measurement";
  String SIZE17_MEASUREMENT = "size17Measurement";
  String SIZE18_MEASUREMENT = "size18Measurement";
  String SIZE19_MEASUREMENT = "size19Measurement";
  String SIZE1_MEASUREMENT = "size1Measurement";
  String SIZE20_MEASUREMENT = "size20Measurement";
  String SIZE21_MEASUREMENT = "size21Measurement";
  String SIZE22_MEASUREMENT = "size22Measurement";
  String SIZE23_MEASUREMENT = "size23Measurement";
  String SIZE24_MEASUREMENT = "size24Measurement";
  String SIZE25_MEASUREMENT = "size25Measurement";
  String SIZE26_MEASUREMENT = "size26Measurement";
  String SIZE27_MEASUREMENT = "size27Measurement";
  String SIZE28_MEASUREMENT = "size28Measurement";
  String SIZE29_MEASUREMENT = "size29Measurement";
  String SIZE2_MEASUREMENT = "size2Measurement";
  String SIZE30_MEASUREMENT = "size30Measurement";
  String SIZE3_MEASUREMENT = "size3Measurement";
  String SIZE4_MEASUREMENT = "size4Measurement";
  String SIZE5_MEASUREMENT = "size5Measurement";
  String SIZE6_MEASUREMENT = "size6Measurement";
  String SIZE7_MEASUREMENT = "size7Measurement";
  String SIZE8_MEASUREMENT = "size8Measurement";
  String SIZE9_MEASUREMENT = "size9Measurement";
  String SIZE_RANGE = "sizeRange";
  String SIZE_RANGE_NAME = "sizeRangeName";
  // These spec-prefixed field ids, several of them in plural form, share stems with the entity
  // names above. SPEC_ALIAS, SPEC_ID, SPEC_SUFFIX and SPEC_SUMMARY have no matching entity name.
  String SPEC_ACCESSORIES_MEASUREMENTS = "specAccessoriesMeasurements";
  String SPEC_ALIAS = "specAlias";
  String SPEC_ATTACHMENT = "specAttachment";
  String SPEC_COLOR = "specColor";
  String SPEC_COMPONENTS = "specComponents";
  String SPEC_GRADING_RULES = "specGradingRules";
  String SPEC_ID = "specId";
  String SPEC_IMAGE = "specImage";
  String SPEC_LABEL = "specLabel";
  String SPEC_MEASUREMENT_SIZES = "specMeasurementSizes";
  String SPEC_MEASUREMENTS = "specMeasurements";
  String SPEC_REQUIREMENT = "specRequirement";
  String SPEC_SIZE = "specSize";
  String SPEC_SUFFIX = "specSuffix";
  String SPEC_SUMMARY = "specSummary";
  String STATUS = "status";
  String SUB_TYPE = "subType";
  String TEMPLATE_NAME = "templateName";
  String TEMPLATE_TYPE = "templateType";
  String TEMPLATE_TYPE_NAME = "templateTypeName";
  String TOLERANCE_NEGATIVE = "toleranceNegative";
  String TOLERANCE_POSITIVE = "tolerancePositive";
  String TRACKING_LEVEL = "trackingLevel";
  String TYPE = "type";
  String TYPE_NAME = "typeName";
  String UNIT_COST = "unitCost";
  String UOM = "uom";
  String UOM_NAME = "uomName";
  String UPDATE_USER = "updateUser";
  String UPDATE_USER_NAME = "updateUserName";
  String UPDATED_ON = "updatedOn";
  String VALUE_AFTER = "valueAfter";
  String VALUE_BEFORE = "valueBefore";
  String VENDOR = "vendor";
  String VERSION = "version";
  String WASTAGE_PERCENTAGE = "wastagePercentage";

  // Adds no members: every constant it exposes is inherited from EntityConstants.EditingStatus and
  // is reachable here as Spec.EditingStatus.
  interface EditingStatus extends EntityConstants.EditingStatus {

  }

  // Likewise empty; its constants all come from EntityConstants.DocStatus.
  interface DocStatus extends EntityConstants.DocStatus {

  }

  // Unlike editing and document status, the workflow values are declared here rather than
  // inherited.
  interface WorkflowStatus {

    /**
     * Ten custom slots, numbered with two digits from 01 to 10, unlike the unpadded cust field ids
     * above. A value built from an int must be zero-padded, so 3 gives "customStatus03" and not
     * "customStatus3".
     */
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
    /**
     * final and inProgress are the only named workflow values here. The spec template workflow
     * status has only the ten custom slots, so these two exist for specs alone.
     */
    String FINAL = "final";
    String IN_PROGRESS = "inProgress";
  }

}
