/*
 * Holds one run's rule, sources and target together so each processor of the run gets them through
 * setContainer, and copyRows reads the target from it when applying field defaults.
 */
package com.core.cbx.inheritance.entity;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * The running mapping: its rule, its source records and the target record.
 */
public class DataMappingContainer {

	private final DataMappingRule dataMappingRule;
	private final List<DynamicEntity> sourceEntityList;
	/**
	 * The top-level record being filled, even while child rows are mapped.
	 */
	private final DynamicEntity targetEntity;

	public DataMappingContainer(DataMappingRule dataMappingRule, List<DynamicEntity> sourceEntityList,
			DynamicEntity targetEntity) {
		this.dataMappingRule = dataMappingRule;
		this.sourceEntityList = sourceEntityList;
		this.targetEntity = targetEntity;
	}

	public DataMappingRule getDataMappingRule() {
		return dataMappingRule;
	}

	public List<DynamicEntity> getSourceEntityList() {
		return sourceEntityList;
	}

	public DynamicEntity getTargetEntity() {
		return targetEntity;
	}
}
