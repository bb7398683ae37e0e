package com.core.cbx.attachment.file;

import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.exception.DataException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

/**
 * Keeps files under the file directory of the setting {@value #SETTING_FILE_DIR}; a file is named
 * by its path relative to that directory.
 */
public class FileManager {

	public static final String SETTING_FILE_DIR = "file.dir";

	/**
	 * The content of the file, or null when there is no such file.
	 */
	public InputStream resolveFile(String path) throws DataException {
		File file = toFile(path);
		try {
			return file.isFile() ? new FileInputStream(file) : null;
		} catch (IOException e) {
			throw new DataException("FILE002", "File cannot be read: " + path, e);
		}
	}

	/**
	 * Writes the content to the file of the path, replacing any file there.
	 */
	public void storeFile(String path, InputStream content) throws DataException {
		try {
			FileUtils.copyInputStreamToFile(content, toFile(path));
		} catch (IOException e) {
			throw new DataException("FILE003", "File cannot be written: " + path, e);
		}
	}

	public void deleteFile(String path) throws DataException {
		FileUtils.deleteQuietly(toFile(path));
	}

	private File toFile(String path) throws DataException {
		try {
			File root = new File(SystemConfigManager.getInstance().getConfigValue(SETTING_FILE_DIR)).getCanonicalFile();
			File file = new File(root, path).getCanonicalFile();
			if (!file.toPath().startsWith(root.toPath())) {
				throw new DataException("FILE001", "Path outside the file directory: " + path);
			}
			return file;
		} catch (IOException e) {
			throw new DataException("FILE001", "Invalid file path: " + path, e);
		}
	}
}
