/*
 * Builds one Excel quote workbook per selected vendor of an RFQ form and records the file names.
 * execute checks its inputs, then initData reads the user's domain and display name, the
 * domain-configured template and working paths, and the form's rfqItem list. generateQuotes then
 * loops over the vendors. For each vendor, prepareItemField turns every item into a row map: RFQ
 * header, vendor contact, brief, item hierarchy, and the latest VQ with carton sizes. jxls fills
 * the quoteExport.xls template with those rows, and handleImages reopens the result to add
 * thumbnails. The image lists and counters are shared fields that the row builder fills and the
 * image step reads.
 */
package com.core.cbx.action.workerAction;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.ConvertImageUnits;
import com.core.cbx.attachment.file.FileManager;
import com.core.cbx.attachment.file.FileManagerFactory;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;
import com.core.cbx.util.SystemFileUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import net.sf.jxls.exception.ParsePropertyException;
import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Holds per-run state in fields, so one instance serves one export; the public getters expose the
 * results once execute has run.
 */
public class ExportQuoteWorkerAction implements WorkerAction{

	private final CNTLogger logger = LogFactory.getLogger(ExportQuoteWorkerAction.class);
	
	/**
	 * Source of rfqNo, expiryDate, shortDescription, comments and the rfqItem list; it is read
	 * again for every vendor.
	 */
	private final DynamicEntity formData;
	private List<DynamicEntity> itemList;
	private final List<DynamicEntity> selectedVendorList;
	
	/**
	 * File names only, without the working path; a name is added only after its workbook has been
	 * written, images included.
	 */
	private final List<String> quoteFilenameList = new ArrayList<String>();
	/**
	 * Thumbnail file paths in row order, where a blank string means that row has no image; the
	 * entry at index i is drawn in sheet row 2+i.
	 */
	private List<String> rowItemImageIdList = null;
	private List<String> rowVqImageIdList = null;
	/**
	 * Counts the non-blank entries in the matching list; when both counts are zero, handleImages
	 * does not reopen the workbook.
	 */
	private int numItemImage = 0;
	private int numVqImage = 0;
	
	private String sTemplatePath = "";
	
	// working path
	private String sWorkingPath = "";
	// date time stamp
	private String sLeading = "";
	
	private SystemConfigManager mgr;

	/**
	 * Scopes the config lookups in initPath, so it must be set before initPath runs.
	 */
	private String userDomainId = "";
	private String userName = "";
	
	public ExportQuoteWorkerAction(final DynamicEntity formData, final List<DynamicEntity> selectedVendorList) {
		this.formData = formData;
		this.selectedVendorList = selectedVendorList;
	}
	
	public void execute() throws ActionException {

		// Checked first because initData and generateQuotes dereference both without further
		// checks.
		if (formData == null || selectedVendorList == null) {
			throw new ActionException("010035", "Null form data or vendor list.");
		}

		this.initData();
		this.generateQuotes();
		
	}
	
	private void initData() {
		
		mgr = SystemConfigManager.getInstance();

		// Requires an authenticated user; the domain read here selects which configured paths are
		// used below.
		CntUser user = AuthenticationUtil.getUser();
		// user domainKey
		userDomainId = user.getDomainId();
		// user name
		userName = user.getDisplayUsername();

		// Initialize the configurable path
		this.initPath();
	
		// Initialize the item list
		// prepare the item list
		this.initItemData();
		
		// initialize the leading
		DateTime d = DateTime.now();
		// This is a provisional stamp; generateQuotes replaces it with an rfqNo-prefixed one
		// before any file is named.
		sLeading = d.format("YYYYMMDD-hhmmssfff");
		
	}
	
	private boolean initPath() {
		
		logger.debug("userDomainId = " + userDomainId);
		
		// A blank or missing config value falls back to File.separator, so neither path is ever
		// empty after these two lines.
		sTemplatePath = StringUtils.defaultIfBlank(mgr.getConfigValue("quote.export.templatepath", userDomainId), File.separator);
		// generateQuoteForVendor appends the file name to this path directly, so a configured
		// value should end in a separator.
		sWorkingPath = StringUtils.defaultIfBlank(mgr.getConfigValue("quote.export.workingpath", userDomainId), File.separator);

		logger.debug("sWorkingPath = " + sWorkingPath);

		return (((sTemplatePath.length() > 0) && (sWorkingPath.length() > 0)) ? true : false);
	}
	
	private boolean initItemData() {
		// The same item list is used for every vendor, so each vendor's workbook gets the same
		// item rows with that vendor's own VQ data.
		itemList = (List<DynamicEntity>) formData.get("rfqItem");
		
		return(itemList != null);
	}
	
	/**
	 * <p>
	 * Generate a quote spreadsheet for each selected vendor.
	 * </p>
	 * @return  number of entries processed from the selected vendor list
	 * @throws ActionException
	 */
	private int generateQuotes() throws ActionException {
		
		int numOfQuotes = 0;
		
		String rfqNo = (String) formData.get("rfqNo");
		
		// initialize the leading
		DateTime d = DateTime.now();
		// Example: rfqNo R100 gives R100-<stamp>; vendor index 0 then gets suffix -1, so its file
		// is <vendorCode>-R100-<stamp>-1.xls. getFileLeading returns this value.
		sLeading = rfqNo + "-" + d.format("YYYYMMDD-hhmmssfff");
		
		DynamicEntity vendor;
		DynamicEntity vendorIdEntity;
		
		int i = 0;
		for (i = 0; i < selectedVendorList.size(); i++) {
			vendor = selectedVendorList.get(i);
			
			// A null entry is logged and skipped, but it still uses up a suffix number and counts
			// toward the returned total.
			if (vendor != null) {
				// The vendorId value is the vendor entity itself; its vendorCode and contact
				// fields are what end up in the workbook.
				vendorIdEntity = (DynamicEntity) vendor.get("vendorId");
				generateQuoteForVendor(vendorIdEntity, sLeading + "-" + (i+1));
			}
			else {
				logger.info("Null vendor entity from the selected list");
			}
		}
		
		numOfQuotes = i;
		return numOfQuotes;
	}
	
	private boolean generateQuoteForVendor(final DynamicEntity vendorIdEntity, final String leading) throws ActionException {
		
		boolean bReturn = false;
		
		String vendorCode = (String) vendorIdEntity.get("vendorCode");
		String fileName = vendorCode + "-" + leading + ".xls";
		
		String fullPathName = sWorkingPath + fileName;
		String templateFullPathName = "";
		XLSTransformer transformer = null;
		
		// Reset here because prepareQuoteData appends to these fields and handleImages must see
		// only this vendor's rows.
		rowItemImageIdList = new ArrayList<String>();
		rowVqImageIdList = new ArrayList<String>();
		numItemImage = 0;
		numVqImage = 0;
		
		Map<String, Object> beans = new HashMap<String, Object>();
		try {
			// Order matters: the rows and image lists must be complete before the transform writes
			// the file, and the images can only be added to the file once it exists.
			prepareQuoteData(beans, vendorIdEntity);
			
			templateFullPathName = this.getQuoteTemplate();
			
			transformer = new XLSTransformer();
			// jxls writes the filled workbook straight to fullPathName; handleImages then rewrites
			// that same file.
			transformer.transformXLS(templateFullPathName, beans, fullPathName);
			this.handleImages(fullPathName);
			
			// Reached only when the transform and the image step both succeed; any failure throws,
			// which stops the remaining vendors and leaves this list unchanged.
			quoteFilenameList.add(fileName);
		} catch (InvalidFormatException e) {
			throw new ActionException("110031", e);
		} catch (ParsePropertyException e) {
			throw new ActionException("110032", e);
		} catch (IOException e) {
			throw new ActionException("110038", e);
		} catch (DataException e) {
			throw new ActionException("110035", e);
		}

		return bReturn;
	}
	
	private boolean handleImages(final String fullPathName) throws ActionException {
		boolean bReturn = false;
		
		// open the file and insert the item and vq images if they are present
		if ((numItemImage <= 0) && (numVqImage <= 0)) {
			bReturn = true;
		}
		else {
			FileInputStream fis = null;
			FileOutputStream fos = null;
			HSSFWorkbook wb = null;
			HSSFSheet sh = null;
			
			try {
				fis = new FileInputStream(fullPathName);
				wb = new HSSFWorkbook(fis);
				// The input is closed before writing, because the write below replaces the file at
				// the same path.
				fis.close();
				fis = null;
				
				// create "Image" spreadsheet.
				sh = wb.createSheet("Image");
				// The sheet index is looked up by name so the new sheet can be hidden.
				int sheetIdx = wb.getSheetIndex("Image");
				wb.setSheetHidden(sheetIdx, true);
				
				HSSFPatriarch patriarch = sh.createDrawingPatriarch();
				
				// Item thumbnails go in column 25 and VQ thumbnails in column 46 (zero-based).
				// Both calls draw through the one patriarch created above.
				insertImages(wb, sh, patriarch, fullPathName, rowItemImageIdList, numItemImage, 25);
				insertImages(wb, sh, patriarch, fullPathName, rowVqImageIdList, numVqImage, 46);
				
				fos = new FileOutputStream(fullPathName);
				wb.write(fos);
				logger.debug("Writing data to the xls file");
				fos.close();
				
				bReturn = true;
			} catch (IOException e) {
				throw new ActionException("110038", e);
			}
			finally {
				IOUtils.closeQuietly(fis);
				IOUtils.closeQuietly(fos);
			}
		}

		return bReturn;
	}
	
	/**
	 * Reads each listed thumbnail from the configured file store and re-encodes it as PNG. It
	 * anchors the image to one cell in column nCol, in the row that matches its list index. Blank
	 * entries leave their row empty.
	 */
	private boolean insertImages(final HSSFWorkbook wb, final HSSFSheet sh, final HSSFPatriarch patriarch
			, final String fileName, final List<String> imageIdList, final int numImage, final int nCol) throws ActionException {
		
		boolean bReturn = false;
		InputStream is = null;
		BufferedImage input = null;
		ByteArrayOutputStream os = null;
		HSSFRow row;
		HSSFClientAnchor anchor;
		
		int nNumImageProcessed = 0;
		
		// Converts 150 pixels to POI column width units so the column is wide enough for a
		// thumbnail.
		sh.setColumnWidth(nCol, ConvertImageUnits.pixel2WidthUnits(150));
		int i = 0;
		for (i = 0; (i < imageIdList.size()) && (nNumImageProcessed <= numImage); i++) {
			String sImagePath = imageIdList.get(i);
			if (StringUtils.isNotBlank(sImagePath)) {

				// The file-store protocol is looked up per image from the user's domain config and
				// defaults to DB.
				String protocol = StringUtils.defaultIfBlank(SystemConfigManager.getInstance().getConfigValue("protocol", AuthenticationUtil.getUser().getDomainId()), "DB");
				FileManager fileManager = FileManagerFactory.getInstance().getFileManager(protocol);
				
				try {
					is = fileManager.resolveFile("thumbnail" + "/" + sImagePath);
					input = ImageIO.read(is);
					os = new ByteArrayOutputStream();
					// Whatever the stored format was, the image is re-encoded as PNG, so one
					// picture type can be registered below.
					ImageIO.write(input, "PNG", os);
					
					// data rows
					// row number starts with 0
					// rows 0 and 1 are the template data.
					row = sh.getRow(2 + i);
					if (row == null)
						row = sh.createRow(2 + i);
					// Sets the row height to 3000 twips, which is 150 points.
					row.setHeight((short) 3000);
					
											
					// image
					// create an anchor with upper left cell _and_ bottom right cell
					anchor = new HSSFClientAnchor(0, 0, 0, 0, (short) nCol, (short) (2 + i), (short) (nCol + 1), (short) (2 + i + 1));
					
					// addPicture stores the bytes in the workbook and returns the index that the
					// drawing refers to.
					int index = wb.addPicture(os.toByteArray(), Workbook.PICTURE_TYPE_PNG);
					patriarch.createPicture(anchor, index);
					anchor.setAnchorType(0);
					nNumImageProcessed++;
				}
				catch (DataException e) {
					throw new ActionException("110035", e);
				}
				catch (IOException e) {
					throw new ActionException("110038", e);
				}
				finally {
					IOUtils.closeQuietly(os);
					IOUtils.closeQuietly(is);
				}
			}
		}
		
		return false;
	}

	/**
	 * Only delegates to prepareItemField, which stores the rows under the resultList key.
	 */
	private boolean prepareQuoteData(final Map<String, Object> beans, final DynamicEntity vendorIdEntity) throws DataException {
		
		boolean bReturn = false;
		
		bReturn = prepareItemField(beans, vendorIdEntity);
		
		return bReturn;
	}
	
	
	/**
	 * Builds one map per itemList entry and stores the list under resultList, the key the template
	 * iterates. A null item still adds an empty map, so the template gets one row per entry.
	 */
	private boolean prepareItemField(final Map<String, Object> beans, final DynamicEntity vendorIdEntity) throws DataException {
		
		Map<String, Object> itemData;
		
		List<Object> items = new ArrayList<Object>();
		
		String sBriefId = "";
		
		DateTime expiryDate;
		Date eDate;
		
		logger.debug("num of item =" + itemList.size());
		for (int i = 0; i < itemList.size(); i++) {
			logger.debug("item-" + i);
			itemData = new HashMap<String, Object>();
			DynamicEntity item = itemList.get(i);
			
			DynamicEntity entity = null;
			// Reset per item, so an item without a brief skips the VQ lookup instead of reusing
			// the previous item's brief id.
			sBriefId = "";
			
			if (item != null) {

				// set the rfq no
				itemData.put("rfqNo", formData.get("rfqNo"));
				// requested by
				itemData.put("requestedBy", userName);
				// expiry date
				expiryDate = (DateTime) formData.get("expiryDate");
				if (expiryDate != null) {
					// The DateTime is converted to a java.util.Date in the JVM default time zone,
					// so the template receives a Date.
					eDate = new Date(expiryDate.getMilliseconds(TimeZone.getDefault()));
					itemData.put("expiryDate", eDate);
				}
				// rfq short description
				itemData.put("rfqShortDesc", formData.get("shortDescription"));
				// rfq comment
				itemData.put("rfqComment", formData.get("comments"));
				// vendor code
				itemData.put("vendorCode", vendorIdEntity.get("vendorCode"));
				// vendor business name
				itemData.put("vendorName", vendorIdEntity.get("businessName"));
				// email
				itemData.put("email", vendorIdEntity.get("email"));
				// phone
				itemData.put("phone", vendorIdEntity.get("telNo"));
				
				// brief no
				// the entity is retrieved to get the latest RFQ VQ later on.
				entity = (DynamicEntity) item.get("briefId");
				// The brief id is kept for the VQ lookup in fillLatestVqInfo.
				if (entity != null) {
					sBriefId = entity.getId();
					logger.debug((String) entity.get("briefNo"));
					itemData.put("briefNo", entity.get("briefNo"));
				}

				// item image
			    DynamicEntity itemEntity = (DynamicEntity) item.get("itemId");

				String sFilePath = "";
				// Follows itemId, then fileId, then original. The path stays blank unless every
				// link exists, and only a found path increments numItemImage.
				if (itemEntity != null) {
					DynamicEntity imageEntity = (DynamicEntity) itemEntity.get("fileId");
					if (imageEntity != null) {
						DynamicEntity attachEntity = (DynamicEntity) imageEntity.get("original");
						if (attachEntity != null) {
							sFilePath = (String) attachEntity.get("filePath");
							numItemImage++;
						}
					}
				}
				// Appended even when blank, so the list positions follow the rows.
				rowItemImageIdList.add(sFilePath);
				
				// item no
				entity = (DynamicEntity) item.get("itemId");
				if (entity != null) {
					logger.debug((String) entity.get("itemNo"));
					itemData.put("itemNo", entity.get("itemNo"));
					
					DynamicEntity hclEntity = (DynamicEntity) entity.get("merchandiseHierarchy");
					if (hclEntity != null) {
						String sLineage = (String) hclEntity.get("fullLineage");
						if (StringUtils.isNotBlank(sLineage)) {
							String[] ss = new String[6];
							String s;
							
							// Example: "/A/B/C" splits into ["", A, B, C]. Element 0 is skipped,
							// giving hcl1=A, hcl2=B and hcl3=C, and the padding loop below sets
							// hcl4 and hcl5 to - None -.
							ss = sLineage.split("/");
							
							// the max level is 5
							int j = 0;
							for (j = 1; j < ss.length; j++) {
								s = ss[j];
								
								if (StringUtils.isNotBlank(s)) {
									// trim the name
									s = s.trim();
									itemData.put("hcl" + String.valueOf(j), s);
								}
								else {
									itemData.put("hcl" + String.valueOf(j), "- None -");
								}
							}
							
							// complete the missing level with "- None -" value
							for (; j < 6; j++) {
								itemData.put("hcl" + String.valueOf(j), "- None -");
							}
						}
					}
				}
				
				// get the latest VQ
				fillLatestVqInfo(sBriefId, vendorIdEntity.getId(), itemData);
			}
			else {
				logger.info("Null item object.");
			}
			
			// Added even for a null item, keeping the row count equal to the size of itemList.
			items.add(itemData);
		}
		
		beans.put("resultList", items);
		
		return true;
	}

	/**
	 * Queries VQs for this brief and vendor with listVqForBrief and copies the first result's
	 * fields, custom fields, image path and carton sizes into itemData. Every normal return
	 * appends exactly one entry to rowVqImageIdList.
	 */
	private boolean fillLatestVqInfo(final String sBriefId, final String sVendorId, final Map<String, Object> itemData) throws DataException {
		
		boolean bReturn = false;
		
		// Without a brief there is nothing to query; the blank entry still keeps the image list in
		// step with the rows.
		if (StringUtils.isBlank(sBriefId)) {
			rowVqImageIdList.add("");
			return true;
		}
		
		ListEntities listEntities = new ListEntities("Vq", 1);
		
		listEntities.setQueryId("listVqForBrief");

		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("briefId", sBriefId);
		queryParams.put("vendorId", sVendorId);

		listEntities.setQueryParams(queryParams);	
		
		try {
			ActionDispatcher.execute(listEntities);
			
			List<DynamicEntity> vqList = (List<DynamicEntity>) listEntities.getResultValue("resultSet");
			DynamicEntity vqEntity = null;
			
			String sFilePath = "";
			
			// Only the first row is used, so the query's ordering decides which VQ is taken as the
			// latest.
			if (vqList.size() > 0) {
				vqEntity = vqList.get(0);
				if (vqEntity != null) {
					// vq info
					itemData.put("vqNo", vqEntity.get("vqNo"));
					// the item code used by vendor
					itemData.put("vqVendorItemNo", vqEntity.get("vendorItemNo"));
					// item description
					itemData.put("vqDescription", vqEntity.get("description"));
					// specification summary
					itemData.put("vqSpecSummary", vqEntity.get("specSummary"));
					// external remark
					itemData.put("vqExternalRemark", vqEntity.get("externalRemark"));
					// vendor comments
					itemData.put("vqVendorComments", vqEntity.get("vendorComments"));
					// currency
					itemData.put("vqCurrency", vqEntity.get("currency"));
					// unit cost
					itemData.put("vqUnitCost", vqEntity.get("unitCost"));
					// uom
					itemData.put("vqUom", vqEntity.get("uom"));
					// payment terms
					itemData.put("vqPaymentTerm", vqEntity.get("paymentTerm"));
					// lead time
					itemData.put("vqLeadTime", vqEntity.get("productLeadTime"));
					// moq
					itemData.put("vqMoq", vqEntity.get("moq"));
					// incoterm
					itemData.put("vqIncoTerm", vqEntity.get("incoterm"));
					// country of origin
					itemData.put("vqCoo", vqEntity.get("countryOfOrigin"));
					// port of loading
					itemData.put("vqPort", vqEntity.get("portOfLoading"));
					// 20ft container quantity
					itemData.put("vqFt20Qty", vqEntity.get("ft20Qty"));
					// 40ft container quantity
					itemData.put("vqFt40Qty", vqEntity.get("ft40Qty"));
					// 40ft HC container quantity
					itemData.put("vqFt40HcQty", vqEntity.get("ft40HcQty"));
					// 45ft container quantity
					itemData.put("vqFt45Qty", vqEntity.get("ft45Qty"));
					// units per inner
					itemData.put("vqUnitsPerInner", vqEntity.get("unitsPerInner"));
					// inners per outer
					itemData.put("vqInnersPerOuter", vqEntity.get("innersPerOuter"));
					// units per outer
					itemData.put("vqUnitsPerOuter", vqEntity.get("unitsPerOuter"));
					// product weight
					itemData.put("vqProdWeight", vqEntity.get("prodWeight"));
					
					// customer custom text 1-7
					for (int i = 0; i < 7; i++) {
						// Keys custText1 to custText7 are copied as they are, including null
						// values.
						itemData.put("custText" + String.valueOf(i+1), vqEntity.get("custText" + String.valueOf(i+1)));
					}
					// customer custom date 1-6
					DateTime custDate;
					Date d;
					for (int i = 0; i < 6; i++) {
						// Dates use the same default-time-zone conversion as expiryDate; a null
						// date leaves its key absent.
						custDate = (DateTime) vqEntity.get("custDate" + String.valueOf(i+1));
						if (custDate != null) {
							d = new Date(custDate.getMilliseconds(TimeZone.getDefault()));
							itemData.put("custDate" + String.valueOf(i+1), d);
						}
					}
					
					// customer custom number 1-7
					for (int i = 0; i < 7; i++) {
						itemData.put("custNumber" + String.valueOf(i+1), vqEntity.get("custNumber" + String.valueOf(i+1)));
					}
					
					// On the VQ, fileId is a plain id string that is looked up as an Image entity
					// header, whereas on the item side fileId already holds an entity.
					String sFileId = (String) vqEntity.get("fileId");
					if (StringUtils.isNotBlank(sFileId)) {
						DynamicEntity imageEntity = DynamicEntityModel.getEntityHeaderById("Image", sFileId);
						if (imageEntity != null) {
							DynamicEntity attachEntity = (DynamicEntity) imageEntity.get("original");
							if (attachEntity != null) {
								sFilePath = (String) attachEntity.get("filePath");
								numVqImage++;
							}
						}
					}
					
					// carton info
					bReturn = addCartonInfo(vqEntity.getId(), itemData);
				}
			}
			// one entry per row, so images stay aligned with their rows
			rowVqImageIdList.add(sFilePath);
			bReturn = true;
		}
		catch (ActionException e) {
			// skip it, as the purpose of this method is to put the latest vq into the row
			logger.info("Failed to get the latest VQ for brief " + sBriefId + ": " + e.getMessage());
			rowVqImageIdList.add("");
		}
		
		return bReturn;
	}

	/**
	 * Loads every VqCarton for the VQ. For the four known type codes, it writes height, width,
	 * length, CBM and gross weight as plain decimal strings, under keys suffixed with the code.
	 * For example, type MCARO sets vqCartonHeight_MCARO. Returns false only when the query throws
	 * DataException; a VQ with no cartons returns true.
	 */
	private boolean addCartonInfo(final String vqId, final Map<String, Object> itemData) {
		
		boolean bReturn = false;
		List<DynamicEntity> entities = null;
		
//		MCARO CODELIST
//		INNEO CODELIST
//		GIFTO CODELIST	
//		MAILO CODELIST
		DynamicEntity cartonEntity;
		DynamicEntity codelistEntity;
		String code;
		int col;
		
		try {
			
			Criterion criterion = new Criterion("VqCarton");
			criterion.addRestriction(Restriction.eq("vqId", vqId));
			
			entities = DynamicEntityModel.findEntities(criterion, false);
			
			for (int i = 0; i < entities.size(); i++) {
				cartonEntity = (DynamicEntity) entities.get(i);
				if (cartonEntity != null) {
					codelistEntity = (DynamicEntity) (DynamicEntity) cartonEntity.get("cartonType");
					if (codelistEntity != null) {
						code = (String) codelistEntity.get("code");
						
						// Only the sign of the result is used here: it limits the output to the
						// four known types. The keys keep the code exactly as stored.
						col = getCartonColumnNo(code);
						logger.debug("[dbg] (col, code) = (" + col + ", " + code + ")");
						
						// populate the fields by the column, if found
						if (col >= 0) {
							itemData.put("vqCartonHeight_" + code, getDecimalValue(cartonEntity, "height"));
							itemData.put("vqCartonWidth_" + code, getDecimalValue(cartonEntity, "widht"));
							itemData.put("vqCartonLength_" + code, getDecimalValue(cartonEntity, "length"));
							itemData.put("vqCartonCbm_" + code, getDecimalValue(cartonEntity, "cartonCbm"));
							itemData.put("vqCartonWeight_" + code, getDecimalValue(cartonEntity, "grossWeight"));
						}
					}

				}
				
			}
			
			// data retrieved and inserted into the item data properly
			// there maybe no entity associated at all
			bReturn = true;
		}
		catch (DataException e) {
			// skip it.
		}
		
		return bReturn;
	}

	/**
	 * Maps a carton type code to a fixed number, ignoring case; a blank or unknown code gives -1.
	 */
	private int getCartonColumnNo(final String cartonType) {
		
		if (StringUtils.isBlank(cartonType)) {
			return -1;
		}
		
		if (cartonType.equalsIgnoreCase("MCARO"))
			return 90;
		if (cartonType.equalsIgnoreCase("INNEO"))
			return 95;
		if (cartonType.equalsIgnoreCase("GIFTO"))
			return 100;
		if (cartonType.equalsIgnoreCase("MAILO"))
			return 105;
		
		return -1;
	}
	
	
	/**
	 * Resolves the template through SystemFileUtil, using system file id XLS_QUOTATION, the
	 * configured template folder and the name quoteExport.xls, and returns its absolute path.
	 */
	private String getQuoteTemplate() throws DataException {
		
		String sysFileId = "XLS_QUOTATION";
		
		File fileFolder = new File(sTemplatePath);
		String filename = "quoteExport.xls";
		File templateFile = SystemFileUtil.getFile(sysFileId, fileFolder, filename);
		return templateFile.getAbsolutePath();
	}
	
	/**
	 * Holds the configured value only after execute has run initData.
	 */
	public String getWorkingPath() {
		return sWorkingPath;
	}
	
	/**
	 * After execute, this is the rfqNo-prefixed stamp shared by every file of the run, without the
	 * per-vendor suffix.
	 */
	public String getFileLeading() {
		return sLeading;
	}
	
	/**
	 * Returns the internal list itself; its names are relative to getWorkingPath.
	 */
	public List<String> getExportedQuotesList() {
		return quoteFilenameList;
	}
	
	/**
	 * Returns the plain digits without an exponent, so 1.5E+3 gives 1500; a null entity or a
	 * missing value gives an empty string.
	 */
	private String getDecimalValue(final DynamicEntity entity, final String key) {
		String str = "";
		if (entity != null) {
			java.math.BigDecimal dec = entity.getBigDecimal(key);
			if (dec != null) {
				str = dec.toPlainString();
			}
		}
		
		return str;
	}
	
	
	/**
	 * Deletes the path only if it exists and is writable. The log line records whether the delete
	 * succeeded, and no failure is thrown.
	 */
	public void deleteExportFile(final String exportFile) {
		java.io.File f = new File(exportFile);
		if (f.exists() && f.canWrite()) {
			logger.debug("Deleted temp exporting file. " + f.delete());
		}
	}
	
}
