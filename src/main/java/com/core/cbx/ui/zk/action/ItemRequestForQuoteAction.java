package com.core.cbx.ui.zk.action;

/**
 * Creates a new Request for Quotation from an Item by data inheritance.
 */
public class ItemRequestForQuoteAction extends AbstractDataInheritanceAction {
	/**
	 * Inheritance id that picks the Item to Request for Quotation rules.
	 */
	@Override
	public String getInheritanceId() {
		return "itemNewRfq";
	}	
}
