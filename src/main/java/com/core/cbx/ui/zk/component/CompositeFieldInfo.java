/*
 * Holds the settings for one composite compare row. The old-side and new-side labels and readonly
 * flags are set in the constructor; the base component ids for each side are set later through
 * setters. `ComparePopup` reads the ids and readonly flags to build one cell on the original
 * entity and one on its what-if copy.
 */
package com.core.cbx.ui.zk.component;

class CompositeFieldInfo {

	private String labelOld;
	private String labelNew;

	private boolean readonlyOld;
	private boolean readonlyNew;

	private String compOldId;
	private String compNewId;

	public CompositeFieldInfo(String labelOld, String labelNew, boolean readonlyOld, boolean readonlyNew) {
		super();
		this.labelOld = labelOld;
		this.labelNew = labelNew;
		this.readonlyOld = readonlyOld;
		this.readonlyNew = readonlyNew;
	}

	public String getCompOldId() {
		return compOldId;
	}

	public void setCompOldId(String compOldId) {
		this.compOldId = compOldId;
	}

	public String getCompNewId() {
		return compNewId;
	}

	public void setCompNewId(String compNewId) {
		this.compNewId = compNewId;
	}

	public String getLabelOld() {
		return labelOld;
	}

	public void setLabelOld(String labelOld) {
		this.labelOld = labelOld;
	}

	public String getLabelNew() {
		return labelNew;
	}

	public void setLabelNew(String labelNew) {
		this.labelNew = labelNew;
	}

	public boolean isReadonlyOld() {
		return readonlyOld;
	}

	public void setReadonlyOld(boolean readonlyOld) {
		this.readonlyOld = readonlyOld;
	}

	public boolean isReadonlyNew() {
		return readonlyNew;
	}

	public void setReadonlyNew(boolean readonlyNew) {
		this.readonlyNew = readonlyNew;
	}

}
