/*
 * Collects fixed strings and numbers used as defaults, type codes, file suffixes, style fragments
 * and key names. Each is implicitly public, static and final because it is declared in an
 * interface.
 */
package com.core.cbx.action.constants;

public interface ValueConstants {

    // Basic values
    String DEFAULT_VALUE_ONE = "1";
    String DEFAULT_VALUE_ZERO = "0";
	String DEFAULT_VALUE_DUMMY_ITEM_NO = "DummyItemNo";
	String DEFAULT_VALUE_ON = "ON";
	String DEFAULT_VALUE_OFF = "OFF";
	String DEFAULT_COLLECTION = "collection";
	String DEFAULT_FIELD = "field";

    // Charges - Amount / percentage
    String TYPE_AMOUNT = "AMOUNT";
    String TYPE_PERCENTAGE = "PERCENTAGE";
    String CALCULATE_TYPE_CHARGE = "CHARGE";

    /**
     * The suffixes include the leading dot, so "report" + XLS_SUFFIX gives report.xls.
     */
    String XLS_SUFFIX = ".xls";
    String XLSX_SUFFIX = ".xlsx";
    String EXCEL_CONTENT_TYPE = "application/vnd.ms-excel";

    String PIXELS_150_PX = "150px";
    String PIXELS_400_PX = "400px";

    /**
     * Each _VALUE is its _KEY below with a leading '/' and a trailing '%'; for example, GAL
     * becomes /GAL%.
     */
    String HCL_FULL_LINEAGE_GAL_VALUE = "/GAL%";
    String HCL_FULL_LINEAGE_MAL_VALUE = "/MAL%";
    String HCL_FULL_LINEAGE_NTL_VALUE = "/NTL%";

    String HCL_FULL_LINEAGE_GAL_KEY = "GAL";
    String HCL_FULL_LINEAGE_MAL_KEY = "MAL";
    String HCL_FULL_LINEAGE_NTL_KEY = "NTL";

    String EVENT_TYPE_1 = "Action Performed";
    String EVENT_TYPE_2 = "Field Changes";
    String EVENT_TYPE_3 = "Approval Field Changes";
    String EVENT_TYPE_4 = "CPM Field Changes";

    String ACTION_TYPE_1 = "CPM Task Update";
    String ACTION_TYPE_2 = "Send Notification";
    String ACTION_TYPE_3 = "Invoke API";

    String CUSTOM_FIELD_TYPE_TEXT = "custText";
    String CUSTOM_FIELD_TYPE_NUMBER = "custNumber";
    String CUSTOM_FIELD_TYPE_DATE = "custDate";
    String CUSTOM_FIELD_TYPE_MEMOTEXT = "custMemoText";
    String CUSTOM_FIELD_TYPE_DECIMAL = "custDecimal";
    String CUSTOM_FIELD_TYPE_CODELIST = "custCodelist";
    String CUSTOM_FIELD_TYPE_HCL = "custHcl";

    /**
     * A char, not a String. Adding it to an int yields the char code, while adding it to a String
     * appends a space.
     */
    char ONE_SPACE = ' ';

    String LINE_NO = "lineNo";
    String FIELD_ID = "fieldId";
    String FIELD_TYPE = "fieldType";

    String TEXT = "Text";
    String NUMBER = "Number";
    String DATE = "Date";
    String TEXTAREA = "TextArea";
    String DECIMAL = "Decimal";
    String CODELIST = "Codelist";
    String HCLGROUP = "HclGroup";

    String LINE_NO_LIST = "lineNoList";
    /**
     * Each list key is the matching CUSTOM_FIELD_TYPE_ value with List appended; for example,
     * custText gives custTextList.
     */
    String CUST_TEXT_LIST = "custTextList";
    String CUST_NUMBER_LIST = "custNumberList";
    String CUST_DATE_LIST = "custDateList";
    String CUST_MEMOTEXT_LIST = "custMemoTextList";
    String CUST_DECIMAL_LIST = "custDecimalList";
    String CUST_CODELIST_LIST = "custCodelistList";
    String CUST_HCL_LIST = "custHclList";

    String UOM_CM = "cm";
    String UOM_M = "m";
    String UOM_INCH = "inch";
    String REJECTED = "Rejected";

    /** Visible property */
    String VISIBLE = "visibility:visible";

    /** Hidden property */
    String HIDDEN = "visibility:hidden;";

    /**
     * These are boxed Long objects, not compile-time constants, so they are not copied into
     * callers; compare them with equals rather than ==.
     */
    Long USER_TYPE = 1L;
    Long GROUP_TYPE = 2L;

	int COLUMNS_TOTAL_SIZE = 10;
	
	int TOTAL_SIZE = 30;
}
