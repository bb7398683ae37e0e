/*
 * New-document action context that adds nothing to NewDoc; both constructors pass their arguments
 * straight on.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class ItemNewDoc extends NewDoc {
	public ItemNewDoc(String entityName) {
		super(entityName);
	}

	
	public ItemNewDoc(String entityName, DynamicEntity entity) {
		super(entityName, entity);
	}
}
