/*
 * Supplies string keys for a customer invoice document and its child records as constants in an
 * interface, with no behaviour of its own. Most values are camelCase field keys, while the
 * ENTITY_NAME_ constants hold PascalCase entity names, and MODULE_ID holds a lower-camel module
 * key. Numbered custom-field families run 1 to 7, except the hierarchy family, which runs 1 to 5.
 * Three nested interfaces group status values: two reuse EntityConstants groups by inheritance,
 * and WorkflowStatus lists its own values.
 */
package com.core.cbx.data.constants;

import com.core.cbx.data.entity.EntityConstants;

/**
 * Every field here is implicitly public static final, and each is set from a string literal, so it
 * is a compile-time constant that javac copies into each class reading it. Editing a value
 * therefore takes effect in a caller only after that caller is recompiled, and changing the string
 * changes the key every user of the constant works with.
 */
public interface CustInv {

    /**
     * The four address lines are numbered 1 to 4 in both name and value, so a loop can build
     * "address" plus the index.
     */
    String ADDRESS1 = "address1";
    String ADDRESS2 = "address2";
    String ADDRESS3 = "address3";
    String ADDRESS4 = "address4";
    /**
     * Several keys come in pairs where a second key adds a Value or Name suffix to the first, e.g.
     * addressTypeId and addressTypeIdValue; keep both halves in step when renaming.
     */
    String ADDRESS_TYPE_ID = "addressTypeId";
    String ADDRESS_TYPE_ID_VALUE = "addressTypeIdValue";
    String ARR_DATE = "arrDate";
    String ASSORT_QTY = "assortQty";
    String ATTACH_TYPE_ID = "attachTypeId";
    String ATTACH_TYPE_ID_VALUE = "attachTypeIdValue";
    String CALCULATE_TYPE = "calculateType";
    String CALCULATE_TYPE_NAME = "calculateTypeName";
    String CHARGE_AMT = "chargeAmt";
    String CHARGE_DESC = "chargeDesc";
    String CHARGE_TYPE = "chargeType";
    String CHARGE_TYPE_NAME = "chargeTypeName";
    String CHARGE_VALUE = "chargeValue";
    String CITY = "city";
    String COLOR_CODE = "colorCode";
    String COLOR_NAME = "colorName";
    String COMPANY_NAME = "companyName";
    String CONTACT_TYPE_ID = "contactTypeId";
    String CONTACT_TYPE_ID_VALUE = "contactTypeIdValue";
    String CONTAINER_NO = "containerNo";
    String COUNTRY = "country";
    String COUNTRY_NAME = "countryName";
    String CPO_ID = "cpoId";
    String CPO_ITEM_COLOR_ID = "cpoItemColorId";
    String CPO_ITEM_SIZE_ID = "cpoItemSizeId";
    String CPO_SHIP_DTL_CS_ID = "cpoShipDtlCsId";
    String CPO_SHIP_DTL_ID = "cpoShipDtlId";
    String CREATE_USER = "createUser";
    String CREATE_USER_NAME = "createUserName";
    String CREATED_ON = "createdOn";
    String CURRENCY = "currency";
    String CURRENCY_NAME = "currencyName";
    /**
     * Each of the seven code-list keys has a companion ending in Name, giving fourteen keys from
     * custCodelist1 to custCodelist7Name.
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
    /**
     * Dates and decimals follow the same 1-to-7 numbering as the other custom families, so the key
     * for slot n is the prefix followed by n with no padding.
     */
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
    /**
     * The hierarchy family stops at 5, not 7, and each slot has a companion key ending in
     * FullLineage, e.g. custHcl3 and custHcl3FullLineage.
     */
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
    String CUST_ID = "custId";
    String CUST_INV_ITEM = "custInvItem";
    /**
     * Memo text, number and text fields each run 1 to 7 like the code-list and date families
     * above.
     */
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
    String CUSTOMER_TYPE = "customerType";
    String CUSTOMER_TYPE_VALUE = "customerTypeValue";
    String DELIVERY_DATE = "deliveryDate";
    String DEPARTMENT = "department";
    String DESCRIPTION = "description";
    String DISPATCH_DATE = "dispatchDate";
    String DISTRICT = "district";
    String DOC_REVISION = "docRevision";
    String DOC_STATUS = "docStatus";
    String DOC_VERSION = "docVersion";
    String DOMAIN_ID = "domainId";
    String EDITING_STATUS = "editingStatus";
    String EMAIL = "email";
    /**
     * Entity names start with an upper-case letter, while the matching field keys further down
     * start lower-case, e.g. InvAddress here against invAddress for INV_ADDRESS. A case-sensitive
     * comparison such as String.equals treats them as different, so the two must not be swapped.
     */
    String ENTITY_NAME_CUST_INV = "CustInv";
    String ENTITY_NAME_CUST_INV_HISTORY = "CustInvHistory";
    String ENTITY_NAME_CUST_INV_ITEM = "CustInvItem";
    String ENTITY_NAME_INV_ADDRESS = "InvAddress";
    String ENTITY_NAME_INV_ATTACHMENT = "InvAttachment";
    String ENTITY_NAME_INV_CHARGE = "InvCharge";
    String ENTITY_NAME_INV_CHARGE_ON_DOC = "InvChargeOnDoc";
    String ENTITY_NAME_INV_CONTACT = "InvContact";
    String ENTITY_NAME_INV_ITEM_COLOR = "InvItemColor";
    String ENTITY_NAME_INV_ITEM_CS = "InvItemCs";
    String ENTITY_NAME_INV_ITEM_SIZE = "InvItemSize";
    String ENTITY_VERSION = "entityVersion";
    String FAX_NO = "faxNo";
    String FIELD_ID = "fieldId";
    String FILE_ID = "fileId";
    String FIRST_NAME = "firstName";
    String FORWARDER = "forwarder";
    String HUB_DOMAIN_ID = "hubDomainId";
    String ID = "id";
    String INCOTERM = "incoterm";
    String INCOTERM_NAME = "incotermName";
    String INTEGRATION_NOTE = "integrationNote";
    String INTEGRATION_SOURCE = "integrationSource";
    String INTEGRATION_STATUS = "integrationStatus";
    String INTERNAL_SEQ_NO = "internalSeqNo";
    /**
     * These keys repeat the entity names above with a lower-case first letter, e.g. invItemColor
     * beside InvItemColor.
     */
    String INV_ADDRESS = "invAddress";
    String INV_AMT = "invAmt";
    String INV_ATTACHMENT = "invAttachment";
    String INV_CHARGE = "invCharge";
    String INV_CHARGE_ON_DOC = "invChargeOnDoc";
    String INV_CONTACT = "invContact";
    String INV_CONTACT_ID = "invContactId";
    String INV_DATE = "invDate";
    String INV_ID = "invId";
    String INV_ITEM_COLOR = "invItemColor";
    String INV_ITEM_COLOR_ID = "invItemColorId";
    String INV_ITEM_CS = "invItemCs";
    String INV_ITEM_ID = "invItemId";
    String INV_ITEM_SIZE = "invItemSize";
    String INV_ITEM_SIZE_ID = "invItemSizeId";
    String INV_NO = "invNo";
    String IS_FOR_REFERENCE = "isForReference";
    String IS_LATEST = "isLatest";
    String IS_SET = "isSet";
    String ITEM_ENTITY_NAME = "itemEntityName";
    String ITEM_ID = "itemId";
    String ITEM_NO = "itemNo";
    String ITEM_REVISION = "itemRevision";
    String LANGUAGE = "language";
    String LANGUAGE_NAME = "languageName";
    String LAST_NAME = "lastName";
    String LINE_NO = "lineNo";
    String LINK_QC = "linkQc";
    String MERCHANDISE_HIERARCH_FULL_LINEAGE = "merchandiseHierarchFullLineage";
    String MERCHANDISE_HIERARCHY = "merchandiseHierarchy";
    /**
     * The value "custInv" differs from ENTITY_NAME_CUST_INV only in the case of its first letter,
     * and it is distinct from CUST_INV_ITEM, which is "custInvItem".
     */
    String MODULE_ID = "custInv";
    String MOBILE_NO = "mobileNo";
    String NOTES = "notes";
    String OPERATION = "operation";
    String OTHER_TERMS = "otherTerms";
    String PARENT_ID = "parentId";
    String PATH = "path";
    String PAYMENT_INSTRUCTIONS = "paymentInstructions";
    String PAYMENT_METHOD = "paymentMethod";
    String PAYMENT_METHOD_NAME = "paymentMethodName";
    String PAYMENT_TERM = "paymentTerm";
    String PAYMENT_TERM_NAME = "paymentTermName";
    String PORT = "port";
    String PORT_NAME = "portName";
    String PORT_OF_LOADING = "portOfLoading";
    String PORT_OF_LOADING_NAME = "portOfLoadingName";
    String POSITION = "position";
    String POSTAL_CODE = "postalCode";
    String PRICE = "price";
    String QTY = "qty";
    String RATIOS = "ratios";
    String REASON_CODE = "reasonCode";
    String REASON_CODE_NAME = "reasonCodeName";
    String REF_NO = "refNo";
    String REF_VALUE = "refValue";
    String REMARKS = "remarks";
    String REVISION = "revision";
    String SEASON = "season";
    String SEASON_NAME = "seasonName";
    String SEQ = "seq";
    String SHORT_DESCRIPTION = "shortDescription";
    String SIZE_CODE = "sizeCode";
    String SIZE_NAME = "sizeName";
    String SPEC_COLOR_ID = "specColorId";
    String SPEC_ID = "specId";
    String SPEC_SIZE_ID = "specSizeId";
    String STATUS = "status";
    String TEL_NO = "telNo";
    String TITLE = "title";
    String TITLE_NAME = "titleName";
    String TOTAL_AMT = "totalAmt";
    String TOTAL_ITEMS = "totalItems";
    String TOTAL_QTY = "totalQty";
    String TRACKING_LEVEL = "trackingLevel";
    String TYPE = "type";
    String UNIT_PRICE = "unitPrice";
    String UOM = "uom";
    String UOM_NAME = "uomName";
    String UPDATE_USER = "updateUser";
    String UPDATE_USER_NAME = "updateUserName";
    String UPDATED_ON = "updatedOn";
    String VALUE_AFTER = "valueAfter";
    String VALUE_BEFORE = "valueBefore";
    String VARIANCE = "variance";
    String VERSION = "version";
    String VESSEL_FLIGHT = "vesselFlight";
    String VOYAGE = "voyage";

    /**
     * Declares no members of its own, so CustInv.DocStatus.X names the very same constant as
     * EntityConstants.DocStatus.X, and any value added there shows up here too.
     */
    interface DocStatus extends EntityConstants.DocStatus {
    }

    /**
     * Like DocStatus, it only inherits, so its constants are exactly those of
     * EntityConstants.EditingStatus.
     */
    interface EditingStatus extends EntityConstants.EditingStatus {
    }

    /**
     * Unlike the two groups above, this one inherits nothing and holds twelve values of its own.
     * The ten custom slots use two-digit numbers, so slot 7 is customStatus07, not customStatus7.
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
        /**
         * These two named states sit beside the ten numbered slots; the WorkflowStatus of
         * ExternalDocument has no counterparts for them.
         */
        String DRAFT = "draft";
        String OFFICIAL = "official";
    }
}
