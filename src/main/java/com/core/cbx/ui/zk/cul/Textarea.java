package com.core.cbx.ui.zk.cul;

import org.zkoss.zul.Textbox;

/**
 * A multi-line text box. Its popup label names the text in the tip shown over it.
 */
public class Textarea extends Textbox {

	private static final long serialVersionUID = 1L;

	public Textarea() {
		setMultiline(true);
		setRows(3);
	}

	public void setPopupLabel(String popupLabel) {
		setTooltiptext(popupLabel);
	}
}
