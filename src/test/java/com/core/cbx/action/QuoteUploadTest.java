/*
 * Writes a small workbook by hand instead of downloading one. It has one quotation row with every
 * editable column set, one row naming a quotation that does not exist, and a row marking the end
 * of the data. The test expects the upload to report the bad row and still save the good one.
 */
package com.core.cbx.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.QuoteUpload;
import com.core.cbx.action.constants.ExcelOperationConstants;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.zkoss.util.media.AMedia;

/**
 * A quote sheet filled in by a vendor updates the quotations of its rows; a row of an unknown
 * quotation is reported.
 */
public class QuoteUploadTest extends ActionTestCase implements ExcelOperationConstants {

	@Test
	public void rowsUpdateTheirQuotations() throws Exception {
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		vq.put("vqNo", "VQ-UPLOAD");
		DynamicEntityModel.saveEntity(vq);

		HSSFWorkbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet("Quote");
		// DATA_ROW and the column constants are used unqualified because the class implements
		// ExcelOperationConstants.
		Row row = sheet.createRow(DATA_ROW);
		row.createCell(COLUMN_VQ_NO).setCellValue("VQ-UPLOAD");
		row.createCell(COLUMN_VENDOR_ITEM_NO).setCellValue("V-ITEM-9");
		row.createCell(COLUMN_VQ_CURRENCY).setCellValue("USD");
		row.createCell(COLUMN_VQ_UNIT_COST).setCellValue(12.5);
		row.createCell(COLUMN_VQ_MOQ).setCellValue(300);
		sheet.createRow(DATA_ROW + 1).createCell(COLUMN_VQ_NO).setCellValue("VQ-NONE");
		// EOF_MARK in the RFQ number column ends the data; placing it right after the unknown row
		// means both preceding rows are read.
		sheet.createRow(DATA_ROW + 2).createCell(COLUMN_RFQ_NO).setCellValue(EOF_MARK);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		workbook.write(out);
		workbook.close();

		QuoteUpload upload = new QuoteUpload();
		upload.getContentMap().put(QuoteUpload.KEY_UPLOAD_CONTENT,
				new AMedia("quote.xls", "xls", "application/vnd.ms-excel", out.toByteArray()));
		dispatch(upload);

		// The flag and the message are both strings in the content map, and one unknown row is
		// enough to set the flag to "true".
		assertEquals("true", upload.getContentMap().get(QuoteUpload.KEY_IS_ERROR));
		assertTrue(((String) upload.getContentMap().get(QuoteUpload.KEY_ERROR_MSG)).contains("VQ-NONE"));
		DynamicEntity stored = DynamicEntityModel.getFullEntity("Vq", vq.getId());
		assertEquals("V-ITEM-9", stored.getString("vendorItemNo"));
		// The currency text is resolved to a codelist record whose code is USD rather than stored
		// as plain text.
		assertEquals("USD", stored.getEntity("currency").getString("code"));
		assertEquals(0, new BigDecimal("12.5").compareTo(stored.getBigDecimal("unitCost")));
		// The numeric cell 300 comes back as a Long in the moq field.
		assertEquals(Long.valueOf(300), stored.getLong("moq"));
	}
}
