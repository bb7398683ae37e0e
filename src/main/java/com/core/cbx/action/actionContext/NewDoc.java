package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Make a new document (or a new row of a document) of an entity, with its default values. After
 * the run, the context's document is the new one.
 */
public class NewDoc extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String entityName;
	private final DynamicEntity entity;
	private String sectionId;
	private final DynamicEntity parentEntity;
	private final DynamicEntity mainEntity;

	public NewDoc(String entityName) {
		this(entityName, null, null, null, null);
	}

	/**
	 * @param entity the document the new one is made for
	 */
	public NewDoc(String entityName, DynamicEntity entity) {
		this(entityName, entity, null, null, null);
	}

	/**
	 * A new row of the section (child collection) of a document.
	 */
	public NewDoc(String entityName, String sectionId, DynamicEntity parentEntity, DynamicEntity mainEntity) {
		this(entityName, null, sectionId, parentEntity, mainEntity);
	}

	private NewDoc(String entityName, DynamicEntity entity, String sectionId, DynamicEntity parentEntity,
			DynamicEntity mainEntity) {
		super(OBJECT_TYPE_FORM, EntityDefModel.getModuleCode(entityName),
				EntityDefManager.getLatestEntityVersion(entityName));
		this.entityName = entityName;
		this.entity = entity;
		this.sectionId = sectionId;
		this.parentEntity = parentEntity;
		this.mainEntity = mainEntity;
	}

	public String getEntityName() {
		return entityName;
	}

	/**
	 * The document the new one is made for, or null.
	 */
	public DynamicEntity getEntity() {
		return entity;
	}

	@Override
	public void setDoc(DynamicEntity doc) {
		super.setDoc(doc);
	}

	public String getSectionId() {
		return sectionId;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	public DynamicEntity getParentEntity() {
		return parentEntity;
	}

	public DynamicEntity getMainEntity() {
		return mainEntity;
	}
}
