/*
 * Reads an Excel workbook sheet by sheet, in workbook order, into new records that carry the
 * user's working domain. Top-level rows are returned, and rows of a child sheet are appended to
 * their parent's collection. Each converted sheet is recorded in sheetEntityNames and in a
 * per-call map of row numbers. A child sheet can therefore find its parent sheet only when that
 * sheet comes earlier in the workbook. Cell text becomes typed values or references, and problems
 * are reported to the message logger rather than thrown.
 */
package com.core.cbx.imp;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.codelist.service.CodelistManager;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Turns an Excel file into new records. A sheet named by an entity holds its records: the first
 * row names the fields, every further row is a record. A sheet named "&lt;sheet&gt;.&lt;collection&gt;"
 * holds child rows of the records of that sheet, each naming its parent by the row number in the
 * column {@value #COLUMN_PARENT_ROW}. Every record keeps its row number in {@value #FIELD_RAW_ROW}.
 * A reference cell holds the code of a codelist value, or the id or code of the record.
 * A converted document whose refNo is that of a canceled stored document is mapped to it.
 */
public class ImportFileEntitiesConverter {

	public static final String FIELD_RAW_ROW = "_RawRow";
	public static final String COLUMN_PARENT_ROW = "_ParentRow";
	public static final String DOC_STATUS_CANCELED = "canceled";

	/**
	 * Replaceable through setMessageLogger, which should be called before convert so that errors
	 * go to the caller's logger.
	 */
	private MessageLogger msgLogger = new MessageLogger();
	/**
	 * Filled by findCanceled; it is never cleared, so entries from earlier convert calls on the
	 * same instance remain.
	 */
	private final Map<DynamicEntity, DynamicEntity> cancelEntityMap = new HashMap<DynamicEntity, DynamicEntity>();
	/**
	 * Gives the text of a cell as the sheet shows it, which is used for header names, blank checks
	 * and text parsing.
	 */
	private final DataFormatter formatter = new DataFormatter();
	/**
	 * Maps a converted sheet name to its entity name, so that "Order.items" can look up the
	 * definition behind "Order".
	 */
	private final Map<String, String> sheetEntityNames = new HashMap<String, String>();

	public void setMessageLogger(MessageLogger msgLogger) {
		this.msgLogger = msgLogger;
	}

	/**
	 * Converted documents mapped to the canceled stored documents they renew.
	 */
	public Map<DynamicEntity, DynamicEntity> getCancelEntityMap() {
		return cancelEntityMap;
	}

	/**
	 * The records of the file's entity sheets, with their child rows; errors go to the message
	 * logger.
	 */
	public List<DynamicEntity> convert(File file, String module) {
		List<DynamicEntity> result = new ArrayList<DynamicEntity>();
		// Sheet name to (row number to record); a sheet's map is registered before its rows are
		// read.
		Map<String, Map<String, DynamicEntity>> sheets = new HashMap<String, Map<String, DynamicEntity>>();
		try (Workbook workbook = WorkbookFactory.create(file)) {
			for (Sheet sheet : workbook) {
				Map<String, DynamicEntity> rows = new HashMap<String, DynamicEntity>();
				sheets.put(sheet.getSheetName(), rows);
				convertSheet(sheet, sheets, rows, result);
			}
		} catch (Exception e) {
			// Any failure, a DataException included, ends the conversion; the records converted up
			// to that point are still returned.
			msgLogger.error(e);
		}
		return result;
	}

	private void convertSheet(Sheet sheet, Map<String, Map<String, DynamicEntity>> sheets,
			Map<String, DynamicEntity> rows, List<DynamicEntity> result) throws DataException {
		String name = sheet.getSheetName();
		// For "a.b.c" the parent sheet is "a.b" and the collection is "c"; without a dot the
		// parent is the whole name and collection stays null.
		String parentSheet = StringUtils.substringBeforeLast(name, ".");
		String collection = name.contains(".") ? StringUtils.substringAfterLast(name, ".") : null;
		String entityName = name;
		if (collection != null) {
			EntityDefinition parentDef = sheetEntityNames.containsKey(parentSheet)
					? EntityDefModel.getLatestEntityDefinition(sheetEntityNames.get(parentSheet)) : null;
			FieldDefinition field = parentDef == null ? null : parentDef.getFieldDefinition(collection);
			if (field == null || !EntityDefModel.isCollectionFieldType(field.getFieldType())) {
				msgLogger.error("Sheet " + name + " names no child collection of sheet " + parentSheet);
				return;
			}
			// A child sheet's records take the entity that the collection field looks up.
			entityName = field.getEntityLookup();
		}
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
		if (def == null) {
			msgLogger.error("Sheet " + name + " names no entity");
			return;
		}
		// Recorded only once the entity is known, so sheets that fail to resolve cannot serve as
		// parents.
		sheetEntityNames.put(name, entityName);
		Row header = sheet.getRow(sheet.getFirstRowNum());
		if (header == null) {
			return;
		}
		for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
			Row row = sheet.getRow(r);
			if (row == null || isBlank(row)) {
				continue;
			}
			ImportTaskTimer.getInstance().check();
			// One-based, as Excel numbers rows: the row at index 1, just under a header at index
			// 0, becomes "2"; _ParentRow cells must use this number.
			String rowNo = String.valueOf(r + 1);
			DynamicEntity entity = DynamicEntityModel.createDefaultEntity(entityName);
			entity.put("domainId", AuthenticationUtil.getUserWorkingDomainId());
			entity.put(FIELD_RAW_ROW, rowNo);
			String parentRow = null;
			for (Cell headerCell : header) {
				String fieldId = StringUtils.trimToEmpty(formatter.formatCellValue(headerCell));
				Cell cell = row.getCell(headerCell.getColumnIndex());
				// Blank cells and unnamed columns are skipped, so the record keeps the default
				// value for that field.
				if (fieldId.isEmpty() || cell == null || StringUtils.isBlank(formatter.formatCellValue(cell))) {
					continue;
				}
				if (COLUMN_PARENT_ROW.equals(fieldId)) {
					parentRow = formatter.formatCellValue(cell).trim();
					continue;
				}
				FieldDefinition field = def.getFieldDefinition(fieldId);
				// Collection and selection fields cannot be set from a cell and are reported in
				// the same way as unknown fields.
				if (field == null || EntityDefModel.isCollectionFieldType(field.getFieldType())
						|| EntityDefModel.isSelectionFieldType(field.getFieldType())) {
					msgLogger.error(entity, fieldId, "No such field");
				} else {
					entity.put(fieldId, toValue(entity, field, cell));
				}
			}
			rows.put(rowNo, entity);
			if (collection == null) {
				result.add(entity);
				findCanceled(entity, def);
			} else {
				// A row with no _ParentRow cell looks up a null key, finds no parent and is
				// reported by addChild.
				addChild(sheets.get(parentSheet).get(parentRow), collection, entity);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void addChild(DynamicEntity parent, String collection, DynamicEntity child) {
		if (parent == null) {
			msgLogger.error(child, COLUMN_PARENT_ROW, "No parent row");
			return;
		}
		// Appends to the collection the parent already holds, and starts a list only when it holds
		// none.
		Collection<DynamicEntity> children = (Collection<DynamicEntity>) parent.get(collection);
		if (children == null) {
			children = new ArrayList<DynamicEntity>();
			parent.put(collection, children);
		}
		children.add(child);
	}

	private void findCanceled(DynamicEntity doc, EntityDefinition def) throws DataException {
		// Only main entities with a refNo are matched, against a stored document of the same refNo
		// in canceled status.
		if (def.isMainEntity() && doc.getString("refNo") != null) {
			Criterion criterion = new Criterion(def.getEntityName());
			criterion.addRestriction(Restriction.eq("refNo", doc.getString("refNo")));
			criterion.addRestriction(Restriction.eq("docStatus", DOC_STATUS_CANCELED));
			DynamicEntity canceled = DynamicEntityModel.findUniqueBy(criterion, true);
			if (canceled != null) {
				cancelEntityMap.put(doc, canceled);
			}
		}
	}

	private Object toValue(DynamicEntity entity, FieldDefinition field, Cell cell) throws DataException {
		String type = field.getFieldType();
		String text = formatter.formatCellValue(cell).trim();
		boolean numeric = cell.getCellTypeEnum() == CellType.NUMERIC;
		try {
			if ("integer".equals(type)) {
				// A numeric cell is truncated, so 2.9 becomes 2; text such as "12.0" fails
				// parseLong and is reported as an invalid value, giving null.
				return Long.valueOf(numeric ? (long) cell.getNumericCellValue() : Long.parseLong(text));
			} else if ("decimal".equals(type)) {
				// Going through String.valueOf keeps 0.1 as 0.1 instead of the exact binary
				// expansion of the double.
				return numeric ? new BigDecimal(String.valueOf(cell.getNumericCellValue())) : new BigDecimal(text);
			} else if ("boolean".equals(type)) {
				// Text other than true, yes (in any case) or 1 yields false.
				return Boolean.valueOf(cell.getCellTypeEnum() == CellType.BOOLEAN ? cell.getBooleanCellValue()
						: "true".equalsIgnoreCase(text) || "yes".equalsIgnoreCase(text) || "1".equals(text));
			} else if ("date".equals(type)) {
				// A numeric cell without date formatting is parsed from its displayed text as
				// yyyy-MM-dd.
				return numeric && DateUtil.isCellDateFormatted(cell) ? new DateTime(cell.getDateCellValue().getTime())
						: DateTime.parseToDateTime(text, "yyyy-MM-dd");
			} else if ("entity".equals(type)) {
				DynamicEntity ref = findReference(field, text);
				if (ref == null) {
					msgLogger.error(entity, field.getFieldId(), "No " + field.getEntityLookup() + " " + text);
				}
				return ref;
			}
		} catch (RuntimeException e) {
			msgLogger.error(entity, field.getFieldId(), "Invalid value " + text);
			return null;
		}
		// Fields of any other type keep the trimmed cell text.
		return text;
	}

	private DynamicEntity findReference(FieldDefinition field, String text) throws DataException {
		if (field.getEntityLookup() == null) {
			return null;
		}
		// A codelist-backed field resolves the text as an item code in the user's domain as of
		// now.
		if (field.getBook() != null) {
			CntUser user = AuthenticationUtil.getUser();
			return CodelistManager.loadCodelistItem(field.getBook(), user == null ? null : user.getDomainId(),
					DateTime.now(), text);
		}
		DynamicEntity ref = DynamicEntityModel.getEntityHeaderById(field.getEntityLookup(), text);
		// The code field name comes from the lookup entity's name: "Vendor" gives "vendorCode". It
		// is searched only after the lookup by id finds nothing, and only when the entity defines
		// that field.
		String codeField = Character.toLowerCase(field.getEntityLookup().charAt(0))
				+ field.getEntityLookup().substring(1) + "Code";
		if (ref == null && EntityDefModel.getLatestEntityDefinition(field.getEntityLookup())
				.getFieldDefinition(codeField) != null) {
			ref = DynamicEntityModel.findUniqueEntityBy(field.getEntityLookup(), codeField, text, false);
		}
		return ref;
	}

	/**
	 * A row counts as blank only when every one of its cells formats to blank text.
	 */
	private boolean isBlank(Row row) {
		for (Cell cell : row) {
			if (StringUtils.isNotBlank(formatter.formatCellValue(cell))) {
				return false;
			}
		}
		return true;
	}
}
