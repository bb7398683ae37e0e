/*
 * Rejects an upload without data or a usable name. It then picks the storage protocol from the
 * domain's configuration ("DB" when blank) and stores the stream under a new id. It tries to make
 * a thumbnail by reading the stored file back, and finally saves an Attachment whose id is the
 * same id used in the path. Storage and save failures are rethrown as ActionException with the
 * DataException's id.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.UploadAttachment;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.attachment.file.FileManager;
import com.core.cbx.attachment.file.FileManagerFactory;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.AuthenticationUtil;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.input.CountingInputStream;
import org.apache.commons.lang.StringUtils;

/**
 * Stores an uploaded file under the file directory (attachment/&lt;id&gt;/&lt;file name&gt;), with a
 * thumbnail when it is a picture, and records it as an Attachment, the result docEntity.
 */
public class UploadAttachmentAction extends BaseAction<UploadAttachment> implements Transactional {

	/**
	 * Longest edge, in pixels, of a thumbnail.
	 */
	private static final int THUMBNAIL_SIZE = 150;

	@Override
	protected void process(UploadAttachment actionContext) throws ActionException {
		if (actionContext.getData() == null || StringUtils.isBlank(actionContext.getFileName())) {
			throw new ActionException("010021", "No file to upload");
		}
		String protocol = StringUtils.defaultIfBlank(SystemConfigManager.getInstance().getConfigValue("protocol",
				AuthenticationUtil.getUserCurrentDomainId()), "DB");
		String id = UUIDGenerator.getUUID();
		// Only the last name segment is kept, so directory parts of the client's name do not enter
		// the stored path.
		String baseName = FilenameUtils.getName(actionContext.getFileName());
		if (".".equals(baseName) || "..".equals(baseName)) {
			throw new ActionException("010021", "No file to upload");
		}
		String path = "attachment/" + id + "/" + baseName;
		CountingInputStream data = new CountingInputStream(actionContext.getData());
		try {
			FileManager fileManager = FileManagerFactory.getInstance().getFileManager(protocol);
			// The counting wrapper records the bytes the file manager reads here.
			fileManager.storeFile(path, data);
			// The thumbnail is made only after the file is stored, because it is read back from
			// storage.
			storeThumbnail(fileManager, path);
			DynamicEntity attachment = DynamicEntityModel.createDefaultEntity("Attachment");
			attachment.setId(id);
			// The file name is recorded as the client gave it, directory parts included.
			attachment.put("fileName", actionContext.getFileName());
			attachment.put("filePath", path);
			// Read after storeFile, so the count is the number of bytes stored.
			attachment.put("fileSize", Long.valueOf(data.getByteCount()));
			attachment.put("protocol", protocol);
			SaveDocWorkerAction save = new SaveDocWorkerAction(attachment);
			save.execute();
			actionContext.setResult("docEntity", save.getEntity());
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to upload the file " + actionContext.getFileName(), e);
		}
	}

	/**
	 * A picture also gets a copy scaled to fit {@value #THUMBNAIL_SIZE} pixels, stored as PNG under
	 * thumbnail/&lt;path&gt;, where the quote export reads item and quotation pictures.
	 */
	private static void storeThumbnail(FileManager fileManager, String path) throws DataException {
		// A file that cannot be read or is not an image ImageIO knows yields null and simply gets
		// no thumbnail.
		BufferedImage image;
		try (InputStream in = fileManager.resolveFile(path)) {
			image = ImageIO.read(in);
		} catch (IOException e) {
			image = null;
		}
		if (image == null) {
			return;
		}
		// The scale is capped at 1, so images are never enlarged: 600x300 scales by 0.25 to
		// 150x75, while 100x80 stays as it is.
		double scale = Math.min(1, THUMBNAIL_SIZE / (double) Math.max(image.getWidth(), image.getHeight()));
		// At least 1 pixel, so a very thin image still gets a valid size.
		int width = Math.max(1, (int) (image.getWidth() * scale));
		int height = Math.max(1, (int) (image.getHeight() * scale));
		// ARGB keeps transparency in the PNG.
		BufferedImage thumbnail = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = thumbnail.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(thumbnail, "png", out);
		} catch (IOException e) {
			// Unlike a failed read, a failed PNG write fails the whole upload.
			throw new DataException("FILE003", "Thumbnail cannot be written: " + path, e);
		}
		fileManager.storeFile("thumbnail/" + path, new ByteArrayInputStream(out.toByteArray()));
	}
}
