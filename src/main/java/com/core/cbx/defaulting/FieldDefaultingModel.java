package com.core.cbx.defaulting;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.SeedDataLoader;
import com.core.cbx.data.cache.GenericCacheManager;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.generator.DomainPatternSeqGenerator;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.defaulting.generator.AbstractDefaultFieldValueGenerator;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The default values of new records. A new document, or a new row of a section of one, gets in
 * its empty fields first the values of the confirmed default profile of the main document's
 * entity in the user's domain (the profile's rows of that section; those of no section for the
 * document itself), then the field's default or default value generator of its entity definition.
 * A document first saved gets its number from the sequence generator of its definition.
 */
public final class FieldDefaultingModel {

	private static final String PROFILE_CACHE = "defaultProfileCache";

	private FieldDefaultingModel() {
	}

	/**
	 * Fills the empty fields of a new record; the main document is null for a document itself.
	 */
	public static void applyDefaults(DynamicEntity doc, String sectionId, DynamicEntity mainEntity)
			throws DataException {
		String profileEntity = mainEntity == null ? doc.getEntityName() : mainEntity.getEntityName();
		for (DynamicEntity row : getProfileFields(profileEntity)) {
			FieldDefinition field = EntityDefManager.getFieldDefinition(doc.getEntityName(), row.getString("fieldId"));
			if (field != null && doc.get(field.getFieldId()) == null && row.getString("defaultValue") != null
					&& StringUtils.equals(StringUtils.trimToNull(row.getString("sectionId")), mainEntity == null ? null : sectionId)) {
				doc.put(field.getFieldId(), toValue(field, row.getString("defaultValue")));
			}
		}
		for (FieldDefinition field : EntityDefManager.getLatestEntityDefinition(doc.getEntityName()).getFieldDefinitions()) {
			if (doc.get(field.getFieldId()) != null) {
				continue;
			}
			if (field.getDefaultValue() != null) {
				doc.put(field.getFieldId(), toValue(field, field.getDefaultValue()));
			} else if (field.getGenerator() != null) {
				Object generator = newGenerator(field.getGenerator(), doc);
				if (generator instanceof AbstractDefaultFieldValueGenerator) {
					((AbstractDefaultFieldValueGenerator) generator).setMainEntity(mainEntity == null ? doc : mainEntity);
					doc.put(field.getFieldId(), ((AbstractDefaultFieldValueGenerator) generator).getValue());
				}
			}
		}
	}

	/**
	 * Gives the empty fields of a document that have a sequence generator their next number.
	 */
	public static void applySequences(DynamicEntity doc) throws DataException {
		for (FieldDefinition field : EntityDefManager.getLatestEntityDefinition(doc.getEntityName()).getFieldDefinitions()) {
			if (field.getGenerator() != null && StringUtils.isEmpty(doc.getString(field.getFieldId()))) {
				Object generator = newGenerator(field.getGenerator(), doc);
				if (generator instanceof DomainPatternSeqGenerator) {
					doc.put(field.getFieldId(), ((DomainPatternSeqGenerator) generator).getValue());
				}
			}
		}
	}

	/**
	 * The generator named by "class key=value ...", where ${field} in a value is the document's
	 * value of the field (a boolean as 1 or 0); a sequence generator counts in the document's
	 * domain.
	 */
	private static Object newGenerator(String text, DynamicEntity doc) throws DataException {
		String[] parts = StringUtils.split(text);
		List<String> args = new ArrayList<String>();
		args.add(EntityConstants.DOMAIN_ID + "=" + doc.getDomainId());
		for (int i = 1; i < parts.length; i++) {
			String arg = parts[i];
			String[] fieldIds = StringUtils.substringsBetween(arg, "${", "}");
			for (int j = 0; fieldIds != null && j < fieldIds.length; j++) {
				Object value = doc.get(fieldIds[j]);
				String valueText = value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : value == null ? "" : value.toString();
				arg = StringUtils.replace(arg, "${" + fieldIds[j] + "}", valueText);
			}
			args.add(arg);
		}
		try {
			Class<?> type = Class.forName(parts[0]);
			if (DomainPatternSeqGenerator.class.isAssignableFrom(type)) {
				return type.getConstructor(String[].class).newInstance((Object) args.toArray(new String[args.size()]));
			}
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new DataException("DEF002", "No default value generator " + parts[0], e);
		}
	}

	/**
	 * The rows of the confirmed default profile of the entity in the user's domain (none if it has
	 * none), kept in the cache that confirming a profile clears.
	 */
	@SuppressWarnings("unchecked")
	private static List<DynamicEntity> getProfileFields(String entityName) throws DataException {
		String domainId = AuthenticationUtil.getUserCurrentDomainId();
		GenericCacheManager cache = GenericCacheManager.getInstance();
		String key = cache.generateCacheKey(domainId, entityName);
		List<DynamicEntity> fields = (List<DynamicEntity>) cache.get(PROFILE_CACHE, key);
		if (fields == null) {
			Criterion criterion = new Criterion("DefaultProfile");
			criterion.addRestriction(Restriction.eq("refEntityName", entityName));
			criterion.addRestriction(Restriction.eq(EntityConstants.DOMAIN_ID, domainId));
			criterion.addRestriction(Restriction.eq(EntityConstants.DOC_STATUS, EntityConstants.DocStatus.ACTIVE));
			criterion.addRestriction(Restriction.eq(EntityConstants.EDITING_STATUS, EntityConstants.EditingStatus.CONFIRMED));
			criterion.addOrder(Order.desc("updatedOn"));
			List<DynamicEntity> profiles = DynamicEntityModel.findEntities(criterion, true);
			fields = new ArrayList<DynamicEntity>();
			if (!profiles.isEmpty() && profiles.get(0).getEntityCollection("fields") != null) {
				fields.addAll(profiles.get(0).getEntityCollection("fields"));
			}
			cache.put(PROFILE_CACHE, key, fields);
		}
		return fields;
	}

	/**
	 * The value a text stands for in the field: a reference is the id of the referenced record.
	 */
	private static Object toValue(FieldDefinition field, String text) throws DataException {
		if (EntityDefModel.ENTITY.equals(field.getFieldType())) {
			return DynamicEntityModel.getEntityHeaderById(field.getEntityLookup(), text);
		}
		return SeedDataLoader.toValue(field.getFieldType(), text);
	}
}
