package com.core.cbx.logging;

/**
 * The logger under its second name; it is the common.logging one.
 */
public class CNTLogger extends com.core.cbx.common.logging.CNTLogger {

	CNTLogger(String name) {
		super(name);
	}
}
