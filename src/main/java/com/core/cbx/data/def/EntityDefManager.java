package com.core.cbx.data.def;

import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;

/**
 * Answers questions on entities and modules from the entity definitions.
 */
public class EntityDefManager {

	private EntityDefManager() {
	}

	public static EntityDefinition getLatestEntityDefinition(String entityName) {
		return EntityDefModel.getLatestEntityDefinition(entityName);
	}

	public static FieldDefinition getFieldDefinition(String entityName, String fieldId) {
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
		return def == null ? null : def.getFieldDefinition(fieldId);
	}

	public static int getLatestEntityVersion(String entityName) {
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
		return def == null ? 1 : def.getEntityVersion();
	}

	public static boolean isMainEntity(String entityName) {
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
		return def != null && def.isMainEntity();
	}

	public static String getModuleCodeByEntityName(String entityName) {
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
		return def == null ? null : def.getModule();
	}

	public static String getMainEntityNameInModule(String module) {
		for (EntityDefinition def : EntityDefModel.getEntityDefinitions()) {
			if (def.isMainEntity() && def.getModule().equalsIgnoreCase(module)) {
				return def.getEntityName();
			}
		}
		return null;
	}
}
