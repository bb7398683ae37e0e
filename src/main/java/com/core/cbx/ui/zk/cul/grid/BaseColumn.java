package com.core.cbx.ui.zk.cul.grid;

import java.util.List;

import org.zkoss.zul.Column;

/**
 * A column of a {@link BaseGrid}. Its id is the field of the row record it shows (or "mapping",
 * a dotted path, when set); its type chooses the component (text, decimal, integer, date,
 * boolean, dropdown); "renderer" names the {@link com.core.cbx.ui.zk.cul.grid.renderer.CellRenderer}
 * class of its cells; "uiAction" makes its cells links that run that UI action.
 */
public class BaseColumn extends Column {

	private static final long serialVersionUID = 1L;

	private String type;
	private String format;
	private String formaterClass;
	private String renderer;
	private String mapping;
	private String dataFrom;
	private String cellWidth;
	private Integer maxlength;
	private boolean readonly;
	private Boolean mandatory;
	private List<?> store;
	private String comboKey;
	private String cascade;
	private String cascadeExpr;
	private String uiAction;
	private String actionParams;
	private Object data;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getFormaterClass() {
		return formaterClass;
	}

	public void setFormaterClass(String formaterClass) {
		this.formaterClass = formaterClass;
	}

	public String getRenderer() {
		return renderer;
	}

	public void setRenderer(String renderer) {
		this.renderer = renderer;
	}

	public String getMapping() {
		return mapping;
	}

	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

	/**
	 * The path, from the picked record, of the value this column takes when picked rows are added.
	 */
	public String getDataFrom() {
		return dataFrom;
	}

	public void setDataFrom(String dataFrom) {
		this.dataFrom = dataFrom;
	}

	/**
	 * The width of the component in a cell; the column's width when not set.
	 */
	public String getCellWidth() {
		return cellWidth != null ? cellWidth : getWidth();
	}

	public void setCellWidth(String cellWidth) {
		this.cellWidth = cellWidth;
	}

	public Integer getMaxlength() {
		return maxlength;
	}

	public void setMaxlength(Integer maxlength) {
		this.maxlength = maxlength;
	}

	public boolean isReadonly() {
		return readonly;
	}

	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}

	public Boolean getMandatory() {
		return mandatory;
	}

	public void setMandatory(Boolean mandatory) {
		this.mandatory = mandatory;
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> getStore() {
		return (List<T>) store;
	}

	public void setStore(List<?> store) {
		this.store = store;
	}

	public String getComboKey() {
		return comboKey;
	}

	public void setComboKey(String comboKey) {
		this.comboKey = comboKey;
	}

	public String getCascade() {
		return cascade;
	}

	public void setCascade(String cascade) {
		this.cascade = cascade;
	}

	public String getCascadeExpr() {
		return cascadeExpr;
	}

	public void setCascadeExpr(String cascadeExpr) {
		this.cascadeExpr = cascadeExpr;
	}

	public String getUiAction() {
		return uiAction;
	}

	public void setUiAction(String uiAction) {
		this.uiAction = uiAction;
	}

	public String getActionParams() {
		return actionParams;
	}

	public void setActionParams(String actionParams) {
		this.actionParams = actionParams;
	}

	/**
	 * Free data of the column, e.g. the name of the icon of an icon column.
	 */
	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
