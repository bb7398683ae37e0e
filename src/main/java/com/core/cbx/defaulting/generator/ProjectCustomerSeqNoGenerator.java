package com.core.cbx.defaulting.generator;

/**
 * Numbers project customer rows by their internalSeqNo field.
 */
public class ProjectCustomerSeqNoGenerator extends AbstractMaxSeqNoGenerator {

	@Override
	protected String getCollectionId() {
		return "projectCustomers";
	}

	@Override
	protected String getFieldId() {
		return "internalSeqNo";
	}
}
