/*
 * Does nothing when run and always returns null.
 */
package com.core.cbx.ui.zk.action;

import java.util.Map;

/**
 * qcUpdateDocAction
 */

public class QcUpdateDocAction implements UIAction{
	public Object execute(Map<String, Object> actContext) {
		return null;
	}
}
