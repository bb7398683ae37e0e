package com.core.cbx.view.entity;

import com.core.cbx.data.entity.DynamicEntity;

import java.io.Serializable;

import org.apache.commons.lang.BooleanUtils;

/**
 * A column of a search view (a ViewColumn record): the row field it shows, its label, type
 * (String, Number, Date, Boolean), data format, width, cell renderer class, whether the simple
 * search looks in it, and the UI action a click on its cell runs.
 */
public class ViewColumn implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity entity;

	private String label;

	public ViewColumn(DynamicEntity entity) {
		this.entity = entity;
		this.label = entity.getString("label");
	}

	public DynamicEntity getEntity() {
		return entity;
	}

	public String getFieldId() {
		return entity.getString("fieldId");
	}

	/**
	 * The label: the label key until MultiLingualInterceptor puts the text in.
	 */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getColumnType() {
		return entity.getString("columnType", "String");
	}

	public String getDataFormat() {
		return entity.getString("dataFormat");
	}

	public String getWidth() {
		return entity.getString("width");
	}

	public String getRenderer() {
		return entity.getString("renderer");
	}

	public String getUiAction() {
		return entity.getString("uiAction");
	}

	public String getActionParams() {
		return entity.getString("actionParams");
	}

	public boolean isAllowSimpleSearch() {
		return BooleanUtils.isTrue(entity.getBoolean("allowSimpleSearch"));
	}

	public boolean isHidden() {
		return BooleanUtils.isTrue(entity.getBoolean("hidden"));
	}
}
