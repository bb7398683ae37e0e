package com.core.cbx.action;

import com.core.cbx.action.actionContext.SearchViewExport;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.CustomFieldDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.util.SystemFileUtil;
import com.core.cbx.view.entity.ViewColumn;
import com.core.cbx.view.entity.ViewDefinition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import net.sf.jxls.exception.ParsePropertyException;
import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Exports a search view to Excel. It extends a per-view template with cells for the view's custom
 * field columns, then fills it from the action context's content map.
 */
public class SearchViewExportAction extends BaseAction<SearchViewExport> {
	// Sets the prefix for system file storage and retrieval.
	private static final String SYSTEM_FILE_ID_PREFIX_VIEWEXP = "VIEWEXP_"; // System File ID Key Prefix of View Export

	// Default Path for the template file is the file separator
	private static final String DEFAULT_PATH = File.separator;

	// Date format suffix for the output Excel filename. The format is
	// YYYYMMDD-hhmmssfff
	private static final String DATE_FORMAT = "YYYYMMDD-hhmmssfff";

	// Extension of the output file.
	private static final String OUTPUT_FILE_EXTENSION = ".xls";

	private static final String CUSTOM_FIELD_PREFIX = "CF_";

	private static final String TEMP_VIEW_TEMPL_FILE_PREFIX = "viewTmpl";

	private static final String TEMP_VIEW_TEMPL_FILE_SUFFIX = ".tmp";

	private static final String EXCEL_TAG_OPEN_HEADERS = "${headers.";
	private static final String EXCEL_TAG_OPEN_REC = "${rec.";
	private static final String EXCEL_TAG_CLOSE = "}";

	/**
	 * The cache file sits next to the template and is named after it and the view's id, e.g.
	 * "orderView.xls-<view id>-CF_ADDED.tmp".
	 */
	private static final String CACHE_FILE_SUFFIX = "-" + CUSTOM_FIELD_PREFIX + "ADDED.tmp";

	@Override
	protected void process(SearchViewExport actCtx) throws ActionException {
		// Obtain a valid viewName from an action context.
		String viewName = getViewName(actCtx);

		// Obtain a valid template file for the view.
		File templateFile = getTemplateFile(viewName);

		// If custom field exists, Generate the template file with custom field.
		// The content will be not set yet.
		File custColTemplFile = getCustColumnTemplateFile(templateFile, actCtx.getViewDef());

		// Export a view to Excel.
		exportView(actCtx, custColTemplFile, viewName);
	}

	/**
	 * Returns the cached custom-column template. The cache is rebuilt when it is missing, is not
	 * newer than the template, or is older than the update time of the view or the creation or
	 * update time of a custom field def behind a "CustomFields" column. A def that cannot be found
	 * never forces a rebuild.
	 */
	private File getCustColumnTemplateFile(File templateFile, ViewDefinition viewDef) throws ActionException {
		try {
			File cacheFile = getCacheFile(templateFile, viewDef);

			if (!cacheFile.exists()) {
				logger.debug("Cache file not exist");
				return generateCacheFile(cacheFile, templateFile, viewDef);
			} else if (cacheFile.lastModified() <= templateFile.lastModified()) {
				logger.debug("Last modified date of cache file is less than template file");
				return generateCacheFile(cacheFile, templateFile, viewDef);
			} else {
				DynamicEntity viewEntity = DynamicEntityModel.getFullEntity("View", viewDef.getId());
				Collection<DynamicEntity> viewColumns = viewEntity.getEntityCollection("columns");

				// With no columns there is nothing to compare, so the existing cache is kept.
				if (CollectionUtils.isEmpty(viewColumns)) {
					logger.debug("View columns is empty");
					return cacheFile;
				}

				String domainId = AuthenticationUtil.getUser().getCurrentDomainId();
				// Converted in the default time zone so it can be compared with the defs' DateTime
				// values.
				DateTime cacheFileModified = DateTime.forInstant(cacheFile.lastModified(), TimeZone.getDefault());
				DateTime viewUpdatedOn = viewEntity.getDateTime("updatedOn");
				if (viewUpdatedOn != null && cacheFileModified.lt(viewUpdatedOn)) {
					logger.debug("Last modified date of cache file is earlier than updateDate of the view");
					return generateCacheFile(cacheFile, templateFile, viewDef);
				}

				for (DynamicEntity viewColumn : viewColumns) {
					if (!StringUtils.equals(viewColumn.getString("columnType"), "CustomFields")) {
						continue;
					}

					String entityName = viewColumn.getString("fieldId");
					DynamicEntity customFieldEntity = CustomFieldDefManager.getCustomFieldDef(domainId, entityName);

					if (customFieldEntity == null) {
						logger.debug("Cannot find the CustomFieldDef entity for: " + domainId + ", " + entityName);
						continue;
					}

					DateTime updatedOn = customFieldEntity.getDateTime("updatedOn");
					DateTime createdOn = customFieldEntity.getDateTime("createdOn");

					// && binds tighter than ||, so each timestamp is checked only when present.
					// Either one later than the cache triggers a rebuild.
					if (createdOn != null && cacheFileModified.lt(createdOn)
							|| updatedOn != null && cacheFileModified.lt(updatedOn)) {
						logger.debug("Last modified date of cache file is earlier than "
								+ "createDate/ updateDate of customFieldDef records");
						return generateCacheFile(cacheFile, templateFile, viewDef);
					}
				}

				logger.debug("Use the cache file");
				return cacheFile;
			}
		} catch (DataException e) {
			throw new ActionException("110033", e);
		} catch (IOException e) {
			throw new ActionException("110033", e);
		}
	}

	/**
	 * Copies the fresh template over the cache file and then deletes the temporary file. The copy
	 * does not keep the source date, so the cache gets a new modified time and stays newer than
	 * the template on later calls.
	 */
	private File generateCacheFile(File cacheFile, File templateFile, ViewDefinition viewDef) throws IOException,
			ActionException {
		File custColTemplFile = generateCustColumnTemplateFile(templateFile, viewDef);
		FileUtils.copyFile(custColTemplFile, cacheFile, false);
		FileUtils.deleteQuietly(custColTemplFile);
		return cacheFile;
	}

	/**
	 * The path depends on the template name, the view's id and the configured folder, so views
	 * sharing a template keep their own custom columns.
	 */
	private File getCacheFile(File templateFile, ViewDefinition viewDef) {
		String cachedFilePath = getTemplateFolder().getAbsolutePath() + File.separator + templateFile.getName()
				+ "-" + viewDef.getId() + CACHE_FILE_SUFFIX;
		File cachedFile = new File(cachedFilePath);
		return cachedFile;
	}

	/**
	 * Creates a temporary copy of the template with header and record cells
	 * added for the custom field columns of the view.
	 * 
	 * @param templateFile
	 *            Excel template file.
	 * @param viewDef
	 *            View definition.
	 * @return The temporary template file.
	 * @throws ActionException
	 *             When fails to read or write the template.
	 */
	private File generateCustColumnTemplateFile(File templateFile, ViewDefinition viewDef) throws ActionException {
		FileOutputStream out = null;
		InputStream in = null;
		try {
			// Only columns whose field id starts with "CF_" get cells added.
			List<ViewColumn> columns = viewDef.getColumns();
			List<String> headerIds = new ArrayList<String>();
			for (ViewColumn column : columns) {
				if (StringUtils.startsWith(column.getFieldId(), CUSTOM_FIELD_PREFIX)) {
					headerIds.add(column.getFieldId());
				}
			}

			// A separate copy is needed because addRowCell removes ids already present on the row
			// from the list it is given.
			List<String> contentIds = new ArrayList<String>(headerIds);

			in = new FileInputStream(templateFile);
			Workbook wb = WorkbookFactory.create(in);
			// Only the first sheet is extended.
			Sheet sheet = wb.getSheetAt(0);

			// Header tags go to the row starting with "${headers.", record tags to the row
			// starting with "${rec.".
			addRowCell(sheet, headerIds, EXCEL_TAG_OPEN_HEADERS, EXCEL_TAG_CLOSE);
			addRowCell(sheet, contentIds, EXCEL_TAG_OPEN_REC, EXCEL_TAG_CLOSE);

			File custColTemplFile = File.createTempFile(TEMP_VIEW_TEMPL_FILE_PREFIX, TEMP_VIEW_TEMPL_FILE_SUFFIX);

			out = new FileOutputStream(custColTemplFile);
			wb.write(out);
			// Closed here so the file is complete before its path is returned. The finally block
			// covers failure paths.
			IOUtils.closeQuietly(out);

			logger.debug("Created temparory view template file: " + custColTemplFile.getAbsolutePath());
			return custColTemplFile;
		} catch (IOException e) {
			throw new ActionException("110033", e);
		} catch (InvalidFormatException e) {
			throw new ActionException("110033", e);
		} finally {
			IOUtils.closeQuietly(out);
			IOUtils.closeQuietly(in);
		}
	}

	/**
	 * Appends a tag cell such as "${rec.CF_B}" for each id not already on the row. New cells start
	 * after the last non-blank cell and copy the style of cell 0. Example: tags in cells 0..3 and
	 * ids CF_A (already present) and CF_B give one new cell at index 4.
	 */
	private void addRowCell(Sheet sheet, List<String> fieldIds, String openTag, String closeTag) {
		Row row = findRowBeginWith(sheet, openTag);
		short lastCellNum = row.getLastCellNum();
		int actualLastCellNum = 0;

		// Blank cells are skipped without ending the scan, so new cells follow the last non-blank
		// cell even after gaps.
		for (int i = 0; i < lastCellNum; i++) {
			Cell headerCell = row.getCell(i);
			String value = headerCell == null ? null : StringUtils.trim(headerCell.getStringCellValue());

			if (!StringUtils.isBlank(value)) {
				actualLastCellNum = i;
				value = StringUtils.substringBetween(value, openTag, closeTag);
				// Strips the tag, so "${rec.CF_A}" removes "CF_A" from the list.
				fieldIds.remove(value);
			}
		}

		Cell headerTempCell = row.getCell(0);
		headerTempCell.getCellStyle();

		for (int i = 0; i < fieldIds.size(); i++) {
			String headerId = fieldIds.get(i);
			Cell newCell = row.createCell(actualLastCellNum + i + 1);
			newCell.setCellValue(openTag + headerId + closeTag);
			newCell.setCellStyle(headerTempCell.getCellStyle());
		}
	}

	/**
	 * Returns the first row whose column-0 text starts with the tag, or null if none does.
	 */
	private Row findRowBeginWith(Sheet sheet, String openTag) {
		for (int i = 0; i <= sheet.getLastRowNum(); i++) {
			Row row = sheet.getRow(i);
			Cell cell = row == null ? null : row.getCell(0);

			if (cell != null) {
				String value = cell.getStringCellValue();

				if (StringUtils.startsWith(value, openTag)) {
					return row;
				}
			}
		}

		return null;
	}

	/**
	 * Retrieves the viewName from an action context. If the baseViewId exists in
	 * contentMap, It will retrieves the viewName from the View entity.
	 * Otherwise retrieves view name from contentMap.
	 * 
	 * @param actCtx
	 *            An action context.
	 * @return View name.
	 * @throws ActionException
	 *             When fails to get related view entity.
	 */
	private String getViewName(SearchViewExport actCtx) throws ActionException {
		// A non-empty baseViewId takes precedence over viewName in the content map.
		String baseViewId = (String) actCtx.getContentMap().get("baseViewId");
		String viewName = null;

		if (StringUtils.isEmpty(baseViewId)) {
			viewName = (String) actCtx.getContentMap().get("viewName");
		} else {
			try {
				DynamicEntity viewEntity = DynamicEntityModel.getEntityHeaderById("View", baseViewId);
				viewName = (String) viewEntity.get("name");
			} catch (DataException e) {
				throw new ActionException("070008", e);
			}
		}

		return viewName;
	}

	/**
	 * Gets the template file from System File service.
	 * 
	 * @param viewName
	 *            A view name.
	 * @return The template file.
	 * @throws ActionException
	 *             When fails to get the system file.
	 */
	private File getTemplateFile(String viewName) throws ActionException {
		// Built from the camel-case words of the name, e.g. "poSearchView" gives
		// "VIEWEXP_PO_SEARCH_VIEW".
		String sysFileId = SYSTEM_FILE_ID_PREFIX_VIEWEXP
				+ StringUtils.upperCase(StringUtils.join(StringUtils.splitByCharacterTypeCamelCase(viewName), "_"));
		File fileFolder = getTemplateFolder();
		String filename = viewName + OUTPUT_FILE_EXTENSION;

		try {
			// Rejects names whose file would resolve outside the template folder, e.g. a name
			// containing "../".
			if (!isInsideFolder(fileFolder, new File(fileFolder, filename))) {
				throw new ActionException("110053", new IOException("Invalid view name: " + viewName));
			}
		} catch (IOException e) {
			throw new ActionException("110053", e);
		}

		try {
			return SystemFileUtil.getFile(sysFileId, fileFolder, filename);
		} catch (DataException e) {
			throw new ActionException("110053", e);
		}
	}

	/**
	 * Walks up the canonical parents of the file, so ".." is resolved before comparing. Files in
	 * subfolders also count as inside.
	 */
	private static boolean isInsideFolder(File folder, File file) throws IOException {
		File base = folder.getCanonicalFile();
		for (File parent = file.getCanonicalFile().getParentFile(); parent != null; parent = parent.getParentFile()) {
			if (parent.equals(base)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the folder from the per-domain "search.view.export.templatepath" setting and falls
	 * back to the file separator when the setting is blank. A missing folder is created, but mkdir
	 * only creates the last level.
	 */
	private File getTemplateFolder() {
		// Retrieve the template path.
		String templatePath = StringUtils.defaultIfBlank(SystemConfigManager.getInstance().getConfigValue(
				"search.view.export.templatepath", AuthenticationUtil.getUser().getCurrentDomainId()),
				DEFAULT_PATH);
		File templateFolder = new File(templatePath);
		if (!templateFolder.exists()) {
			logger.info("Template folder not exist, try to create: " + templatePath);
			templateFolder.mkdir();
		}

		return templateFolder;
	}

	/**
	 * Exports a view from database to Excel.
	 * 
	 * @param actCtx
	 *            An action context.
	 * @param templateFile
	 *            Excel template file.
	 * @param viewName
	 *            A view name. It will be used to generate output Excel file
	 *            name.
	 * @throws ActionException
	 *             When fails to create Excel file.
	 */
	private void exportView(SearchViewExport actCtx, File templateFile, String viewName) throws ActionException {
		ByteArrayOutputStream os = null;
		XLSTransformer transformer = new XLSTransformer();

		try {
			DateTime today = DateTime.now();
			String templateFullPathName = templateFile.getAbsolutePath();
			// The download name and the temp file prefix share the view name and timestamp.
			// createTempFile adds a random part to the temp file name.
			String fileName = viewName + "_" + today.format(DATE_FORMAT) + OUTPUT_FILE_EXTENSION;

			File tempFile = File.createTempFile(viewName + "_" + today.format(DATE_FORMAT), OUTPUT_FILE_EXTENSION);
			// The whole content map is the bean map, so template expressions resolve against its
			// entries.
			Map<String, Object> beans = actCtx.getContentMap();

			transformer.transformXLS(templateFullPathName, beans, tempFile.getAbsolutePath());

			// The output is read into memory so the temp file can be deleted before the stream is
			// handed back.
			os = copyFileToBuffer(tempFile);
			FileUtils.deleteQuietly(tempFile);
			InputStream is = new ByteArrayInputStream(os.toByteArray());
			// Closing a ByteArrayOutputStream has no effect on bytes already taken from it.
			IOUtils.closeQuietly(os);

			actCtx.setResult("fileName", fileName);
			actCtx.setResult("result", is);
		} catch (InvalidFormatException e) {
			throw new ActionException("110031", e);
		} catch (ParsePropertyException e) {
			throw new ActionException("110032", e);
		} catch (IOException e) {
			throw new ActionException("110033", e);
		} finally {
			IOUtils.closeQuietly(os);
		}
	}

	/**
	 * Copies the content of a file into an in-memory buffer.
	 * 
	 * @param exportFile
	 *            Output file.
	 * @return buffer after copy
	 * @throws ActionException
	 *             When fails to open a file.
	 */
	private ByteArrayOutputStream copyFileToBuffer(File exportFile) throws ActionException {
		// The buffer is returned open, and the caller closes it.
		ByteArrayOutputStream bos = null;
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(exportFile);
			bos = new ByteArrayOutputStream();
			IOUtils.copy(fis, bos);
		} catch (Exception e) {
			throw new ActionException("110033", e);
		} finally {
			IOUtils.closeQuietly(fis);
		}

		return bos;
	}
}
