package com.core.cbx.ui.schema;

import java.io.Serializable;

/**
 * The definition of a popup window: its window id and the page (a ZUL file) that defines it.
 */
public class PopupCustomWinDef implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String winId;
	private final String uri;

	public PopupCustomWinDef(String winId, String uri) {
		this.winId = winId;
		this.uri = uri;
	}

	public String getWinId() {
		return winId;
	}

	public String getUri() {
		return uri;
	}
}
