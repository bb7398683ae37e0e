package com.core.cbx.action;

import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The entries of the dropdowns of entities, fields and sections: records whose "id" is the value
 * a dropdown keeps and whose "name" is the text it shows, in the user's locale.
 */
final class DropdownListSupport {

	/** The locale of a user who has chosen none. */
	private static final String DEFAULT_LOCALE = "en";

	/** The field type that stands for the integer and decimal fields. */
	static final String NUMBER = "number";

	/** The technical fields of every entity, never offered. */
	private static final List<String> TECHNICAL_FIELDS = Arrays.asList("id", "parentId", "domainId", "hubDomainId",
			"version", "revision", "entityVersion");

	private DropdownListSupport() {
	}

	static DynamicEntity entry(String id, String name) {
		DynamicEntity entry = new DynamicEntityImp();
		entry.put("id", id);
		entry.put("name", name);
		return entry;
	}

	/**
	 * The text of a label in the user's locale, else the fallback.
	 */
	static String label(String key, String fallback) {
		CntUser user = AuthenticationUtil.getUser();
		String label = LabelManager.getInstance().getLabel(key,
				StringUtils.defaultIfEmpty(user == null ? null : user.getCurrentLocale(), DEFAULT_LOCALE));
		return StringUtils.isEmpty(label) || label.equals(key) ? fallback : label;
	}

	/**
	 * The fields of an entity of the field type (any type when blank, integer and decimal for
	 * {@value #NUMBER}), with their entity name and type; child collections only for the type
	 * "collection". None for an entity without definition.
	 */
	static List<DynamicEntity> fieldEntries(String entityName, String fieldType) {
		List<DynamicEntity> entries = new ArrayList<DynamicEntity>();
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
		if (def == null) {
			return entries;
		}
		for (FieldDefinition field : def.getFieldDefinitions()) {
			String type = field.getFieldType();
			boolean rows = EntityDefModel.isCollectionFieldType(type) || EntityDefModel.isSelectionFieldType(type);
			boolean matches = StringUtils.isBlank(fieldType) ? !rows : NUMBER.equals(fieldType)
					? "integer".equals(type) || "decimal".equals(type) : fieldType.equals(type);
			if (matches && !TECHNICAL_FIELDS.contains(field.getFieldId())) {
				DynamicEntity entry = entry(field.getFieldId(),
						label("lbl." + def.getModule() + "." + field.getFieldId(), field.getFieldId()));
				entry.put("fieldId", field.getFieldId());
				entry.put("fieldType", type);
				entry.put("entityName", entityName);
				entry.put("entityLookup", field.getEntityLookup());
				entries.add(entry);
			}
		}
		return entries;
	}

	/**
	 * The entry of a main entity: its name, shown as the label of its module.
	 */
	static DynamicEntity mainEntityEntry(EntityDefinition def) {
		DynamicEntity entry = entry(def.getEntityName(), label("lbl." + def.getModule(), def.getEntityName()));
		entry.put("entityName", def.getEntityName());
		entry.put("module", def.getModule());
		return entry;
	}
}
