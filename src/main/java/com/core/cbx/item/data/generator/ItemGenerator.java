/*
 * Prefixes the base sequence value with SET when the isSet parameter equals "1", and with ITM
 * otherwise.
 */
package com.core.cbx.item.data.generator;

import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.generator.DomainPatternSeqGenerator;

public class ItemGenerator extends DomainPatternSeqGenerator {

	public ItemGenerator(String[] args) {
		super(args);
	}
	
	@Override
	public Object getValue() throws DataException {
		Object result = super.getValue();
		Object isSet = params.get("isSet");
		// Only the string "1" matches, so Boolean true or null yields ITM.
		if("1".equals(isSet))
			result = "SET" + result;
		else
			result = "ITM" + result;
		return result;
	}
}
