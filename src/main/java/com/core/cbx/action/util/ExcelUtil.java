package com.core.cbx.action.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * Utility methods for reading and writing HSSF excel cells.
 */
public class ExcelUtil {
    private static final String DEFAULT_DATE_FORMAT = "MMDDYYYY";
    /**
     * '#' marks optional digits, so trailing zeros are dropped and at most six fraction digits
     * remain: 3.0 gives "3", and 1.25 gives "1.25". There is no grouping separator, and
     * DecimalFormat rounds HALF_EVEN by default.
     */
    private static final String DEFAULT_DECIMAL_FORMAT = "#######.######";
    /**
     * Column widths are counted in 1/256 of a character width.
     */
    public static final short EXCEL_COLUMN_WIDTH_FACTOR =
            256;
    public static final int UNIT_OFFSET_LENGTH = 7;
    /**
     * These are offsets for the pixels left over after whole units. Entry i is roughly 256 * i /
     * 7, a share of one seven-pixel character width. For example, px = 10 gives 256 * 1 +
     * UNIT_OFFSET_MAP[3] = 256 + 109 = 365.
     */
    public static final int[] UNIT_OFFSET_MAP = new int[] { 0, 36, 73, 109, 146,
            182, 219 };

    /**
     * Convert pixels to excel column width.
     * 
     * @param px the pixels to convert
     * @return {@code pixelsToWidth}
     */
    public static int pixelsToWidth(final int px) {
        // px must be non-negative, because a negative remainder would index outside
        // UNIT_OFFSET_MAP.
        int width = EXCEL_COLUMN_WIDTH_FACTOR * (px / UNIT_OFFSET_LENGTH);
        width += UNIT_OFFSET_MAP[(px % UNIT_OFFSET_LENGTH)];
        return width;
    }

    /**
     * Change a date to string.
     * 
     * @param date the date to convert
     * @return {@code String}
     */
    public static String dateToString(final Date date) {
        if (date == null) {
            return "";
        }
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The month
        // abbreviation follows the default locale.
        final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        return nullToString(formatter.format(date));
    }

    /**
     * Change a double number to string.
     * 
     * @param number the number to convert
     * @return {@code String}
     */
    public static String doubleToString(final double number) {
        final DecimalFormat formatter = new DecimalFormat(DEFAULT_DECIMAL_FORMAT);
        return nullToString(formatter.format(number));
    }

    /**
     * Check the object is null and convert to string if not null.
     * 
     * @param obj the object to convert
     * @return {@code String}
     */
    public static String nullToString(final Object obj) {
        return obj != null ? obj.toString() : "";
    }

    /**
     * Get cell type.
     * 
     * @param cell the cell to get type
     * @return int
     * @throws Exception the exception definition
     */
    public static int getCellType(final HSSFCell cell) throws Exception {
        // Null, blank and error cells all report CELL_TYPE_STRING.
        int cellType = HSSFCell.CELL_TYPE_STRING;
        if (cell != null) {
            switch (cell.getCellType()) {
            case HSSFCell.CELL_TYPE_BLANK:
                break;
            case HSSFCell.CELL_TYPE_BOOLEAN:
                cellType = HSSFCell.CELL_TYPE_BOOLEAN;
                break;
            case HSSFCell.CELL_TYPE_ERROR:
                break;
            case HSSFCell.CELL_TYPE_FORMULA:
                cellType = HSSFCell.CELL_TYPE_FORMULA;
                break;
            case HSSFCell.CELL_TYPE_NUMERIC:
                cellType = HSSFCell.CELL_TYPE_NUMERIC;
                break;
            case HSSFCell.CELL_TYPE_STRING:
                cellType = HSSFCell.CELL_TYPE_STRING;
                break;
            default:
                cellType = HSSFCell.CELL_TYPE_STRING;
                break;
            }
        }
        return cellType;
    }

    /**
     * Get cell value.
     * 
     * @param cell the cell to get value
     * @return {@code String}
     * @throws Exception the exception definition
     */
    public static String getCellValue(final HSSFCell cell) throws Exception {
        return getCellValue(cell, false);
    }

    /**
     * Get cell date value.
     * 
     * @param cell the cell to get value
     * @return {@code Date}
     * @throws Exception the exception definition
     */
    public static Date getCellDateValue(final HSSFCell cell) throws Exception {
        // Unlike the other readers, this one requires a non-null cell.
        return cell.getDateCellValue();
    }

    /**
     * Get cell value.
     * 
     * @param cell the cell to get value
     * @param isDate whether date
     * @return {@code String}
     * @throws Exception the exception definition
     */
    public static String getCellValue(final HSSFCell cell, final boolean isDate)
            throws Exception {
        String cellvalue = "";
        if (cell != null) {
            final int cellType = cell.getCellType();
            switch (cellType) {
            case HSSFCell.CELL_TYPE_BLANK:
                break;
            case HSSFCell.CELL_TYPE_BOOLEAN:
                cellvalue = nullToString(String.valueOf(cell.getBooleanCellValue()));
                break;
            case HSSFCell.CELL_TYPE_ERROR:
                break;
            case HSSFCell.CELL_TYPE_FORMULA:
                // Formula cells yield the formula text, not its computed result.
                cellvalue = nullToString(cell.getCellFormula());
                break;
            case HSSFCell.CELL_TYPE_NUMERIC:
                if (HSSFDateUtil.isCellDateFormatted(cell)) {
                    cellvalue = dateToString(cell.getDateCellValue());
                } else {
                    // isDate forces a date reading of a numeric cell that has no date format. If
                    // that conversion throws, the plain number is returned instead.
                    if (isDate) {
                        try {
                            cellvalue = dateToString(cell.getDateCellValue());
                        } catch (Exception e) {
                            cellvalue = doubleToString(cell.getNumericCellValue());
                        }
                    } else {
                        cellvalue = doubleToString(cell.getNumericCellValue());
                    }
                }
                break;
            case HSSFCell.CELL_TYPE_STRING:
                cellvalue = nullToString(cell.getRichStringCellValue().getString());
                break;
            default:
                cellvalue = "";
            }
        }
        return cellvalue;
    }

    /**
     * Check the object is empty.
     * 
     * @param obj the object
     * @return {@code boolean}
     */
    public static boolean isEmpty(final Object obj) {
        final String str = String.valueOf(obj);
        // String.valueOf turns null into "null", so null, the text "null" and whitespace-only
        // strings all count as empty.
        return ((str == null) || str.equals("null") || (str.trim().length() == 0));
    }

    /**
     * Get row.
     * 
     * @param sheet the excel sheet data
     * @param rowNum the row number
     * @return {@code HSSFRow}
     */
    public static HSSFRow getRow(final HSSFSheet sheet, final int rowNum) {
        // A missing row is created, so this never returns null but may add a row to the sheet.
        HSSFRow row = sheet.getRow(rowNum);
        if (row == null) {
            row = sheet.createRow(rowNum);
        }
        return row;
    }

    /**
     * Get cell.
     * 
     * @param row the row
     * @param cellNum the cell number
     * @return {@code HSSFCell}
     */
    public static HSSFCell getCell(final HSSFRow row, final int cellNum) {
        // A missing cell is created on the row, so this never returns null.
        HSSFCell cell = row.getCell(cellNum);
        if (cell == null) {
            cell = row.createCell(cellNum);
        }
        return cell;
    }

    /**
     * Get cell.
     * 
     * @param sheet the excel sheet data
     * @param rowNum the row number
     * @param cellNum the cell number
     * @return {@code HSSFCell}
     */
    public static HSSFCell getCell(
            final HSSFSheet sheet, final int rowNum, final int cellNum) {
        return getCell(getRow(sheet, rowNum), cellNum);
    }

    /**
     * Set cell value.
     * 
     * @param cell the cell
     * @param cellValue the cell value
     * @param cellType the cell type
     * @param style the cell style
     * @throws Exception the exception definition
     */
    public static void setCellValue(
            final HSSFCell cell, 
            final String cellValue,
            final int cellType,
            final HSSFCellStyle style) throws Exception {

        if (cell != null) {
            // A null value blanks the cell, and the style below is still applied.
            if (cellValue == null) {
                cell.setCellType(HSSFCell.CELL_TYPE_BLANK);
            } else {
                // Every branch writes the value as a string, so cellType does not change what is
                // stored.
                switch (cellType) {
                case HSSFCell.CELL_TYPE_NUMERIC:
                    cell.setCellValue(cellValue);
                    break;
                case HSSFCell.CELL_TYPE_STRING:
                    cell.setCellValue(cellValue);
                    break;
                default:
                    cell.setCellValue(cellValue);
                    break;
                }
            }
            if (style != null) {
                cell.setCellStyle(style);
            }
        }
    }

    /**
     * Set cell value.
     * 
     * @param cell the cell
     * @param cellValue the cell value
     * @throws Exception the exception definition
     */
    public static void setCellValue(final HSSFCell cell, final String cellValue)
            throws Exception {
        setCellValue(cell, cellValue, HSSFCell.CELL_TYPE_STRING, null);
    }

    /**
     * Set cell value.
     * 
     * @param cell the cell
     * @param cellValue the cell value
     * @param style the cell style
     * @throws Exception the exception definition
     */
    public static void setCellValue(final HSSFCell cell, final String cellValue,
            final HSSFCellStyle style) throws Exception {
        setCellValue(cell, cellValue, HSSFCell.CELL_TYPE_STRING, style);
    }
}
