/*
 * getDataMappingRule reads a rule record the first time its id is asked for and keeps the built
 * rule in a shared map until clearCache. toSectionRule turns the record and, recursively, each of
 * its section rows into nested section rules, with putPairs and addNames parsing their text
 * fields.
 */
package com.core.cbx.inheritance;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.entity.DataMappingRule;
import com.core.cbx.inheritance.entity.SectionMappingRule;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

/**
 * The mapping rules, read from the DataMappingRule records (with their SectionMappingRule rows)
 * and kept once read. In a record, field mappings and fixed values are "target=source" pairs
 * separated by ";", processors are class names separated by ",".
 */
public class MappingRuleModel {

	public static final String RULE_ENTITY = "DataMappingRule";

	private static final Map<String, DataMappingRule> RULES = new ConcurrentHashMap<String, DataMappingRule>();

	private MappingRuleModel() {
	}

	public static DataMappingRule getDataMappingRule(String ruleId) throws DataException {
		// A null id is never looked up and fails as an unknown rule with INH001.
		DataMappingRule rule = ruleId == null ? null : RULES.get(ruleId);
		if (rule == null) {
			DynamicEntity record = ruleId == null ? null
					: DynamicEntityModel.findUniqueEntityBy(RULE_ENTITY, "ruleId", ruleId, true);
			if (record == null) {
				throw new DataException("INH001", "No data mapping rule: " + ruleId);
			}
			rule = new DataMappingRule(ruleId, record.getString("srcEntityName"), record.getString("dstEntityName"),
					toSectionRule(record, "", ""));
			RULES.put(ruleId, rule);
		}
		return rule;
	}

	/**
	 * Forgets the rules read so far, so that changed records are read again.
	 */
	public static void clearCache() {
		RULES.clear();
	}

	private static SectionMappingRule toSectionRule(DynamicEntity record, String srcSection, String dstSection) {
		SectionMappingRule rule = new SectionMappingRule(srcSection, dstSection,
				record.getBoolean("mapSameNameFields", Boolean.TRUE).booleanValue(),
				StringUtils.defaultString(record.getString("ruleContent")));
		putPairs(rule.getFieldMappings(), record.getString("fieldMappings"));
		putPairs(rule.getFixedValues(), record.getString("fixedValues"));
		addNames(rule.getPreProcessors(), record.getString("preProcessors"));
		addNames(rule.getProcessors(), record.getString("processors"));
		Collection<DynamicEntity> sections = record.getEntityCollection("sections");
		if (sections != null) {
			for (DynamicEntity section : sections) {
				// Section rows may carry sections of their own, read the same way; their names are
				// trimmed, blank becoming empty.
				rule.getSectionMappingRules().add(toSectionRule(section,
						StringUtils.trimToEmpty(section.getString("srcSection")),
						StringUtils.trimToEmpty(section.getString("dstSection"))));
			}
		}
		return rule;
	}

	private static void putPairs(Map<String, String> map, String text) {
		for (String pair : StringUtils.split(StringUtils.defaultString(text), ';')) {
			if (StringUtils.isNotBlank(pair)) {
				// For example " a = b.c ; d= " maps a to b.c and d to an empty path; text without
				// "=" becomes a key with an empty value, and a repeated key keeps its last value.
				map.put(StringUtils.substringBefore(pair, "=").trim(), StringUtils.substringAfter(pair, "=").trim());
			}
		}
	}

	private static void addNames(List<String> names, String text) {
		for (String name : StringUtils.split(StringUtils.defaultString(text), ',')) {
			if (StringUtils.isNotBlank(name)) {
				names.add(name.trim());
			}
		}
	}
}
