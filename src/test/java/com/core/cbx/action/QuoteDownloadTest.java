package com.core.cbx.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.QuoteDownload;
import com.core.cbx.action.actionContext.UploadAttachment;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import org.apache.poi.hssf.usermodel.HSSFPictureData;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * The quote download of an RFQ puts the thumbnail of an uploaded item picture on the hidden
 * "Image" sheet of the vendor's quote.
 */
public class QuoteDownloadTest extends ActionTestCase {

	@Test
	public void itemPictureGoesToTheQuoteSheet() throws Exception {
		File dir = Files.createTempDirectory("quote").toFile();
		System.setProperty("quote.export.templatepath", dir.getPath() + File.separator);
		System.setProperty("quote.export.workingpath", dir.getPath() + File.separator);
		try (HSSFWorkbook template = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(new File(dir, "quoteExport.xls"))) {
			template.createSheet("Quote");
			template.write(out);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "png", png);
		UploadAttachment upload = new UploadAttachment("item.png");
		upload.setData(new ByteArrayInputStream(png.toByteArray()));
		DynamicEntity image = DynamicEntityModel.createDefaultEntity("Image");
		image.put("original", dispatch(upload).getResultValue("docEntity"));
		DynamicEntity item = DynamicEntityModel.createDefaultEntity("Item");
		item.put("fileId", DynamicEntityModel.saveEntity(image));
		DynamicEntity vendor = DynamicEntityModel.createDefaultEntity("Vendor");
		vendor.put("vendorCode", "V-QUOTE-DL");
		DynamicEntity rfq = DynamicEntityModel.createDefaultEntity("Rfq");
		DynamicEntity rfqItem = DynamicEntityModel.createDefaultEntity("RfqItem");
		rfqItem.put("itemId", DynamicEntityModel.saveEntity(item));
		rfq.put("rfqItem", new ArrayList<>(Collections.singletonList(rfqItem)));
		DynamicEntity rfqVendor = DynamicEntityModel.createDefaultEntity("RfqVendor");
		rfqVendor.put("vendorId", DynamicEntityModel.saveEntity(vendor));
		rfq.put("rfqVendor", new ArrayList<>(Collections.singletonList(rfqVendor)));
		rfq = DynamicEntityModel.getFullEntity("Rfq", DynamicEntityModel.saveEntity(rfq).getId());

		QuoteDownload download = dispatch(new QuoteDownload(rfq, new ArrayList<>(rfq.getEntityCollection("rfqVendor"))));

		try (ZipInputStream zip = new ZipInputStream((InputStream) download.getResultValue("result"))) {
			assertTrue(zip.getNextEntry().getName().startsWith("V-QUOTE-DL-"));
			HSSFWorkbook quote = new HSSFWorkbook(zip);
			assertTrue(quote.isSheetHidden(quote.getSheetIndex("Image")));
			List<HSSFPictureData> pictures = quote.getAllPictures();
			assertEquals(1, pictures.size());
			BufferedImage thumbnail = ImageIO.read(new ByteArrayInputStream(pictures.get(0).getData()));
			assertEquals(150, thumbnail.getWidth());
			assertEquals(75, thumbnail.getHeight());
		}
	}
}
