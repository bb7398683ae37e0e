/*
 * Search context for a new document that hands its entity name straight to NewDoc.
 */
package com.core.cbx.action.actionContext;

public class  SearchNewDoc extends NewDoc{
	public SearchNewDoc(String entityName) {
		super(entityName);
	}
}
