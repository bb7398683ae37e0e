package com.core.cbx.data.def.entity;

/**
 * One field of an entity definition.
 */
public class FieldDefinition {

	private final String entityName;
	private final String fieldId;
	private final String fieldType;
	private final String entityLookup;
	private final String book;
	private String defaultValue;
	private String generator;
	private boolean owner;

	public FieldDefinition(String entityName, String fieldId, String fieldType, String entityLookup, String book) {
		this.entityName = entityName;
		this.fieldId = fieldId;
		this.fieldType = fieldType;
		this.entityLookup = entityLookup;
		this.book = book;
	}

	/**
	 * The field's id within all definitions: entity name and field id.
	 */
	public String getId() {
		return entityName + "." + fieldId;
	}

	public String getFieldId() {
		return fieldId;
	}

	/**
	 * string, text, integer, decimal, boolean, date, entity (a reference), collection (child
	 * rows) or selection (references kept as SelectionField rows).
	 */
	public String getFieldType() {
		return fieldType;
	}

	/**
	 * The entity a reference, collection or selection holds.
	 */
	public String getEntityLookup() {
		return entityLookup;
	}

	/**
	 * The codelist book of a reference to Codelist.
	 */
	public String getBook() {
		return book;
	}

	/**
	 * The value a new record gets in the field (as the text of its value), or null.
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * The class that gives the field's value, followed by its "key=value" arguments, or null: an
	 * AbstractDefaultFieldValueGenerator for new records, a DomainPatternSeqGenerator for the
	 * number a document gets when first saved.
	 */
	public String getGenerator() {
		return generator;
	}

	public void setDefault(String defaultValue, String generator) {
		this.defaultValue = defaultValue;
		this.generator = generator;
	}

	/**
	 * Whether the field of a child row holds the id of the record the row belongs to.
	 */
	public boolean isOwner() {
		return owner;
	}

	public void setOwner(boolean owner) {
		this.owner = owner;
	}
}
