package com.core.cbx.ui.zk.cul;

import com.core.cbx.ui.zk.cul.selection.Selectionbox;

/**
 * A hierarchy field: a selection box picking a node of the hierarchy named by "hclName" (such as
 * PRODUCT_HIERARCHY).
 */
public class HclGroup extends Selectionbox {

	private static final long serialVersionUID = 1L;

	private String hclName;

	public String getHclName() {
		return hclName;
	}

	public void setHclName(String hclName) {
		this.hclName = hclName;
	}
}
