/*
 * Carries what is needed to pick one field's codelist values: the field id, the main and current
 * entities, and a restriction, all fixed at construction.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Restriction;

/**
 * Load the codelist values a field of a document may take that meet a restriction.
 */
public class LoadCodeList extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String fieldId;
	private final DynamicEntity mainEntity;
	private final DynamicEntity currentEntity;
	/**
	 * A search Restriction, unlike the ActionRestriction that ListEntities uses.
	 */
	private final Restriction restriction;

	public LoadCodeList(String fieldId, DynamicEntity mainEntity, DynamicEntity currentEntity, Restriction restriction) {
		// The context is keyed by the system object type, not by either entity passed in.
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.fieldId = fieldId;
		this.mainEntity = mainEntity;
		this.currentEntity = currentEntity;
		this.restriction = restriction;
	}

	public String getFieldId() {
		return fieldId;
	}

	public DynamicEntity getMainEntity() {
		return mainEntity;
	}

	public DynamicEntity getCurrentEntity() {
		return currentEntity;
	}

	public Restriction getRestriction() {
		return restriction;
	}
}
