package com.core.cbx.logging;

/**
 * The logger factory under its second name; it hands on to the common.logging one.
 */
public class LogFactory extends com.core.cbx.common.logging.LogFactory {

	public static CNTLogger getLogger(Class<?> clazz) {
		return new CNTLogger(clazz.getName());
	}
}
