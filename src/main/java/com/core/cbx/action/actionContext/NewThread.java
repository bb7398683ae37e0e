package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * Action Context for New Threads
 * 
 */
public class NewThread extends NewDoc {

	/**
	 * No constructor sets this; it stays null until setCurrentDoc is called.
	 */
	private DynamicEntity currentDoc;

	/**
	 * Constructor
	 * 
	 * @param entityName
	 *            entity name of the doc
	 * @param entity
	 *            the dynamic entity
	 */
	public NewThread(String entityName, DynamicEntity entity) {
		super(entityName, entity);

	}
	
	/**
	 * @param entityName
	 * @param sectionId
	 * @param parentEntity
	 * @param mainEntity
	 */
	public NewThread(String entityName, String sectionId, DynamicEntity parentEntity, DynamicEntity mainEntity) {
		// Passes the section id and the parent and main entities straight to NewDoc.
		super(entityName, sectionId, parentEntity, mainEntity);
	}
	
	public NewThread(String entityName) {
		super(entityName);
	}

	/**
	 * @return the currentDoc
	 */
	public DynamicEntity getCurrentDoc() {
		return currentDoc;
	}

	/**
	 * @param currentDoc
	 *            the currentDoc to set
	 */
	public void setCurrentDoc(DynamicEntity currentDoc) {
		this.currentDoc = currentDoc;
	}

	
}
