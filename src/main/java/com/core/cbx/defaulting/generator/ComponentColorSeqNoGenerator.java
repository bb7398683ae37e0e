/*
 * Next seqNo for the componentColors collection, one above its current maximum.
 */
package com.core.cbx.defaulting.generator;

public class ComponentColorSeqNoGenerator extends AbstractMaxSeqNoGenerator{

	@Override
	protected String getCollectionId() {
		return "componentColors";
	}

	@Override
	protected String getFieldId() {
		return "seqNo";
	}
}
