package com.core.cbx.inheritance.entity;

/**
 * A mapping rule: its id, the source and target entities, and the root section rule that maps a
 * source record onto the target record.
 */
public class DataMappingRule {

	private final String ruleId;
	private final String srcEntityName;
	private final String dstEntityName;
	private final SectionMappingRule rootSectionMappingRule;

	public DataMappingRule(String ruleId, String srcEntityName, String dstEntityName,
			SectionMappingRule rootSectionMappingRule) {
		this.ruleId = ruleId;
		this.srcEntityName = srcEntityName;
		this.dstEntityName = dstEntityName;
		this.rootSectionMappingRule = rootSectionMappingRule;
	}

	public String getRuleId() {
		return ruleId;
	}

	public String getSrcEntityName() {
		return srcEntityName;
	}

	public String getDstEntityName() {
		return dstEntityName;
	}

	public SectionMappingRule getRootSectionMappingRule() {
		return rootSectionMappingRule;
	}
}
