/*
 * Carries an uploaded file's name and its content so they can be stored as an attachment; the
 * content is set after construction.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import java.io.InputStream;

/**
 * Store an uploaded file as an Attachment record.
 */
public class UploadAttachment extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String fileName;
	/**
	 * Transient, so a serialized copy of the context keeps the file name but arrives with a null
	 * stream.
	 */
	private transient InputStream data;

	public UploadAttachment(String fileName) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public InputStream getData() {
		return data;
	}

	public void setData(InputStream data) {
		this.data = data;
	}
}
