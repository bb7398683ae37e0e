package com.core.cbx.inheritance.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How the records of a source section become records of a target section. A section is a child
 * collection named by its field id (on the target side also a reference, which gets a new record);
 * an empty name is the record itself. Every record of the source section gives a new record of
 * the target section (or, for the record itself, fills it):
 * a target field takes the source field of the same id unless the rule maps it otherwise, gives it
 * a fixed value or leaves it out (a mapping to nothing); a value goes by the same id only where it
 * suits the target field. Child collections are taken by the same id only between records of one
 * entity; otherwise only through the nested section rules.
 */
public class SectionMappingRule {

	private final String sourceSectionName;
	private final String destinationSectionName;
	private final boolean mapSameNameFields;
	private final Map<String, String> fieldMappings = new LinkedHashMap<String, String>();
	private final Map<String, String> fixedValues = new LinkedHashMap<String, String>();
	private final List<String> preProcessors = new ArrayList<String>();
	private final List<String> processors = new ArrayList<String>();
	private final String ruleContent;
	private final List<SectionMappingRule> sectionMappingRules = new ArrayList<SectionMappingRule>();

	public SectionMappingRule(String sourceSectionName, String destinationSectionName, boolean mapSameNameFields,
			String ruleContent) {
		this.sourceSectionName = sourceSectionName;
		this.destinationSectionName = destinationSectionName;
		this.mapSameNameFields = mapSameNameFields;
		this.ruleContent = ruleContent;
	}

	public String getSourceSectionName() {
		return sourceSectionName;
	}

	public String getDestinationSectionName() {
		return destinationSectionName;
	}

	public boolean isMapSameNameFields() {
		return mapSameNameFields;
	}

	/**
	 * Target field id to source field path; an empty path leaves the target field out.
	 */
	public Map<String, String> getFieldMappings() {
		return fieldMappings;
	}

	/**
	 * Target field id to the text of its value.
	 */
	public Map<String, String> getFixedValues() {
		return fixedValues;
	}

	/**
	 * Processor classes run on each source record before it is mapped.
	 */
	public List<String> getPreProcessors() {
		return preProcessors;
	}

	/**
	 * Processor classes run on each target record after it is mapped.
	 */
	public List<String> getProcessors() {
		return processors;
	}

	public String getRuleContent() {
		return ruleContent;
	}

	public List<SectionMappingRule> getSectionMappingRules() {
		return sectionMappingRules;
	}
}
