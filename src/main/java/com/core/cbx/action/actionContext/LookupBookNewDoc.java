/*
 * New-document action context that also carries a booking type id, passed in as a string.
 */
package com.core.cbx.action.actionContext;

/**
 * 生成随书对象操作
 *
 */
public class LookupBookNewDoc extends NewDoc {
	
	//Booking的Entity ID
	private final String lookupBookTypeId;

	public LookupBookNewDoc(String entityName, String lookupBookString) {
		super(entityName);
		// Kept exactly as given, without any check.
		this.lookupBookTypeId = lookupBookString;
	}

	public String getLookupBookTypeId() {
		return lookupBookTypeId;
	}

	
}
