/*
 * Takes the file path from the attachment, reading it again by id when it lacks filePath, or else
 * from the context's path. It then picks a file manager by the attachment's protocol, defaulting
 * to "DB", and opens the file.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.DownloadAttachment;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.attachment.file.FileManagerFactory;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.io.InputStream;

import org.apache.commons.lang.StringUtils;

/**
 * Opens the content of a stored file, given as an Attachment record or by its path under the file
 * directory, as the result fileContent (an InputStream the caller closes).
 */
public class DownloadAttachmentAction extends BaseAction<DownloadAttachment> {

	@Override
	protected void process(DownloadAttachment actionContext) throws ActionException {
		DynamicEntity attachment = actionContext.getAttachment();
		String path = actionContext.getPath();
		try {
			// An attachment that carries only its id is read again, so that its filePath and
			// protocol are known.
			if (attachment != null && attachment.getString("filePath") == null && attachment.getId() != null) {
				attachment = DynamicEntityModel.getEntityHeaderById("Attachment", attachment.getId());
			}
			if (attachment != null) {
				// The attachment's path wins over the context's path, even when it is null.
				path = attachment.getString("filePath");
			}
			// A bare path has no attachment and so no protocol; it is always resolved by the "DB"
			// manager.
			String protocol = attachment == null ? null : attachment.getString("protocol");
			InputStream content = StringUtils.isBlank(path) ? null
					: FileManagerFactory.getInstance().getFileManager(StringUtils.defaultIfBlank(protocol, "DB"))
							.resolveFile(path);
			// Both a blank path and a manager that resolves no stream end in error 010024.
			if (content == null) {
				throw new ActionException("010024", "No stored file " + path);
			}
			actionContext.setResult("fileContent", content);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to read the stored file " + path, e);
		}
	}
}
