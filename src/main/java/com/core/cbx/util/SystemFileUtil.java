package com.core.cbx.util;

import com.core.cbx.attachment.file.FileManager;
import com.core.cbx.attachment.file.FileManagerFactory;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Files kept as system files: SystemFile records whose sysFileId names them and whose fileId is
 * the attachment holding the content.
 */
public final class SystemFileUtil {

	private SystemFileUtil() {
	}

	/**
	 * The file of that name in the folder; when it is not there yet, it is written from the content
	 * of the system file.
	 */
	public static File getFile(String sysFileId, File folder, String fileName) throws DataException {
		File file = new File(folder, fileName);
		if (file.exists()) {
			return file;
		}
		DynamicEntity systemFile = DynamicEntityModel.findUniqueEntityBy("SystemFile", "sysFileId", sysFileId, false);
		DynamicEntity attachment = systemFile == null ? null : systemFile.getEntity("fileId");
		if (attachment == null) {
			throw new DataException("SYSFILE001", "No system file " + sysFileId);
		}
		String protocol = StringUtils.defaultIfBlank(SystemConfigManager.getInstance().getConfigValue("protocol"), "DB");
		FileManager fileManager = FileManagerFactory.getInstance().getFileManager(protocol);
		try (InputStream in = fileManager.resolveFile(attachment.getString("filePath"))) {
			if (in == null) {
				throw new DataException("SYSFILE001", "No content of system file " + sysFileId);
			}
			FileUtils.copyInputStreamToFile(in, file);
		} catch (IOException e) {
			FileUtils.deleteQuietly(file);
			throw new DataException("SYSFILE002", "System file " + sysFileId + " cannot be written to " + file, e);
		}
		return file;
	}
}
