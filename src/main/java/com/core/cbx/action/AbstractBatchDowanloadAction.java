/*
 * Runs the parent batch processing and then packs every entry of an in-memory map of entry name to
 * byte stream into one zip file under a configured working directory. The zip is read back into
 * memory, the temp file is deleted, and the zip name and a stream over its bytes are published as
 * the "fileName" and "result" action results. The map is exposed through getTargetFilesMap and
 * must be filled before rebuildZips runs, which process does right after super.process. Subclasses
 * supply the zip name and the config key of the working directory.
 */
package com.core.cbx.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.conf.service.SystemConfigManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public abstract class AbstractBatchDowanloadAction<T extends BatchActionContext, T2 extends BaseActionContext> extends
		BatchAction<T, T2> {
	/**
	 * Keyed by entry name inside the zip. Because it is a HashMap, entries are written in hash
	 * order, not insertion order. Each stream is read to its end and closed as it is zipped.
	 */
	private final Map<String, ByteArrayInputStream> targetFilesMap = new HashMap<String, ByteArrayInputStream>();

	@Override
	protected void process(T actionContext) throws ActionException {
		super.process(actionContext);

		rebuildZips(actionContext);
	}

	protected void rebuildZips(T actionContext) throws ActionException {
		String sWorkingPath = getWorkingPath();
		InputStream is = null;
		ByteArrayOutputStream os = null;
		ZipOutputStream out = null;
		// With an empty map no zip is built, so "result" is set to null while "fileName" is still
		// set.
		if (!targetFilesMap.isEmpty()) {
			// The working path and zip name are joined as plain strings, so a configured path
			// needs a trailing separator. With the default separator and a name such as
			// "batch.zip", this gives "/batch.zip".
			String sumZipFilePath = sWorkingPath + getZipFileName();
			try {
				out = new ZipOutputStream(new FileOutputStream(sumZipFilePath));
				for (Map.Entry<String, ByteArrayInputStream> entry : targetFilesMap.entrySet()) {
					String zipFileName = entry.getKey();
					ByteArrayInputStream in = entry.getValue();
					out.putNextEntry(new ZipEntry(zipFileName));
					IOUtils.copy(in, out);
					out.closeEntry();
					in.close();
				}

				// The zip must be closed, which finishes the archive, before the file is read
				// back. The second close in finally then has nothing left to do.
				IOUtils.closeQuietly(out);
				// The whole zip is copied into memory so the temp file can be deleted in finally
				// while the returned stream stays readable.
				os = copyFileToBuffer(sumZipFilePath);
				is = new ByteArrayInputStream(os.toByteArray());

			} catch (FileNotFoundException e) {
				throw new ActionException("110036", e);
			} catch (IOException e) {
				throw new ActionException("110037", e);
			} finally {
				IOUtils.closeQuietly(out);
				IOUtils.closeQuietly(os);
				// Runs on both success and failure, so a half-written zip is also removed.
				File f = new File(sumZipFilePath);
				if (f.exists() && f.canWrite()) {
					logger.debug("Deleted temp zip file. " + f.delete());
				}
			}
		}

		actionContext.setResult("fileName", getZipFileName());
		actionContext.setResult("result", is);
	}

	private String getWorkingPath() {
		SystemConfigManager mgr = SystemConfigManager.getInstance();
		// A missing or blank config value falls back to the file separator, which places the zip
		// in the filesystem root.
		String result = StringUtils.defaultIfBlank(mgr.getConfigValue(getWorkingPathKey()), File.separator);
		return result;
	}

	protected abstract String getZipFileName();

	protected abstract String getWorkingPathKey();

	/**
	 * Reads the whole file into a new buffer and turns a missing file or a read failure into
	 * ActionException "000001".
	 */
	private ByteArrayOutputStream copyFileToBuffer(String exportFile) throws ActionException {
		ByteArrayOutputStream bos = null;
		File file = new File(exportFile);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			bos = new ByteArrayOutputStream();
			IOUtils.copy(fis, bos);
		} catch (FileNotFoundException e) {
			throw new ActionException("000001", "file: [" + file + "] not found!", e);
		} catch (IOException e) {
			throw new ActionException("000001", "IOException: Cannot copy!", e);
		} finally {
			IOUtils.closeQuietly(fis);
		}
		return bos;
	}

	public Map<String, ByteArrayInputStream> getTargetFilesMap() {
		return targetFilesMap;
	}

}
