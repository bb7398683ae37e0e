/*
 * Next seqNo for factory audit template requirements, one above the current maximum.
 */
package com.core.cbx.defaulting.generator;

public class RequirementsMaxSeqNoGenerator extends AbstractMaxSeqNoGenerator{

	@Override
	protected String getCollectionId() {
		return "factoryAuditTemplateRequirements";
	}

	@Override
	protected String getFieldId() {
		return "seqNo";
	}
}
