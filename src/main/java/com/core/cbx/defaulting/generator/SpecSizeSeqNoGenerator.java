package com.core.cbx.defaulting.generator;

/**
 * Numbers spec size rows by their seqNo field.
 */
public class SpecSizeSeqNoGenerator extends AbstractMaxSeqNoGenerator {

	@Override
	protected String getCollectionId() {
		return "specSize";
	}

	@Override
	protected String getFieldId() {
		return "seqNo";
	}
}
