/*
 * Builds one RFQ end to end from stored records (an uploaded PNG, an item whose image points at
 * it, a vendor, a brief, and a quotation tying the brief to the vendor), then runs the download
 * and reads the first zip entry as an Excel workbook. That same workbook, with one price typed in,
 * is fed back through the upload action. The test therefore depends on the download writing cells
 * at the positions the upload reads. The stored quotation is checked last, after the zip stream is
 * closed.
 */
package com.core.cbx.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.QuoteDownload;
import com.core.cbx.action.actionContext.QuoteUpload;
import com.core.cbx.action.constants.ExcelOperationConstants;
import com.core.cbx.action.actionContext.UploadAttachment;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import org.apache.poi.hssf.usermodel.HSSFPictureData;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;
import org.zkoss.util.media.AMedia;

/**
 * The quote download of an RFQ fills the shipped template with a row per item, the latest quotation
 * of the item's brief and vendor, and puts the thumbnail of an uploaded item picture on the hidden
 * "Image" sheet; the sheet with a price filled in, uploaded, gives the quotation that price.
 */
public class QuoteDownloadTest extends ActionTestCase {

	@Test
	public void quoteSheetRoundTrip() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 600 by 300 image; its 2:1 shape lets the thumbnail check below show whether both
		// sides are scaled by the same factor.
		ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "png", png);
		UploadAttachment upload = new UploadAttachment("item.png");
		upload.setData(new ByteArrayInputStream(png.toByteArray()));
		DynamicEntity image = DynamicEntityModel.createDefaultEntity("Image");
		// The attachment entity made by the upload becomes the original of an Image record, and
		// the item then references that record through fileId.
		image.put("original", dispatch(upload).getResultValue("docEntity"));
		DynamicEntity item = DynamicEntityModel.createDefaultEntity("Item");
		item.put("fileId", DynamicEntityModel.saveEntity(image));
		DynamicEntity vendor = DynamicEntityModel.createDefaultEntity("Vendor");
		vendor.put("vendorCode", "V-QUOTE-DL");
		vendor = DynamicEntityModel.saveEntity(vendor);
		DynamicEntity brief = DynamicEntityModel.saveEntity(DynamicEntityModel.createDefaultEntity("Brief"));
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		vq.put("vqNo", "VQ-QUOTE-DL");
		vq.put("briefId", brief);
		vq.put("vendorId", vendor);
		// The quotation is saved with both the brief and the vendor, matching the pair set on the
		// RFQ item and the RFQ vendor below.
		vq = DynamicEntityModel.saveEntity(vq);
		DynamicEntity rfq = DynamicEntityModel.createDefaultEntity("Rfq");
		DynamicEntity rfqItem = DynamicEntityModel.createDefaultEntity("RfqItem");
		rfqItem.put("itemId", DynamicEntityModel.saveEntity(item));
		rfqItem.put("briefId", brief);
		rfq.put("rfqItem", new ArrayList<>(Collections.singletonList(rfqItem)));
		DynamicEntity rfqVendor = DynamicEntityModel.createDefaultEntity("RfqVendor");
		rfqVendor.put("vendorId", vendor);
		rfq.put("rfqVendor", new ArrayList<>(Collections.singletonList(rfqVendor)));
		// Reloaded as a full entity so the rfqItem and rfqVendor rows come back as stored before
		// the download reads them.
		rfq = DynamicEntityModel.getFullEntity("Rfq", DynamicEntityModel.saveEntity(rfq).getId());

		// The RFQ's vendor rows are passed, here just one, and the first zip entry is expected to
		// be named after that vendor's code followed by a dash.
		QuoteDownload download = dispatch(new QuoteDownload(rfq, new ArrayList<>(rfq.getEntityCollection("rfqVendor"))));

		try (ZipInputStream zip = new ZipInputStream((InputStream) download.getResultValue("result"))) {
			assertTrue(zip.getNextEntry().getName().startsWith("V-QUOTE-DL-"));
			// HSSFWorkbook reads straight from the zip stream, which is positioned at the first
			// entry.
			HSSFWorkbook quote = new HSSFWorkbook(zip);
			assertTrue(quote.isSheetHidden(quote.getSheetIndex("Image")));
			List<HSSFPictureData> pictures = quote.getAllPictures();
			assertEquals(1, pictures.size());
			BufferedImage thumbnail = ImageIO.read(new ByteArrayInputStream(pictures.get(0).getData()));
			// 150 by 75 is a quarter of 600 by 300 on each side, so the thumbnail keeps the 2:1
			// aspect ratio.
			assertEquals(150, thumbnail.getWidth());
			assertEquals(75, thumbnail.getHeight());

			// DATA_ROW of the first sheet holds the only RFQ item, and its VQ number links the row
			// back to the quotation.
			Row row = quote.getSheetAt(0).getRow(ExcelOperationConstants.DATA_ROW);
			assertEquals("VQ-QUOTE-DL", row.getCell(ExcelOperationConstants.COLUMN_VQ_NO).getStringCellValue());
			row.getCell(ExcelOperationConstants.COLUMN_VQ_UNIT_COST).setCellValue(7.25);
			ByteArrayOutputStream filled = new ByteArrayOutputStream();
			quote.write(filled);
			QuoteUpload quoteUpload = new QuoteUpload();
			quoteUpload.getContentMap().put(QuoteUpload.KEY_UPLOAD_CONTENT,
					new AMedia("quote.xls", "xls", "application/vnd.ms-excel", filled.toByteArray()));
			// The error flag is kept in the content map as a string; "false" means the filled
			// sheet was accepted.
			assertEquals("false", dispatch(quoteUpload).getContentMap().get(QuoteUpload.KEY_IS_ERROR));
		}
		// compareTo is used rather than equals, so a stored scale such as 7.2500 still matches
		// 7.25.
		assertEquals(0, new BigDecimal("7.25").compareTo(DynamicEntityModel.getFullEntity("Vq", vq.getId()).getBigDecimal("unitCost")));
	}
}
