/*
 * Reads the first sheet of an uploaded .xls workbook from DATA_ROW on, stopping at the first
 * missing row or at the end mark in the RFQ-number column. Each row with a quotation number loads
 * that quotation, copies its non-blank cells into the quotation's fields and carton rows, and
 * saves it through SaveDoc. A column-to-field map built once in the static block drives the copy.
 * All cell reading goes through text(), so blank checks, numbers and codes are read the same way.
 * A failing row adds a message and does not stop later rows; the outcome is put in the content
 * map, not thrown.
 */
package com.core.cbx.action;

import com.core.cbx.data.def.EntityDefModel;

import com.core.cbx.action.actionContext.QuoteUpload;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.constants.ExcelOperationConstants;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.codelist.service.CodelistManager;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.zkoss.util.media.Media;

/**
 * Reads back a quote sheet of the quote download, filled in by the vendor: each row (from the
 * data row up to the end mark) updates the quotation of its number with the values of the
 * quotation's columns and its filled carton columns, and saves it. The content map gets ERROR ("true"
 * or "false") and ERROR_MSG, a line for each row that could not be taken.
 */
public class QuoteUploadAction extends BaseAction<QuoteUpload> implements Transactional,
		ExcelOperationConstants {

	/** The fields of the quotation's columns, by column. */
	private static final Map<Integer, String> VQ_COLUMNS = new LinkedHashMap<Integer, String>();
	/** The fields of a carton's five columns, in order. */
	private static final String[] CARTON_FIELDS = { "height", "widht", "length", "cartonCbm", "grossWeight" };
	/**
	 * Carton types in the order of their column blocks: block i starts at COLUMN_CARTON + i * 5.
	 */
	private static final String[] CARTON_TYPES = { CARTON_TYPE_MASTER, CARTON_TYPE_INNER, CARTON_TYPE_GIFT,
			CARTON_TYPE_MAIL };

	static {
		// Entries are consecutive columns from COLUMN_VENDOR_ITEM_NO, and a null slot is a column
		// that is not read; "currency", at index 6, is column COLUMN_VENDOR_ITEM_NO + 6.
		String[] fields = { "vendorItemNo", "description", "specSummary", null, "vendorComments", null, "currency",
				"unitCost", "uom", "paymentTerm", "productLeadTime", "moq", "incoterm", "countryOfOrigin",
				"portOfLoading", "ft20Qty", "ft40Qty", "ft40HcQty", "ft45Qty", "unitsPerInner", "innersPerOuter",
				"unitsPerOuter", "prodWeight" };
		for (int i = 0; i < fields.length; i++) {
			if (fields[i] != null) {
				VQ_COLUMNS.put(Integer.valueOf(COLUMN_VENDOR_ITEM_NO + i), fields[i]);
			}
		}
		// Seven custom text and seven custom number columns, each run contiguous from its start
		// constant: custText1 is COLUMN_VQ_CUST_TEXT, custText7 is COLUMN_VQ_CUST_TEXT + 6.
		for (int i = 0; i < 7; i++) {
			VQ_COLUMNS.put(Integer.valueOf(COLUMN_VQ_CUST_TEXT + i), "custText" + (i + 1));
			VQ_COLUMNS.put(Integer.valueOf(COLUMN_VQ_CUST_NUMBER + i), "custNumber" + (i + 1));
		}
		for (int i = 0; i < 6; i++) {
			VQ_COLUMNS.put(Integer.valueOf(COLUMN_VQ_CUST_DATE + i), "custDate" + (i + 1));
		}
	}

	/**
	 * One formatter for all text() calls of this action instance.
	 */
	private final DataFormatter formatter = new DataFormatter();

	@Override
	protected void process(QuoteUpload actionContext) throws ActionException {
		Map<String, Object> content = actionContext.getContentMap();
		Media media = (Media) content.get(QuoteUpload.KEY_UPLOAD_CONTENT);
		StringBuilder errors = new StringBuilder();
		try (InputStream in = media.getStreamData(); HSSFWorkbook workbook = new HSSFWorkbook(in)) {
			Sheet sheet = workbook.getSheetAt(0);
			// getLastRowNum is the zero-based index of the last row, hence the inclusive bound.
			for (int rowNo = DATA_ROW; rowNo <= sheet.getLastRowNum(); rowNo++) {
				Row row = sheet.getRow(rowNo);
				// A null row ends the read just as the end mark does, so rows after a wholly empty
				// row are never read.
				if (row == null || EOF_MARK.equals(text(row.getCell(COLUMN_RFQ_NO)))) {
					break;
				}
				String vqNo = text(row.getCell(COLUMN_VQ_NO));
				if (StringUtils.isNotBlank(vqNo)) {
					try {
						upload(row, vqNo.trim());
					} catch (ActionException | DataException | RuntimeException e) {
						errors.append("Row ").append(rowNo + 1).append(MESSAGE_COLON).append(vqNo).append(MESSAGE_COLON)
								.append(e.getMessage()).append('\n');
					}
				}
			}
		} catch (IOException e) {
			// A stream or workbook read failure gives a single message naming the upload.
			errors.append(media.getName()).append(MESSAGE_COLON).append(e.getMessage());
		}
		content.put(QuoteUpload.KEY_IS_ERROR, errors.length() > 0 ? IS_TRUE : IS_FALSE);
		// Trimming drops the newline after the last row message.
		content.put(QuoteUpload.KEY_ERROR_MSG, errors.toString().trim());
	}

	private void upload(Row row, String vqNo) throws ActionException, DataException {
		Criterion criterion = new Criterion("Vq");
		criterion.addRestriction(Restriction.eq("vqNo", vqNo));
		List<DynamicEntity> vqs = DynamicEntityModel.findEntities(criterion, true);
		if (vqs.isEmpty()) {
			throw new ActionException(null, "No quotation " + vqNo);
		}
		// When several quotations share the number, the last one in the returned order is updated.
		DynamicEntity vq = vqs.get(vqs.size() - 1);
		for (Map.Entry<Integer, String> column : VQ_COLUMNS.entrySet()) {
			put(vq, column.getValue(), row.getCell(column.getKey().intValue()));
		}
		for (int i = 0; i < CARTON_TYPES.length; i++) {
			// For example, the third type (i = 2) covers columns COLUMN_CARTON + 10 to + 14.
			int first = COLUMN_CARTON + i * CARTON_FIELDS.length;
			// A block with all five cells blank neither creates nor changes a carton.
			if (!isBlank(row, first, first + CARTON_FIELDS.length)) {
				DynamicEntity carton = carton(vq, CARTON_TYPES[i]);
				for (int f = 0; f < CARTON_FIELDS.length; f++) {
					put(carton, CARTON_FIELDS[f], row.getCell(first + f));
				}
			}
		}
		ActionDispatcher.execute(new SaveDoc(vq));
	}

	/**
	 * The range is half-open: toColumn itself is not checked.
	 */
	private boolean isBlank(Row row, int fromColumn, int toColumn) {
		for (int column = fromColumn; column < toColumn; column++) {
			if (StringUtils.isNotBlank(text(row.getCell(column)))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The carton row of the type, made when the quotation has none.
	 */
	private DynamicEntity carton(DynamicEntity vq, String cartonType) throws DataException {
		// Matches on the code of cartonType and skips deleted rows. A new carton is added to the
		// quotation's collection, so it is saved with the quotation.
		Collection<DynamicEntity> cartons = vq.getEntityCollection("vqCarton");
		for (DynamicEntity carton : cartons) {
			DynamicEntity type = carton.getEntity("cartonType");
			if (!carton.isDeletedEntity() && type != null && cartonType.equals(type.getString("code"))) {
				return carton;
			}
		}
		DynamicEntity carton = DynamicEntityModel.createDynamicEntity("VqCarton");
		carton.put("cartonType", codelist(CODELIST_BOOK_CARTON, cartonType));
		cartons.add(carton);
		return carton;
	}

	/**
	 * Sets the field from the cell as its type takes it; an empty cell leaves it as it is.
	 */
	private void put(DynamicEntity entity, String fieldId, Cell cell) throws DataException {
		String text = text(cell);
		if (StringUtils.isBlank(text)) {
			return;
		}
		FieldDefinition field = EntityDefModel.getFieldDefinition(entity.getEntityName(), fieldId);
		String type = field.getFieldType();
		Object value;
		if ("integer".equals(type)) {
			// Parsed through BigDecimal and truncated, so "12.7" stores 12.
			value = Long.valueOf(new BigDecimal(text.trim()).longValue());
		} else if ("decimal".equals(type)) {
			value = new BigDecimal(text.trim());
		} else if ("date".equals(type)) {
			// Reads the cell's numeric serial value rather than its text, so the cell must hold a
			// numeric date.
			value = new DateTime(DateUtil.getJavaDate(cell.getNumericCellValue()).getTime());
		} else if (field.getBook() != null) {
			// Codelist fields take the trimmed text as the code; an unknown code fails the row.
			value = codelist(field.getBook(), text.trim());
		} else {
			// Plain text is stored untrimmed.
			value = text;
		}
		entity.putValue(fieldId, value);
	}

	private DynamicEntity codelist(String book, String code) throws DataException {
		// Looks the code up in the user's working domain as of now.
		DynamicEntity codelist = CodelistManager.loadCodelistItem(book, AuthenticationUtil.getUserWorkingDomainId(),
				DateTime.now(), code);
		if (codelist == null) {
			throw new DataException(null, "No code " + code + " in " + book);
		}
		return codelist;
	}

	private String text(Cell cell) {
		if (cell == null) {
			return null;
		}
		// Non-date numbers become plain decimals without trailing zeros, so 12.50 gives "12.5" and
		// 100.0 gives "100". Dates and other cells get the formatter's display text.
		if (cell.getCellTypeEnum() == CellType.NUMERIC && !DateUtil.isCellDateFormatted(cell)) {
			return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
		}
		return formatter.formatCellValue(cell);
	}
}
