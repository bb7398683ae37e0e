/*
 * Next seqNo for factory audit template sections, one above the current maximum.
 */
package com.core.cbx.defaulting.generator;

public class SectionsMaxSeqNoGenerator extends AbstractMaxSeqNoGenerator{

	@Override
	protected String getCollectionId() {
		return "factoryAuditTemplateSections";
	}

	@Override
	protected String getFieldId() {
		return "seqNo";
	}

}
