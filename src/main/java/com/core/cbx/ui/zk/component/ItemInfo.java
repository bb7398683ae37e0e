/*
 * Describes one field in a compare layout: label, field id, type, model, read-only flag,
 * calculation expressions, an optional composite-field part and an optional mapping to another
 * key. The constructor derives component ids from the field id once, so later setFieldId calls
 * leave those ids unchanged. getRealFieldId returns the mapped key when one is set, and the field
 * id otherwise.
 */
package com.core.cbx.ui.zk.component;

import org.apache.commons.lang.StringUtils;

class ItemInfo {
	public final static String COMPONENT_ID_FORMAT = "Compare";
	public final static String OLD_SUFFIX = "Old";
	public final static String NEW_SUFFIX = "New";
	
	/**
	 * 字段名
	 */
	private String labelStr;
	private String fieldId;
	private String type;
	private String model;
	private boolean readonly;
	private ItemCalculateExpr calExpr;
	private String compId;
	/**
	 * Final and set only by the constructor. When present, it receives the old and new component
	 * ids instead of compId.
	 */
	private final CompositeFieldInfo compositeFieldInfo;
	
	//当itemInfo字段值 要从另一个字段映射出来时 这个才有值，表示指向的是另一个key
	private String mapping;
	


	ItemInfo(String labelStr, String filedId, String type,ItemCalculateExpr calExpr,String model,boolean readonly,CompositeFieldInfo compositeFieldInfo,String mapping){
		this.fieldId = filedId;
		this.labelStr = labelStr;
		this.type = type;
		this.model = model;
		this.readonly = readonly;
		this.compositeFieldInfo = compositeFieldInfo;
		this.calExpr = calExpr;
		this.mapping = mapping;
		setComponentId();
	}
	
	/**
	 * With field id qty, a composite part gets CompareqtyOld and CompareqtyNew, while a plain
	 * field gets compId Compareqty. A blank field id sets neither, leaving compId null.
	 */
	private void setComponentId() {
		if (StringUtils.isNotBlank(fieldId)) {
			if(compositeFieldInfo != null) {
				compositeFieldInfo.setCompOldId(COMPONENT_ID_FORMAT + fieldId + OLD_SUFFIX);
				compositeFieldInfo.setCompNewId(COMPONENT_ID_FORMAT + fieldId + NEW_SUFFIX);
			} else {
				setCompId(COMPONENT_ID_FORMAT + fieldId);
			}
		}
	}

	/**
	 * Blank covers null, empty or whitespace only, so a mapping made of spaces falls back to
	 * fieldId.
	 */
	public String getRealFieldId(){
		if(StringUtils.isBlank(mapping)){
			return fieldId;
		}else {
			return mapping;
		}
	}
	
	public String getLabelStr() {
		return labelStr;
	}
	public String getFieldId() {
		return fieldId;
	}
	public String getType() {
		return type;
	}
	public String getModel() {
		return model;
	}
	
	public boolean isReadonly() {
		return readonly;
	}
	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}
	public void setLabelStr(String labelStr) {
		this.labelStr = labelStr;
	}
	public void setFieldId(String filedId) {
		this.fieldId = filedId;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setModel(String model) {
		this.model = model;
	}

	public ItemCalculateExpr getCalExpr() {
		return calExpr;
	}

	public void setCalExpr(ItemCalculateExpr calExpr) {
		this.calExpr = calExpr;
	}

	public String getCompId() {
		return compId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public CompositeFieldInfo getCompositeFieldInfo() {
		return compositeFieldInfo;
	}

	public String getMapping() {
		return mapping;
	}

	public void setMapping(String mapping) {
		this.mapping = mapping;
	}
}
