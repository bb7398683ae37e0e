/*
 * Merges seven constant interfaces with a costing base-currency config key; a name declared in two
 * parents is ambiguous unqualified.
 */
package com.core.cbx.action.constants;

import com.core.cbx.ui.constants.InheritanceConstants;

/**
 * The Interface BusinessConstants.
 */
public interface BusinessConstants extends SearchViewConstants, PopupConstants, InheritanceConstants, ModuleConstants,
		ExceptionConstants, MessageConstants, WorkflowStatusConstants {
	
	public static final String SYS_CONFIG_COSTING_BASE_CURRENCY = "sys.costing.baseCurrency";
}
