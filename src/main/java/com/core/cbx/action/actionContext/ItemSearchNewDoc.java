/*
 * New-document context for creation from search; it only forwards the entity name.
 */
package com.core.cbx.action.actionContext;

/**
 * 搜索创建对象
 *
 */
public class ItemSearchNewDoc extends NewDoc {

	public ItemSearchNewDoc(String entityName) {
		super(entityName);
	}
	
	
}
