/*
 * transform looks up the rule, gathers the source records and picks the record to fill, then
 * drives one Transformation whose mapRecord, mapSection and copyRows call one another down the
 * nested section rules. For that one call the Transformation keeps the rows it created, a map from
 * each copied source row to its copy, and a cache of records read in full. Relinking waits until
 * every source is mapped, because a reference may name a row that is copied later; the root
 * processors run last, once, on the filled record.
 */
package com.core.cbx.inheritance;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.codelist.service.CodelistManager;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.defaulting.FieldDefaultingModel;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.entity.DataMappingRule;
import com.core.cbx.inheritance.entity.SectionMappingRule;
import com.core.cbx.inheritance.transform.DMRProcessor;
import com.core.cbx.security.user.CntUser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Data inheritance: fills a target record from source records by a mapping rule (see
 * {@link SectionMappingRule}). In a source path, fields are joined by "." through references;
 * "$self" is the source record itself and "$root" the source record the rule started from. A
 * reference read only as a header is read in full when the path needs more of it. New child rows
 * get new ids and, in the fields left empty, the defaults of a new row of their section; references
 * among the copied rows point to the copies.
 */
public class DataInheritanceModel {

	/**
	 * Entity of the rows made for a selection field; each holds the chosen record in ref, with its
	 * displayValue.
	 */
	static final String SELECTION_ENTITY = "SelectionField";

	/** The identity, audit and document status fields, which no mapping takes by default. */
	private static final Set<String> SYSTEM_FIELDS = new HashSet<String>(Arrays.asList("id", "parentId", "domainId",
			"hubDomainId", "version", "revision", "entityVersion", "createdOn", "updatedOn", "createUser", "updateUser",
			"createUserName", "updateUserName"));
	/**
	 * Held back only when the target is a main entity, so child rows still take these by the same
	 * id.
	 */
	private static final Set<String> DOCUMENT_FIELDS = new HashSet<String>(Arrays.asList("refNo", "docStatus",
			"editingStatus", "status", "isLatest"));

	/**
	 * Used for rows copied by the same id or through a field mapping; nothing here adds mappings,
	 * fixed values, processors or sections to it, so such rows are copied field by field.
	 */
	private static final SectionMappingRule SAME_NAME_RULE = new SectionMappingRule("", "", true, "");

	private DataInheritanceModel() {
	}

	/**
	 * A new record of the rule's target entity, filled from the source.
	 */
	public static DynamicEntity transform(DynamicEntity source, String ruleId, CntUser user) throws DataException {
		return transform(source, ruleId, user, null, true);
	}

	/**
	 * Fills the target from the source, a record or a list of records, by the rule. Without a
	 * target a new record of the rule's target entity is filled; with modifyTarget the given target
	 * itself, else a copy of it.
	 */
	public static DynamicEntity transform(Object source, String ruleId, CntUser user, DynamicEntity target,
			boolean modifyTarget) throws DataException {
		DataMappingRule rule = MappingRuleModel.getDataMappingRule(ruleId);
		List<DynamicEntity> sources = new ArrayList<DynamicEntity>();
		// A single record becomes a list of one, and elements that are not records, nulls
		// included, are dropped; with no sources left, the new or cloned target is still returned
		// with its root processors run.
		for (Object src : source instanceof Collection ? (Collection<?>) source : Collections.singletonList(source)) {
			if (src instanceof DynamicEntity) {
				sources.add((DynamicEntity) src);
			}
		}
		DynamicEntity result;
		if (target == null) {
			result = DynamicEntityModel.createDefaultEntity(rule.getDstEntityName());
		} else {
			result = modifyTarget ? target : target.clone();
		}
		Transformation transformation = new Transformation(new DataMappingContainer(rule, sources, result), user);
		SectionMappingRule root = rule.getRootSectionMappingRule();
		for (DynamicEntity src : sources) {
			// Each source runs the root pre-processors and is then mapped with itself as $root;
			// several sources fill the one result in turn, so a later source overwrites fields an
			// earlier one set.
			transformation.process(root.getPreProcessors(), root, src);
			transformation.mapRecord(root, src, result, src);
		}
		// A target created here is relinked itself; a given target keeps its own references,
		// though the new rows inside it are relinked either way.
		transformation.relink(target == null ? result : null);
		transformation.process(root.getProcessors(), root, result);
		return result;
	}

	/**
	 * The rule of the id; the user, sources and target do not choose among rules.
	 */
	public static DataMappingRule getDataMappingRule(CntUser user, List<DynamicEntity> sources, String ruleId,
			DynamicEntity target) {
		try {
			return MappingRuleModel.getDataMappingRule(ruleId);
		} catch (DataException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private static DynamicEntity loadFull(DynamicEntity entity) throws DataException {
		// Records that cannot be read again (already full, no id, no entity name, no definition)
		// come back as given, as they do when the read finds nothing.
		if (entity.isFullEntity() || entity.getId() == null || entity.getEntityName() == null
				|| EntityDefModel.getLatestEntityDefinition(entity.getEntityName()) == null) {
			return entity;
		}
		DynamicEntity full = DynamicEntityModel.getFullEntity(entity.getEntityName(), entity.getId());
		return full == null ? entity : full;
	}

	private static boolean isRowsField(FieldDefinition field) {
		return EntityDefModel.isCollectionFieldType(field.getFieldType())
				|| EntityDefModel.isSelectionFieldType(field.getFieldType());
	}

	/**
	 * One run of a rule: it remembers the rows it copied, to point references at the copies.
	 */
	private static class Transformation {

		private final DataMappingContainer container;
		private final CntUser user;
		/**
		 * Key "entityName:id" of a copied source row to its copy, filled only for rows with an id.
		 */
		private final Map<String, DynamicEntity> copies = new HashMap<String, DynamicEntity>();
		/**
		 * Every record made in this run, child rows and reference-section records alike; relink
		 * walks these.
		 */
		private final List<DynamicEntity> newRows = new ArrayList<DynamicEntity>();
		/**
		 * Records read in full during this run, under the same key, so each is read once.
		 */
		private final Map<String, DynamicEntity> fullEntities = new HashMap<String, DynamicEntity>();

		Transformation(DataMappingContainer container, CntUser user) {
			this.container = container;
			this.user = user;
		}

		/**
		 * Fills dst in four steps, each able to overwrite the last: same-id fields, field
		 * mappings, fixed values, then nested sections; so a fixed value wins over a mapping of
		 * the same field.
		 */
		void mapRecord(SectionMappingRule rule, DynamicEntity src, DynamicEntity dst, DynamicEntity rootSrc)
				throws DataException {
			EntityDefinition dstDef = getDefinition(dst.getEntityName());
			// Fields the rule names, including ones mapped to an empty path, are kept out of the
			// same-id copy.
			Set<String> ruled = new HashSet<String>(rule.getFieldMappings().keySet());
			ruled.addAll(rule.getFixedValues().keySet());
			for (SectionMappingRule section : rule.getSectionMappingRules()) {
				ruled.add(section.getDestinationSectionName());
			}
			if (rule.isMapSameNameFields()) {
				boolean sameEntity = StringUtils.equals(src.getEntityName(), dst.getEntityName());
				for (FieldDefinition field : dstDef.getFieldDefinitions()) {
					String fieldId = field.getFieldId();
					if (ruled.contains(fieldId) || SYSTEM_FIELDS.contains(fieldId)
							|| (dstDef.isMainEntity() && DOCUMENT_FIELDS.contains(fieldId))) {
						continue;
					}
					Object value = get(src, fieldId);
					if (value instanceof Collection) {
						// Rows go over by the same id into a selection field always, and into a
						// collection only between records of one entity.
						if (EntityDefModel.isSelectionFieldType(field.getFieldType())
								|| (sameEntity && isRowsField(field))) {
							copyRows(SAME_NAME_RULE, (Collection<?>) value, dst, field, rootSrc);
						}
					} else if (value != null && fits(field, value)) {
						dst.putValue(fieldId, value);
					}
				}
			}
			for (Map.Entry<String, String> mapping : rule.getFieldMappings().entrySet()) {
				if (StringUtils.isEmpty(mapping.getValue())) {
					continue;
				}
				FieldDefinition field = dstDef.getFieldDefinition(mapping.getKey());
				// Unlike the same-id step, a mapped value is put without a type check; a
				// collection goes only into a rows field and is otherwise dropped.
				Object value = resolve(mapping.getValue(), src, rootSrc);
				if (value instanceof Collection) {
					if (field != null && isRowsField(field)) {
						copyRows(SAME_NAME_RULE, (Collection<?>) value, dst, field, rootSrc);
					}
				} else if (value != null) {
					dst.putValue(mapping.getKey(), value);
				}
			}
			for (Map.Entry<String, String> fixed : rule.getFixedValues().entrySet()) {
				// Fixed texts are converted by toValue; a field missing from the definition keeps
				// the text.
				dst.putValue(fixed.getKey(), toValue(dstDef.getFieldDefinition(fixed.getKey()), fixed.getValue()));
			}
			for (SectionMappingRule section : rule.getSectionMappingRules()) {
				mapSection(section, src, dst, rootSrc);
			}
		}

		private void mapSection(SectionMappingRule section, DynamicEntity src, DynamicEntity dst, DynamicEntity rootSrc)
				throws DataException {
			List<DynamicEntity> rows = new ArrayList<DynamicEntity>();
			// An empty source name maps the current record; otherwise the path gives a collection,
			// one record, or nothing, which yields no rows.
			if (section.getSourceSectionName().isEmpty()) {
				rows.add(src);
			} else {
				Object value = resolve(section.getSourceSectionName(), src, rootSrc);
				if (value instanceof Collection) {
					for (Object row : (Collection<?>) value) {
						rows.add((DynamicEntity) row);
					}
				} else if (value instanceof DynamicEntity) {
					rows.add((DynamicEntity) value);
				}
			}
			// An empty destination merges every row into dst itself, later rows overwriting
			// earlier ones, and the section processors run once on dst.
			if (section.getDestinationSectionName().isEmpty()) {
				for (DynamicEntity row : rows) {
					process(section.getPreProcessors(), section, row);
					mapRecord(section, row, dst, rootSrc);
				}
				process(section.getProcessors(), section, dst);
				return;
			}
			FieldDefinition field = getDefinition(dst.getEntityName()).getFieldDefinition(
					section.getDestinationSectionName());
			// A reference destination gets a fresh record per row; with several rows the field
			// ends up holding the last, though all stay listed for relinking.
			if (field != null && "entity".equals(field.getFieldType())) {
				for (DynamicEntity row : rows) {
					process(section.getPreProcessors(), section, row);
					DynamicEntity record = DynamicEntityModel.createDefaultEntity(field.getEntityLookup());
					mapRecord(section, row, record, rootSrc);
					newRows.add(record);
					dst.putValue(field.getFieldId(), record);
					process(section.getProcessors(), section, record);
				}
				return;
			}
			if (field == null || !isRowsField(field)) {
				throw new DataException("INH002", "No child collection " + section.getDestinationSectionName() + " in "
						+ dst.getEntityName() + " (rule " + container.getDataMappingRule().getRuleId() + ")");
			}
			copyRows(section, rows, dst, field, rootSrc);
		}

		@SuppressWarnings("unchecked")
		private void copyRows(SectionMappingRule rule, Collection<?> rows, DynamicEntity dst, FieldDefinition field,
				DynamicEntity rootSrc) throws DataException {
			Collection<DynamicEntity> targetRows = dst.getEntityCollection(field.getFieldId());
			if (targetRows == null) {
				targetRows = new ArrayList<DynamicEntity>();
				dst.putValue(field.getFieldId(), targetRows);
			}
			boolean selection = EntityDefModel.isSelectionFieldType(field.getFieldType());
			// If rows is the same collection as targetRows, iterating over a snapshot keeps the
			// loop from reaching the rows it adds.
			for (Object value : new ArrayList<Object>(rows)) {
				DynamicEntity row = (DynamicEntity) value;
				if (row == null || row.isDeletedEntity()) {
					continue;
				}
				process(rule.getPreProcessors(), rule, row);
				DynamicEntity newRow = DynamicEntityModel.createDefaultEntity(selection ? SELECTION_ENTITY
						: field.getEntityLookup());
				newRow.setId(UUIDGenerator.getUUID());
				if (selection) {
					// A source row that is itself a SelectionField passes on its ref; any other
					// row becomes the ref.
					newRow.putValue("ref", SELECTION_ENTITY.equals(row.getEntityName()) ? row.get("ref") : row);
					newRow.putValue("displayValue", row.get("displayValue"));
				} else {
					mapRecord(rule, row, newRow, rootSrc);
					// Defaults come after mapping and are given the field id and the run's
					// top-level target, not dst.
					FieldDefaultingModel.applyDefaults(newRow, field.getFieldId(), container.getTargetEntity());
				}
				if (row.getId() != null) {
					// Rows without an id are not recorded, so references to them stay pointed at
					// the source.
					copies.put(row.getEntityName() + ":" + row.getId(), newRow);
				}
				newRows.add(newRow);
				targetRows.add(newRow);
				process(rule.getProcessors(), rule, newRow);
			}
		}

		/**
		 * Points the references of the new rows (and of a new target) that name a copied row at
		 * its copy.
		 */
		void relink(DynamicEntity newTarget) {
			List<DynamicEntity> records = new ArrayList<DynamicEntity>(newRows);
			if (newTarget != null) {
				records.add(newTarget);
			}
			for (DynamicEntity record : records) {
				EntityDefinition def = EntityDefModel.getLatestEntityDefinition(record.getEntityName());
				for (Map.Entry<String, Object> entry : record.entrySet()) {
					if (entry.getValue() instanceof DynamicEntity) {
						DynamicEntity ref = (DynamicEntity) entry.getValue();
						// Only direct reference values are looked at, not those inside child
						// collections; for example a reference to Item 7 finds the copy stored
						// under "Item:7".
						DynamicEntity copy = copies.get(ref.getEntityName() + ":" + ref.getId());
						FieldDefinition field = def == null ? null : def.getFieldDefinition(entry.getKey());
						// The copy replaces the reference only where the field looks up the copy's
						// entity; other fields keep their record.
						if (copy != null && field != null && copy.getEntityName().equals(field.getEntityLookup())) {
							entry.setValue(copy);
						}
					}
				}
			}
		}

		void process(List<String> processors, SectionMappingRule rule, DynamicEntity entity) throws DataException {
			for (String className : processors) {
				try {
					// Each processor class is made anew per call through its no-argument
					// constructor and handed the user, this run's container and the rule content
					// before processUpdate.
					DMRProcessor processor = (DMRProcessor) Class.forName(className).getDeclaredConstructor()
							.newInstance();
					processor.setUser(user);
					processor.setContainer(container);
					processor.setRuleContent(rule.getRuleContent());
					processor.processUpdate(entity);
				} catch (Exception e) {
					// Any failure, from loading the class to the processor itself, stops the run
					// with INH003 and the cause attached.
					throw new DataException("INH003", "Processor " + className + " of rule "
							+ container.getDataMappingRule().getRuleId() + " failed", e);
				}
			}
		}

		private Object resolve(String path, DynamicEntity src, DynamicEntity rootSrc) throws DataException {
			// For example "$root.supplier.name" starts at the record the rule began from, reads
			// supplier, then its name; "$self" alone returns src.
			String[] fields = StringUtils.split(path, '.');
			Object value = src;
			int i = 0;
			if ("$self".equals(fields[0])) {
				i = 1;
			} else if ("$root".equals(fields[0])) {
				value = rootSrc;
				i = 1;
			}
			for (; i < fields.length; i++) {
				// A step past a null, a collection or a plain value yields null, so a collection
				// comes back only from the last step.
				if (!(value instanceof DynamicEntity)) {
					return null;
				}
				value = get((DynamicEntity) value, fields[i]);
			}
			return value;
		}

		private Object get(DynamicEntity entity, String fieldId) throws DataException {
			// A field present in the record, even as null, is read from it without loading
			// anything.
			if (entity.containsKey(fieldId) || entity.isFullEntity() || entity.getId() == null
					|| entity.getEntityName() == null) {
				return entity.get(fieldId);
			}
			String key = entity.getEntityName() + ":" + entity.getId();
			DynamicEntity full = fullEntities.get(key);
			if (full == null) {
				full = loadFull(entity);
				fullEntities.put(key, full);
			}
			return full.get(fieldId);
		}

		/**
		 * Whether a value of a source field suits a target field of the same id: a record for a
		 * reference (of its entity, when the source says), anything else for a plain field.
		 */
		private static boolean fits(FieldDefinition field, Object value) {
			if (isRowsField(field)) {
				return false;
			}
			if ("entity".equals(field.getFieldType())) {
				// For a reference, a record is accepted when its entity name or the field's lookup
				// is unknown.
				return value instanceof DynamicEntity && (((DynamicEntity) value).getEntityName() == null
						|| field.getEntityLookup() == null
						|| field.getEntityLookup().equals(((DynamicEntity) value).getEntityName()));
			}
			return !(value instanceof DynamicEntity);
		}

		private static EntityDefinition getDefinition(String entityName) throws DataException {
			EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
			if (def == null) {
				throw new DataException("INH004", "No entity definition: " + entityName);
			}
			return def;
		}

		private Object toValue(FieldDefinition field, String text) throws DataException {
			String type = field == null ? "string" : field.getFieldType();
			// For example an integer field with text 42 becomes the Long 42; text that does not
			// parse throws NumberFormatException.
			if ("integer".equals(type)) {
				return Long.valueOf(text);
			} else if ("decimal".equals(type)) {
				return new BigDecimal(text);
			} else if ("boolean".equals(type)) {
				return Boolean.valueOf(text);
			} else if ("date".equals(type)) {
				// The text now gives the current time; other dates are read as year-month-day.
				return "now".equals(text) ? DateTime.now() : DateTime.parseToDateTime(text, "yyyy-MM-dd");
			} else if ("entity".equals(type) && field.getBook() != null) {
				// A field with a book takes the codelist item of that code in the user's domain
				// (none without a user), as of now.
				return CodelistManager.loadCodelistItem(field.getBook(), user == null ? null : user.getDomainId(),
						DateTime.now(), text);
			} else if ("entity".equals(type)) {
				// Other references take the header of the record whose id is the text.
				return DynamicEntityModel.getEntityHeaderById(field.getEntityLookup(), text);
			}
			return text;
		}
	}
}
