/*
 * Holds an entity's name, module, version and main flag, with its fields keyed by id in the order
 * they were added. EntityDefModel fills it while reading a file and then answers lookups from it.
 */
package com.core.cbx.data.def.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The definition of an entity: its module, version, whether it is its module's main entity, and
 * its fields.
 */
public class EntityDefinition {

	private final String entityName;
	private final String module;
	private final int entityVersion;
	private final boolean mainEntity;
	/**
	 * Adding a field again under the same id replaces its definition but keeps its first position.
	 */
	private final Map<String, FieldDefinition> fields = new LinkedHashMap<String, FieldDefinition>();

	public EntityDefinition(String entityName, String module, int entityVersion, boolean mainEntity) {
		this.entityName = entityName;
		this.module = module;
		this.entityVersion = entityVersion;
		this.mainEntity = mainEntity;
	}

	public void addFieldDefinition(FieldDefinition field) {
		fields.put(field.getFieldId(), field);
	}

	public String getEntityName() {
		return entityName;
	}

	public String getModule() {
		return module;
	}

	public int getEntityVersion() {
		return entityVersion;
	}

	public boolean isMainEntity() {
		return mainEntity;
	}

	/**
	 * Returns null for an id the entity does not have.
	 */
	public FieldDefinition getFieldDefinition(String fieldId) {
		return fields.get(fieldId);
	}

	public List<FieldDefinition> getFieldDefinitions() {
		// Returns a copy, so changing the list leaves the definition's fields unchanged; the
		// FieldDefinition objects themselves are shared.
		return new ArrayList<FieldDefinition>(fields.values());
	}
}
