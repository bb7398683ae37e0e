package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * Action Context for New Set Doc
 * 
 *
 */
public class NewSetDoc extends NewDoc {

	/**
	 * Constructor
	 * 
	 * @param entityName  entity name of the doc
	 */
	public NewSetDoc(String entityName) {
		super(entityName);
	}
	
	/**
	 * Passes an entity along with the name; the other constructor passes only the name.
	 */
	public NewSetDoc(String entityName, DynamicEntity entity) {
		super(entityName, entity);
	}

}
