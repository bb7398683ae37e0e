package com.core.cbx.action;

import com.core.cbx.action.actionContext.UploadAttachment;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.attachment.file.FileManagerFactory;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.AuthenticationUtil;

import org.apache.commons.io.input.CountingInputStream;
import org.apache.commons.lang.StringUtils;

/**
 * Stores an uploaded file under the file directory (attachment/&lt;id&gt;/&lt;file name&gt;) and
 * records it as an Attachment, the result docEntity.
 */
public class UploadAttachmentAction extends BaseAction<UploadAttachment> implements Transactional {

	@Override
	protected void process(UploadAttachment actionContext) throws ActionException {
		if (actionContext.getData() == null || StringUtils.isBlank(actionContext.getFileName())) {
			throw new ActionException("010021", "No file to upload");
		}
		String protocol = StringUtils.defaultIfBlank(SystemConfigManager.getInstance().getConfigValue("protocol",
				AuthenticationUtil.getUserCurrentDomainId()), "DB");
		String id = UUIDGenerator.getUUID();
		String path = "attachment/" + id + "/" + actionContext.getFileName();
		CountingInputStream data = new CountingInputStream(actionContext.getData());
		try {
			FileManagerFactory.getInstance().getFileManager(protocol).storeFile(path, data);
			DynamicEntity attachment = DynamicEntityModel.createDefaultEntity("Attachment");
			attachment.setId(id);
			attachment.put("fileName", actionContext.getFileName());
			attachment.put("filePath", path);
			attachment.put("fileSize", Long.valueOf(data.getByteCount()));
			attachment.put("protocol", protocol);
			SaveDocWorkerAction save = new SaveDocWorkerAction(attachment);
			save.execute();
			actionContext.setResult("docEntity", save.getEntity());
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to upload the file " + actionContext.getFileName(), e);
		}
	}
}
