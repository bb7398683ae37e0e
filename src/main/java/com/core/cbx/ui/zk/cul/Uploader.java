package com.core.cbx.ui.zk.cul;

import org.zkoss.zul.Button;

/**
 * An image button that asks the user for a file and fires "onUpload" (an UploadEvent) with it.
 */
public class Uploader extends Button {

	private static final long serialVersionUID = 1L;

	public Uploader() {
		setUpload("true");
	}

	public Uploader(String image) {
		this();
		setImage(image);
	}
}
