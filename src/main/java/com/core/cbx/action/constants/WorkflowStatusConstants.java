/*
 * Holds the string keys for workflow status values, which any class can use as constants by
 * referring to or implementing this interface. Each value is either a camel-case word or a
 * numbered custom slot.
 */
package com.core.cbx.action.constants;

public interface WorkflowStatusConstants {
	
	static final String STATUS_NEW = "new";
	static final String STATUS_FINAL = "final";
	static final String STATUS_IN_PROGRESS = "inProgress";
	static final String STATUS_REQUESTED = "requested";
	
	static final String STATUS_SHORTLISTED = "shortlisted";
	static final String STATUS_SOURCING = "sourcing";
	static final String STATUS_CONFIRMED_TO_BUY = "confirmedToBuy";
	static final String STATUS_OFFICIAL = "official";
	static final String STATUS_DRAFT = "draft";
	static final String STATUS_REJECT_TO_BUY = "rejectToBuy";
	static final String STATUS_QUOTED = "quoted";
	static final String STATUS_UNCONFIRMED = "unconfirmed";
	/**
	 * The ten custom slots run from customStatus01 to customStatus10 with two-digit zero-padded
	 * suffixes, so plain string ordering keeps them in numeric order.
	 */
	static final String CUSTOM_STATUS01 = "customStatus01";
	static final String CUSTOM_STATUS02 = "customStatus02";
	static final String CUSTOM_STATUS03 = "customStatus03";
	static final String CUSTOM_STATUS04 = "customStatus04";
	static final String CUSTOM_STATUS05 = "customStatus05";
	static final String CUSTOM_STATUS06 = "customStatus06";
	static final String CUSTOM_STATUS07 = "customStatus07";
	static final String CUSTOM_STATUS08 = "customStatus08";
	static final String CUSTOM_STATUS09 = "customStatus09";
	static final String CUSTOM_STATUS10 = "customStatus10";

}
