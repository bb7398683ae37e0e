package com.core.cbx.ui.zk.cul.image;

import com.core.cbx.data.entity.DynamicEntity;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Image;

/**
 * Shows the image of an attachment record, or of the original of an image record, served from its
 * file path under "/static/".
 */
public class CbxImage extends Image {

	private static final long serialVersionUID = 1L;

	private DynamicEntity value;
	private boolean disabled;

	public DynamicEntity getValue() {
		return value;
	}

	public void setValue(DynamicEntity value) {
		this.value = value;
		DynamicEntity file = value != null && "Image".equals(value.getEntityName()) ? value.getEntity("original") : value;
		String path = file == null ? null : file.getString("filePath");
		setSrc(StringUtils.isEmpty(path) ? null : "/static/" + StringUtils.removeStart(path, "/"));
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}
