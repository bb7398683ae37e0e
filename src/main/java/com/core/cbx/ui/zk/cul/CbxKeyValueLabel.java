package com.core.cbx.ui.zk.cul;

import org.zkoss.zul.Label;

/**
 * A label showing a value through a key-value format such as "true:Yes,false:No" (see
 * {@link com.core.cbx.ui.zk.databind.KeyValueLabelConverter}).
 */
public class CbxKeyValueLabel extends Label {

	private static final long serialVersionUID = 1L;

	private String format;

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
