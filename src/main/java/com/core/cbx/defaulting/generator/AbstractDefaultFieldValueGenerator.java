package com.core.cbx.defaulting.generator;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * Gives the default value of a field, named by class in a field's default: the value is worked
 * out from the document the field belongs to.
 */
public abstract class AbstractDefaultFieldValueGenerator {

	/** The document the defaulted field belongs to. */
	protected DynamicEntity mainEntity;

	public void setMainEntity(DynamicEntity mainEntity) {
		this.mainEntity = mainEntity;
	}

	public abstract Object getValue();
}
