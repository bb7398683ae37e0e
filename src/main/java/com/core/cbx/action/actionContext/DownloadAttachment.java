package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Read the content of an attachment: an Attachment record, or a stored file by its path.
 */
public class DownloadAttachment extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity attachment;
	private final String path;

	public DownloadAttachment(DynamicEntity attachment) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.attachment = attachment;
		this.path = null;
	}

	public DownloadAttachment(String path) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.attachment = null;
		this.path = path;
	}

	public DynamicEntity getAttachment() {
		return attachment;
	}

	public String getPath() {
		return path;
	}
}
