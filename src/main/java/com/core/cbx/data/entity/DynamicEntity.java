package com.core.cbx.data.entity;

import com.core.cbx.common.type.DateTime;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

/**
 * A record of any entity: its fields by id. A reference field holds the referenced
 * DynamicEntity, a child collection or selection a collection of DynamicEntity. Besides the
 * fields, a record knows its entity, whether it is new, modified or deleted, and which fields
 * were changed through putValue.
 */
public interface DynamicEntity extends Map<String, Object>, Serializable {

	String getId();

	void setId(String id);

	String getEntityName();

	void setEntityName(String entityName);

	Integer getEntityVersion();

	void setEntityVersion(Integer entityVersion);

	Long getVersion();

	void setVersion(Long version);

	/**
	 * The document's reference number.
	 */
	String getReference();

	String getDomainId();

	String getHubDomainId();

	/**
	 * The field as text; the id of a referenced record.
	 */
	String getString(String fieldId);

	String getString(String fieldId, String defaultValue);

	DynamicEntity getEntity(String fieldId);

	Collection<DynamicEntity> getEntityCollection(String fieldId);

	Long getLong(String fieldId);

	Long getLong(String fieldId, Long defaultValue);

	BigDecimal getBigDecimal(String fieldId);

	BigDecimal getBigDecimal(String fieldId, BigDecimal defaultValue);

	/**
	 * The flag; false when it is not set.
	 */
	Boolean getBoolean(String fieldId);

	Boolean getBoolean(String fieldId, Boolean defaultValue);

	DateTime getDateTime(String fieldId);

	/**
	 * Sets a field and records it as changed.
	 */
	void putValue(String fieldId, Object value);

	/**
	 * The fields changed through putValue, with their new values.
	 */
	Map<String, Object> getModifiedValueMap();

	/**
	 * The values the fields changed through putValue had before their first change.
	 */
	Map<String, Object> getOriginalValueMap();

	boolean isNewEntity();

	boolean isDeletedEntity();

	boolean isModifiedEntity();

	/**
	 * Loaded with its child collections, not the header alone.
	 */
	boolean isFullEntity();

	void setFullEntity(boolean fullEntity);

	/**
	 * Whether the record or any record in its child collections is new, changed or deleted.
	 */
	boolean isFullEntityModified();

	void setNewEnity();

	void setModifiedEntity();

	void setDeletedEntity();

	void setUnDeleted();

	/**
	 * Marks the record as stored and unchanged.
	 */
	void setPersisted();

	/**
	 * Forgets which fields were changed.
	 */
	void clearAllModifiedInfo();

	/**
	 * A deep copy: child collections are copied, referenced records are shared.
	 */
	DynamicEntity clone();

	/**
	 * The same as {@link #clone()}.
	 */
	DynamicEntity copy();
}
