package com.core.cbx.common.util;

import java.util.UUID;

/**
 * Generates the 32-character ids of records.
 */
public class UUIDGenerator {

	private UUIDGenerator() {
	}

	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
