package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.constants.InheritanceConstants;

/**
 * Adds the customers picked in the customer lookup to the budget's customers, as a factory takes
 * its customers.
 */
public class EgBudgetSelectCustOkAction extends FactSelectCustsOkAction {

	@Override
	String getInheritanceId() {
		return InheritanceConstants.INHERITANCE_ACTION_ID_EG_BUDGET_CUST_SELECT;
	}
}
