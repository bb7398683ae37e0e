/*
 * Holds two string-to-string maps for a field's calculation: the expressions and, per its own
 * note, the default expressions matching a series. Both maps are stored as passed, without
 * copying, and each can be replaced through its setter.
 */
package com.core.cbx.ui.zk.component;

import java.util.Map;

/**
 * @description: 计算公式对象
 */
class ItemCalculateExpr {
	private Map<String,String> exprs;
	private Map<String,String> defaultvalueMap; //存放满足series的default 表达式
	
	public ItemCalculateExpr(Map<String,String> exprs,Map<String,String> defaultvalueMap){
		this.exprs = exprs;
		this.defaultvalueMap = defaultvalueMap;
	}
	
	public Map<String, String> getExprs() {
		return exprs;
	}
	public void setExprs(Map<String, String> exprs) {
		this.exprs = exprs;
	}

	public Map<String, String> getDefaultvalueMap() {
		return defaultvalueMap;
	}

	public void setDefaultvalueMap(Map<String, String> defaultvalueMap) {
		this.defaultvalueMap = defaultvalueMap;
	}
}
