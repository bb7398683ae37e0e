/*
 * Static front over EntityDefModel. Most methods pass straight through, and two give a default for
 * an entity without a definition instead of null.
 */
package com.core.cbx.data.def;

import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.exception.DataException;

/**
 * Answers questions on entities and modules from the entity definitions.
 */
public class EntityDefManager {

	private EntityDefManager() {
	}

	public static EntityDefinition getLatestEntityDefinition(String entityName) throws DataException {
		return EntityDefModel.getLatestEntityDefinition(entityName);
	}

	public static FieldDefinition getFieldDefinition(String entityName, String fieldId) throws DataException {
		return EntityDefModel.getFieldDefinition(entityName, fieldId);
	}

	public static Integer getLatestEntityVersion(String entityName) {
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
		// An entity with no definition counts as version 1, the same value read uses when the
		// version attribute is blank.
		return Integer.valueOf(def == null ? 1 : def.getEntityVersion());
	}

	public static boolean isMainEntity(String entityName) {
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
		// An unknown entity gives false rather than failing.
		return def != null && def.isMainEntity();
	}

	public static String getModuleCodeByEntityName(String entityName) throws DataException {
		return EntityDefModel.getModuleCode(entityName);
	}

	public static String getMainEntityNameInModule(String module) throws DataException {
		return EntityDefModel.getMainEntityName(module);
	}
}
