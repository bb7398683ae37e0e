/*
 * New-document action context that only forwards the entity name to NewDoc.
 */
package com.core.cbx.action.actionContext;

public class ItemNewSet extends NewDoc {
	public ItemNewSet(String entityName) {
		super(entityName);
	}
}
