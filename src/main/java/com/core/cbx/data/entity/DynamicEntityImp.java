/*
 * Keeps a record's fields in the map it extends and its status in separate fields. A record starts
 * new, full and unchanged; putValue records each change, and setPersisted or clearAllModifiedInfo
 * forget the changes. Plain put, used by setId and setVersion, changes a field without recording
 * it. The typed getters convert on read whatever the map holds: numbers, text or referenced
 * records. clone gives the copy its own change maps and child lists, with each DynamicEntity row
 * cloned, while single referenced records stay shared.
 */
package com.core.cbx.data.entity;

import com.core.cbx.common.type.DateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The record of DynamicEntity on a hash map.
 */
public class DynamicEntityImp extends HashMap<String, Object> implements DynamicEntity {

	private static final long serialVersionUID = 1L;

	private String entityName;
	private Integer entityVersion;
	/**
	 * A record stays new until setPersisted; while it is new, putValue does not set
	 * modifiedEntity.
	 */
	private boolean newEntity = true;
	private boolean modifiedEntity;
	private boolean deletedEntity;
	private boolean fullEntity = true;
	/**
	 * Keeps fields in the order of their first change, since putting an existing key again keeps
	 * its place.
	 */
	private LinkedHashMap<String, Object> modifiedValueMap = new LinkedHashMap<String, Object>();
	/**
	 * Holds each field's value from before its first putValue; later changes of that field leave
	 * it alone.
	 */
	private LinkedHashMap<String, Object> originalValueMap = new LinkedHashMap<String, Object>();

	public DynamicEntityImp() {
		this(null, null);
	}

	public DynamicEntityImp(String entityName, Integer entityVersion) {
		this.entityName = entityName;
		this.entityVersion = entityVersion;
	}

	@Override
	public String getId() {
		// The id is expected to be stored as a String; any other type fails this cast.
		return (String) get(EntityConstants.ID);
	}

	@Override
	public void setId(String id) {
		put(EntityConstants.ID, id);
	}

	@Override
	public String getEntityName() {
		return entityName;
	}

	@Override
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	@Override
	public Integer getEntityVersion() {
		return entityVersion;
	}

	@Override
	public void setEntityVersion(Integer entityVersion) {
		this.entityVersion = entityVersion;
	}

	@Override
	public Long getVersion() {
		// Read through getLong, so a version stored as an Integer or as text still comes back as a
		// Long.
		return getLong(EntityConstants.VERSION);
	}

	@Override
	public void setVersion(Long version) {
		put(EntityConstants.VERSION, version);
	}

	@Override
	public String getReference() {
		return getString(EntityConstants.REF_NO);
	}

	@Override
	public String getDomainId() {
		return getString(EntityConstants.DOMAIN_ID);
	}

	@Override
	public String getHubDomainId() {
		return getString(EntityConstants.HUB_DOMAIN_ID);
	}

	@Override
	public String getString(String fieldId) {
		Object value = get(fieldId);
		if (value instanceof DynamicEntity) {
			return ((DynamicEntity) value).getId();
		}
		if (value instanceof BigDecimal) {
			// toPlainString avoids exponent notation: a BigDecimal of 1E+3 reads as "1000", not
			// "1E+3".
			return ((BigDecimal) value).toPlainString();
		}
		return value == null ? null : value.toString();
	}

	@Override
	public String getString(String fieldId, String defaultValue) {
		// The default replaces only null; an empty string is returned as it is.
		return StringUtils.defaultString(getString(fieldId), defaultValue);
	}

	@Override
	public DynamicEntity getEntity(String fieldId) {
		return (DynamicEntity) get(fieldId);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<DynamicEntity> getEntityCollection(String fieldId) {
		return (Collection<DynamicEntity>) get(fieldId);
	}

	@Override
	public Long getLong(String fieldId) {
		Object value = get(fieldId);
		if (value == null || value instanceof Long) {
			return (Long) value;
		}
		if (value instanceof Number) {
			// Other numbers are truncated, e.g. a BigDecimal of 12.9 gives 12.
			return ((Number) value).longValue();
		}
		// Text is trimmed and parsed as a BigDecimal, so " 12.9 " gives 12 and "1E3" gives 1000;
		// blank text gives null, and non-numeric text throws NumberFormatException.
		return StringUtils.isBlank(value.toString()) ? null : new BigDecimal(value.toString().trim()).longValue();
	}

	@Override
	public Long getLong(String fieldId, Long defaultValue) {
		Long value = getLong(fieldId);
		return value == null ? defaultValue : value;
	}

	@Override
	public BigDecimal getBigDecimal(String fieldId) {
		Object value = get(fieldId);
		if (value == null || value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		if (value instanceof Number) {
			// Going through the number's text keeps a Double 0.1 as 0.1 rather than its exact
			// binary expansion.
			return new BigDecimal(value.toString());
		}
		return StringUtils.isBlank(value.toString()) ? null : new BigDecimal(value.toString().trim());
	}

	@Override
	public BigDecimal getBigDecimal(String fieldId, BigDecimal defaultValue) {
		BigDecimal value = getBigDecimal(fieldId);
		return value == null ? defaultValue : value;
	}

	@Override
	public Boolean getBoolean(String fieldId) {
		return getBoolean(fieldId, Boolean.FALSE);
	}

	@Override
	public Boolean getBoolean(String fieldId, Boolean defaultValue) {
		Object value = get(fieldId);
		if (value == null) {
			return defaultValue;
		}
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		// Only "true" in any case or "1" count as true; "yes" or "0" give false.
		return Boolean.valueOf("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
	}

	@Override
	public DateTime getDateTime(String fieldId) {
		return (DateTime) get(fieldId);
	}

	@Override
	public void putValue(String fieldId, Object value) {
		// With "A" stored, putValue("B") and then putValue("C") leave "A" as the original value
		// and "C" as the modified one.
		if (!originalValueMap.containsKey(fieldId)) {
			originalValueMap.put(fieldId, get(fieldId));
		}
		put(fieldId, value);
		modifiedValueMap.put(fieldId, value);
		if (!newEntity) {
			modifiedEntity = true;
		}
	}

	@Override
	public Map<String, Object> getModifiedValueMap() {
		// The live map is returned, so a caller's changes to it change the record's tracking.
		return modifiedValueMap;
	}

	@Override
	public Map<String, Object> getOriginalValueMap() {
		return originalValueMap;
	}

	@Override
	public boolean isNewEntity() {
		return newEntity;
	}

	@Override
	public boolean isDeletedEntity() {
		return deletedEntity;
	}

	@Override
	public boolean isModifiedEntity() {
		return modifiedEntity;
	}

	@Override
	public boolean isFullEntity() {
		return fullEntity;
	}

	@Override
	public void setFullEntity(boolean fullEntity) {
		this.fullEntity = fullEntity;
	}

	@Override
	public boolean isFullEntityModified() {
		// Any non-empty change map counts; otherwise each collection field is scanned and its rows
		// are checked recursively, while single referenced records are not looked at.
		if (newEntity || modifiedEntity || deletedEntity || !modifiedValueMap.isEmpty()) {
			return true;
		}
		for (Object value : values()) {
			if (value instanceof Collection) {
				for (Object row : (Collection<?>) value) {
					if (row instanceof DynamicEntity && ((DynamicEntity) row).isFullEntityModified()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void setNewEnity() {
		// Clears the deleted flag but leaves the modified flag and both change maps as they are.
		newEntity = true;
		deletedEntity = false;
	}

	@Override
	public void setModifiedEntity() {
		modifiedEntity = true;
	}

	@Override
	public void setDeletedEntity() {
		deletedEntity = true;
	}

	@Override
	public void setUnDeleted() {
		deletedEntity = false;
	}

	@Override
	public void clearAllModifiedInfo() {
		// Unlike setPersisted, this keeps the new and deleted flags.
		modifiedEntity = false;
		modifiedValueMap.clear();
		originalValueMap.clear();
	}

	@Override
	public void setPersisted() {
		newEntity = false;
		modifiedEntity = false;
		deletedEntity = false;
		modifiedValueMap.clear();
		originalValueMap.clear();
	}

	@Override
	@SuppressWarnings("unchecked")
	public DynamicEntityImp clone() {
		// super.clone copies the map shallowly; the change maps are then replaced so the copy
		// tracks its changes apart from this record.
		DynamicEntityImp copy = (DynamicEntityImp) super.clone();
		copy.modifiedValueMap = (LinkedHashMap<String, Object>) modifiedValueMap.clone();
		copy.originalValueMap = (LinkedHashMap<String, Object>) originalValueMap.clone();
		for (Map.Entry<String, Object> entry : copy.entrySet()) {
			// Every collection becomes an ArrayList, whatever its type was; rows that are not
			// DynamicEntity are kept as the same objects.
			if (entry.getValue() instanceof Collection) {
				Collection<Object> rows = new ArrayList<Object>();
				for (Object row : (Collection<?>) entry.getValue()) {
					rows.add(row instanceof DynamicEntity ? ((DynamicEntity) row).clone() : row);
				}
				// setValue on an entry does not change the map's structure, so it is allowed
				// during this iteration.
				entry.setValue(rows);
			}
		}
		return copy;
	}

	@Override
	public DynamicEntityImp copy() {
		return clone();
	}

	/**
	 * Two stored records are equal when they are of the same entity and have the same id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// A record without an id equals only itself.
		if (!(obj instanceof DynamicEntity) || getId() == null) {
			return false;
		}
		DynamicEntity other = (DynamicEntity) obj;
		return getId().equals(other.getId()) && ObjectUtils.equals(entityName, other.getEntityName());
	}

	@Override
	public int hashCode() {
		// The hash follows equals: the id's hash once set, identity before, so it changes when the
		// id is set.
		return getId() == null ? System.identityHashCode(this) : getId().hashCode();
	}

	@Override
	public String toString() {
		// A record of entity "Item" with id "42" prints as "Item[42]".
		return entityName + "[" + getId() + "]";
	}
}
