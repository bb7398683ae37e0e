/*
 * Turns the context's document into an Excel workbook. process reads the document's latest entity
 * definition: each plain field becomes an id and value row on a sheet named after the entity, and
 * each collection field is passed to printRows. printRows adds a sheet for that collection, with a
 * header row of the child definition's plain field ids and one row per child not marked deleted.
 * Every cell value goes through text. The workbook bytes and the xls suffix are stored as the
 * results.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.PrintDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Prints the context's document as an Excel workbook (result result, reportSuffix xls): a sheet of
 * the header fields (id and value), and a sheet for each child collection with a row per live
 * child.
 */
public class PrintDocAction<T extends PrintDoc> extends BaseAction<T> {

	public static final String REPORT_SUFFIX = "xls";

	@Override
	protected void process(T actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		HSSFWorkbook workbook = new HSSFWorkbook();
		// The header sheet is created first, so it is always the first sheet; collection sheets
		// follow in field order.
		Sheet header = workbook.createSheet(doc.getEntityName());
		int rowNo = 0;
		for (FieldDefinition field : fields(doc.getEntityName())) {
			if (EntityDefModel.isCollectionFieldType(field.getFieldType())) {
				printRows(workbook, field.getFieldId(), field.getEntityLookup(), doc.getEntityCollection(field.getFieldId()));
			} else {
				Row row = header.createRow(rowNo++);
				row.createCell(0).setCellValue(field.getFieldId());
				row.createCell(1).setCellValue(text(doc.get(field.getFieldId())));
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// The workbook is written into memory and closed before toByteArray is read; an
			// IOException becomes an ActionException naming the document id.
			workbook.write(out);
			workbook.close();
		} catch (IOException e) {
			throw new ActionException(null, "Fail to print the document " + doc.getId(), e);
		}
		actionContext.setResult("result", out.toByteArray());
		actionContext.setResult("reportSuffix", REPORT_SUFFIX);
	}

	private void printRows(HSSFWorkbook workbook, String sheetName, String entityName, Collection<DynamicEntity> rows) {
		Sheet sheet = workbook.createSheet(sheetName);
		List<FieldDefinition> columns = new ArrayList<FieldDefinition>();
		for (FieldDefinition field : fields(entityName)) {
			if (!EntityDefModel.isCollectionFieldType(field.getFieldType())) {
				columns.add(field);
			}
		}
		Row head = sheet.createRow(0);
		for (int i = 0; i < columns.size(); i++) {
			head.createCell(i).setCellValue(columns.get(i).getFieldId());
		}
		// Row 0 holds the column ids, so child rows start at 1; a null collection leaves only that
		// header row.
		int rowNo = 1;
		if (rows != null) {
			for (DynamicEntity child : rows) {
				if (child.isDeletedEntity()) {
					continue;
				}
				Row row = sheet.createRow(rowNo++);
				for (int i = 0; i < columns.size(); i++) {
					row.createCell(i).setCellValue(text(child.get(columns.get(i).getFieldId())));
				}
			}
		}
	}

	private static List<FieldDefinition> fields(String entityName) {
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
		// An entity with no definition yields no fields, so nothing is printed for it.
		return def == null ? new ArrayList<FieldDefinition>() : def.getFieldDefinitions();
	}

	/**
	 * A value as text: a referenced record by its reference number, code or id.
	 */
	private static String text(Object value) {
		if (value instanceof DynamicEntity) {
			DynamicEntity ref = (DynamicEntity) value;
			// refNo wins over code; when both are null the id is shown, so a record with only code
			// "C1" prints "C1".
			Object shown = ref.get("refNo") != null ? ref.get("refNo") : ref.get("code");
			return ObjectUtils.toString(shown, ref.getId());
		}
		if (value instanceof Collection) {
			return String.valueOf(((Collection<?>) value).size());
		}
		// ObjectUtils.toString turns null into an empty string, so missing values give blank
		// cells.
		return ObjectUtils.toString(value);
	}

	// The hooks are declared on T, so that subclasses of the raw type override them.
	@Override
	protected void preAuthorize(T actionContext) throws ActionException {
		super.preAuthorize(actionContext);
	}

	@Override
	protected void preprocess(T actionContext) throws ActionException {
		super.preprocess(actionContext);
	}

	@Override
	protected void postprocess(T actionContext) throws ActionException {
		super.postprocess(actionContext);
	}

	@Override
	protected void postAuthorize(T actionContext) throws ActionException {
		super.postAuthorize(actionContext);
	}
}
