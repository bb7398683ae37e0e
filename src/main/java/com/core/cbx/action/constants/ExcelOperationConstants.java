/*
 * Holds the fixed names, numbers and keys for quotation spreadsheets: sheet names, configuration
 * keys for template and working paths, file naming pieces, zero-based column positions for
 * request, vendor, item and quote fields, code-list book names, map and mapper keys, and image
 * sizes. The column positions and the custom-field counts depend on each other, as traced at the
 * custom columns below, so a change to one must be matched in the other. As interface fields all
 * of them are implicitly public static final.
 */
package com.core.cbx.action.constants;

public interface ExcelOperationConstants {

	// Worksheet
	public static final String WORKSHEET_RAW_DATA_IMPORT = "RD_Import";

	public static final String WORKSHEET_RAW_DATA_EXPORT = "RD_Export";

	public static final String WORKSHEET_IMAGE = "Image";

	// Download
	public static final String ATTR_KEY_EXPORT_TEMPLATE_PATH = "quote.export.templatepath";

	/**
	 * The ATTR_KEY_ values are configuration key names, not paths; the actual template and working
	 * directories come from whatever setting holds each key.
	 */
	public static final String ATTR_KEY_EXPORT_WORKING_PATH = "quote.export.workingpath";

	public static final String ATTR_KEY_SYSTEM_DATE_FORMAT = "ui.format.date";

	/**
	 * Read as a SimpleDateFormat pattern it gives a two-digit day, a short month name and a
	 * four-digit year joined by dashes.
	 */
	public static final String DEFAULT_DATE_FORMAT = "dd-MMM-yyyy";

	public static final String QUOTE_TEMPLATE_SYSTEM_FILE_ID = "XLS_QUOTATION";

	public static final String QUOTE_TEMPLATE_FILE = "quoteExport.xls";

	public static final String OUTPUT_FILE_EXTENSION = ".xls";

	/**
	 * Starts with the same dash that FILENAME_SEPARATOR holds, so appended to a name it forms a
	 * suffix: ABC plus this value gives ABC-Quotes.zip.
	 */
	public static final String ZIP_FILENAME = "-Quotes.zip";

	public static final String IMG_FORMAT_PNG = "PNG";

	public static final String DATA_ITEMS = "resultList";

	// Upload
	public static final String QUOTE_UPLOAD_PREFIX = "QUOTE-";

	public static final String ATTR_KEY_UPLOAD_WORKING_PATH = "quote.import.workingpath";

	public static final String DATE_FORMAT = "YYYYMMDD-hhmmssfff";

	public static final int MAX_FILENAME_LEN = 255;

	// Row
	public static final int DATA_ROW = 2;

	/**
	 * DATA_ROW and MIN_ROWS both equal 2, but one names a row position and the other a row count,
	 * so changing either does not change the other.
	 */
	public static final int MIN_ROWS = 2;

	// Columns
	public static final int MAX_COLUMN_HC = 5;

	/**
	 * Column positions start at zero, so the RFQ number is the first column; request fields fill 0
	 * to 4, vendor fields start at 10 and brief and item at 20 and 24, and no constant here names
	 * 5 to 9.
	 */
	public static final int COLUMN_RFQ_NO = 0;

	public static final int COLUMN_REQUESTED_BY = 1;

	public static final int COLUMN_EXPIRY_DATE = 2;

	public static final int COLUMN_SHORT_DESC = 3;

	public static final int COLUMN_COMMENTS = 4;

	public static final int COLUMN_VENDOR_CODE = 10;

	public static final int COLUMN_VENDOR_NAME = 11;

	public static final int COLUMN_BRIEF_NO = 20;

	public static final int COLUMN_ITEM_NO = 24;

	public static final int COLUMN_ITEM_IMAGE = 25;

	/**
	 * With MAX_COLUMN_HC at 5, hierarchy code columns counted from 30 reach at most 34, below the
	 * quote block that starts at 40.
	 */
	public static final int COLUMN_HC_CODE_START = 30;

	/**
	 * Quote columns run one per field from 40 to 68 with no gaps; 69 has no constant.
	 */
	public static final int COLUMN_VQ_NO = 40;

	public static final int COLUMN_VENDOR_ITEM_NO = 41;

	public static final int COLUMN_SHORT_DESCRIPTION = 42;

	public static final int COLUMN_SPEC_SUMMARY = 43;

	public static final int COLUMN_EXTERNAL_REMARK = 44;

	public static final int COLUMN_VENDOR_COMMENTS = 45;

	public static final int COLUMN_VQ_IMAGE = 46;

	public static final int COLUMN_VQ_CURRENCY = 47;

	public static final int COLUMN_VQ_UNIT_COST = 48;

	public static final int COLUMN_VQ_UOM = 49;

	public static final int COLUMN_VQ_PAYMENT_TERM = 50;

	public static final int COLUMN_VQ_LEAD_TIME = 51;

	public static final int COLUMN_VQ_MOQ = 52;

	public static final int COLUMN_VQ_INCO_TERM = 53;

	public static final int COLUMN_VQ_COO = 54;

	public static final int COLUMN_VQ_PORT = 55;

	public static final int COLUMN_VQ_FT20_QTY = 56;

	public static final int COLUMN_VQ_FT40_QTY = 57;

	public static final int COLUMN_VQ_FT40_HC_QTY = 58;

	public static final int COLUMN_VQ_FT45_QTY = 59;

	public static final int COLUMN_VQ_UNITS_PER_INNER = 60;

	public static final int COLUMN_VQ_INNERS_PER_OUTER = 61;

	public static final int COLUMN_VQ_UNITS_PER_OUTER = 62;

	public static final int COLUMN_VQ_PROD_WEIGHT = 63;

	public static final int COLUMN_VQ_EXPIRY_DATE = 64;

	public static final int COLUMN_VQ_VQ_TYPE = 65;

	public static final int COLUMN_VQ_CONTAINER_TYPE = 66;

	public static final int COLUMN_VQ_SHIPMENT_METHOD = 67;

	public static final int COLUMN_VQ_TOTAL_COST = 68;

	/**
	 * Custom text starts at 70; with NUM_CUSTOM_FIELD_TEXT of 7 the text columns are 70 to 76, so
	 * the number block starts at 70 + 7 = 77.
	 */
	public static final int COLUMN_VQ_CUST_TEXT = 70;

	/**
	 * Seven number columns, 77 to 83, put the date block at 77 + 7 = 84; six date columns then
	 * fill 84 to 89, ending just before the carton block at 90.
	 */
	public static final int COLUMN_VQ_CUST_NUMBER = 77;

	public static final int COLUMN_VQ_CUST_DATE = 84;

	/**
	 * Carton blocks start every 5 columns, 90, 95, 100 and 105 for master, inner, gift and mail,
	 * matching the four CARTON_TYPE_ codes and NUM_CARTON_TYPE of 4; block i starts at 90 + 5 * i,
	 * so mail, i = 3, starts at 105. Five VQ_CARTON_ field names exist, equal to that block width.
	 */
	public static final int COLUMN_CARTON_MASTER = 90;

	public static final int COLUMN_CARTON_INNER = 95;

	public static final int COLUMN_CARTON_GIFT = 100;

	public static final int COLUMN_CARTON_MAIL = 105;

	public static final int NUM_CARTON_TYPE = 4;

	/**
	 * Same value as COLUMN_CARTON_MASTER, 90, the start of the first carton block.
	 */
	public static final int COLUMN_CARTON = 90;

	/**
	 * At 16 this lies in the range 12 to 19 that no other column constant here uses.
	 */
	public static final int COLUMN_COST_INFO = 16;

	// Common variable across modules
	public static final String EOF_MARK = "[EOF]";

	/**
	 * These texts are matched character for character, so the spaces and dashes in the
	 * no-hierarchy value and the slash separator must stay exactly as written.
	 */
	public static final String NULL_HC = "- None -";

	public static final String HC_SEPARATOR = "/";

	public static final String DEFAULT_SEASON_NA = "N"; // N/A

	public static final String DEFAULT_UOM_CM = "CM";

	public static final String DEFAULT_UOM_KG = "KG";

	public static final String DEFAULT_PROCESS = "NORMAL";

	// Parameter
	public static final String DOWNLOAD_MODE = "mode";

	/**
	 * The two values given here for the parameter named by DOWNLOAD_MODE.
	 */
	public static final String DOWNLOAD_ALL = "all";

	public static final String DOWNLOAD_SELECT = "select";

	public static final String ID = "id";

	/**
	 * Equal to what Boolean.toString returns for true and false, so string parameters can be
	 * compared with equals against them.
	 */
	public static final String IS_TRUE = "true";

	public static final String IS_FALSE = "false";

	public static final String FILENAME_SEPARATOR = "-";

	public static final String DUMMY_IMAGE = "-image.";

	public static final String MESSAGE_COLON = " : ";

	// CodeList Book name
	public static final String CODELIST_BOOK_SEASON = "SEASON";

	public static final String CODELIST_BOOK_PROCESSING = "PROCESSING";

	public static final String CODELIST_BOOK_CARTON = "CARTON_TYPE";

	public static final String CODELIST_BOOK_CCY = "CURRENCY";

	public static final String CODELIST_BOOK_UOM = "UOM";

	public static final String CODELIST_BOOK_DIMENSION_UOM = "DIMENSION_UOM";

	public static final String CODELIST_BOOK_WEIGHT_UOM = "WEIGHT_UOM";

	public static final String CODELIST_BOOK_PAYMENT_TERM = "PAYMENT_TERM";

	public static final String CODELIST_BOOK_INCOTERM = "INCOTERM";

	public static final String CODELIST_BOOK_COO = "COUNTRY";

	public static final String CODELIST_BOOK_PORT = "PORT";

	public static final String CODELIST_BOOK_VQ_TYPE = "QUOTE_TYPE";

	public static final String CODELIST_BOOK_CONTAINER_TYPE = "CONTAINER_TYPE";

	public static final String CODELIST_BOOK_SHIPMENT_METHOD = "SHIPMENT_METHOD";

	public static final String CARTON_TYPE_MASTER = "MCARO";

	/**
	 * Has the same value as CodeListConstants.CARTON_TYPE_CODE_INNER, while
	 * CodeListConstants.CARTON_TYPE_INNER holds a different value, so the same-named constants in
	 * the two classes are not interchangeable.
	 */
	public static final String CARTON_TYPE_INNER = "INNEO";

	public static final String CARTON_TYPE_GIFT = "GIFTO";

	public static final String CARTON_TYPE_MAIL = "MAILO";

	public static final String HCL_PRODUCT_HIERARCHY = "PRODUCT_HIERARCHY";

	// HashMap key
	public static final String VENDOR_CODE = "vendorCode";

	/**
	 * VENDOR_CODE and VQ_VENDOR_CODE share a value, as do the vendor name, email, phone, RFQ
	 * number and expiry date pairs, so used in one map each pair addresses the same entry.
	 */
	public static final String VENDOR_NAME = "vendorName";

	public static final String CONTACT_NAME = "contactName";

	public static final String EMAIL = "email";

	public static final String PHONE = "phone";

	public static final String EXPIRY_DATE = "expiryDate";

	public static final String RFQ_NO = "rfqNo";

	public static final String LOGIN_ID = "loginId";

	// Mapper metadata
	public static final String MAPPER_LIST_VQ_FOR_BRIEF = "listVqForBrief";

	public static final String MAPPER_LIST_USER_HCL_NODE = "listUserHclNode";

	/**
	 * The value listHclNodes does not follow the constant's name, so search by value when tracing
	 * it.
	 */
	public static final String MAPPER_LIST_VENDOR_HC = "listHclNodes";

	public static final String MAPPER_CHECK_HCL_IN_VENDOR_AND_USER_HCL = "checkHclInVendorAndUserHcl";

	// Mapper Param
	public static final String PARAMS_BRIEF_ID = "briefId";

	public static final String PARAMS_VENDOR_ID = "vendorId";

	/**
	 * Same value as LOGIN_ID above, loginId.
	 */
	public static final String PARAMS_LOGIN_ID = "loginId";

	public static final String PARAMS_HCL_NODE_ID = "hclNodeId";

	public static final String RESTRICTION = "restriction";

	// Excel column name
	public static final String VQ_RFQ_NO = "rfqNo";

	public static final String VQ_REQUESTED_BY = "requestedBy";

	public static final String VQ_EXPIRY_DATE = "expiryDate";

	public static final String VQ_SHORT_DESC = "rfqShortDesc";

	public static final String VQ_REQUEST_COMMENT = "rfqComment";

	public static final String VQ_VENDOR_CODE = "vendorCode";

	public static final String VQ_VENDOR_NAME = "vendorName";

	public static final String VQ_EMAIL = "email";

	public static final String VQ_PHONE = "phone";

	public static final String VQ_BRIEF_NO = "briefNo";

	public static final String VQ_ITEM_NO = "itemNo";

	public static final String VQ_ITEM_IMAGE = "itemImage";

	public static final String VQ_HCL = "hcl";

	/**
	 * Quote field names follow the quote column order from 40 onward.
	 */
	public static final String VQ_VQ_NO = "vqNo";

	public static final String VQ_VENDOR_ITEM_NO = "vqVendorItemNo";

	public static final String VQ_DESC = "vqDescription";

	public static final String VQ_SPEC_SUMMARY = "vqSpecSummary";

	public static final String VQ_EXTERNAL_REMARK = "vqExternalRemark";

	public static final String VQ_VENDOR_COMMENTS = "vqVendorComments";

	public static final String VQ_IMAGE = "vqImage";

	public static final String VQ_CCY = "vqCurrency";

	public static final String VQ_UNIT_COST = "vqUnitCost";

	public static final String VQ_UOM = "vqUom";

	public static final String VQ_PAYMENT_TERM = "vqPaymentTerm";

	public static final String VQ_LEAD_TIME = "vqLeadTime";

	public static final String VQ_MOQ = "vqMoq";

	public static final String VQ_INCO_TERM = "vqIncoTerm";

	public static final String VQ_COO = "vqCoo";

	public static final String VQ_PORT = "vqPort";

	public static final String VQ_FT20_QTY = "vqFt20Qty";

	public static final String VQ_FT40_QTY = "vqFt40Qty";

	public static final String VQ_FT40_HC_QTY = "vqFt40HcQty";

	public static final String VQ_FT45_QTY = "vqFt45Qty";

	public static final String VQ_UNITS_PER_INNER = "vqUnitsPerInner";

	public static final String VQ_INNERS_PER_OUTER = "vqInnersPerOuter";

	public static final String VQ_UNITS_PER_OUTER = "vqUnitsPerOuter";

	public static final String VQ_PROD_WEIGHT = "vqProdWeight";

	public static final String VQ_VQ_TYPE = "vqType";

	public static final String VQ_CONTAINER_TYPE = "vqContainerType";

	public static final String VQ_SHIPMENT_METHOD = "vqShipmentMethod";

	public static final String VQ_TOTAL_COST = "vqTotalCost";

	/**
	 * Same values as the CUST_*_LEADING names below.
	 */
	public static final String VQ_CUST_TEXT = "custText";

	public static final String VQ_CUST_NUMBER = "custNumber";

	public static final String VQ_CUST_DATE = "custDate";

	/**
	 * Five carton measure names, matching the five-column width of each carton block.
	 */
	public static final String VQ_CARTON_HEIGHT = "vqCartonHeight";

	public static final String VQ_CARTON_WIDTH = "vqCartonWidth";

	public static final String VQ_CARTON_LENGTH = "vqCartonLength";

	public static final String VQ_CARTON_CBM = "vqCartonCbm";

	public static final String VQ_CARTON_WEIGHT = "vqCartonWeight";

	// Custom Field
	public static final int NUM_CUSTOM_FIELD_TEXT = 7;

	/**
	 * Counts 7, 7 and 6 total 20 custom columns, filling 70 to 89 as traced at the custom column
	 * constants; raising any count pushes later blocks into the carton columns at 90.
	 */
	public static final int NUM_CUSTOM_FIELD_NUMBER = 7;

	public static final int NUM_CUSTOM_FIELD_DATE = 6;

	public static final String CUST_TEXT_LEADING = "custText";

	public static final String CUST_NUMBER_LEADING = "custNumber";

	public static final String CUST_DATE_LEADING = "custDate";

	// Image
	public static final short IMAGE_WIDTH = 150;

	/**
	 * Declared short, so each value must fit -32768 to 32767; 150 and 20 fit, and they widen to
	 * int without a cast.
	 */
	public static final short IMAGE_HEIGHT = 150;

	public static final short PPI = 20;

}
