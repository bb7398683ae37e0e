package com.core.cbx.ui.zk.action;

/**
 * UI Action for generating CPO from the sales order. This is associated to Order Summary View - SalesOrder.
 */
public class OsGenCpoAction extends AbstractDataInheritanceAction {
    /**
     * Shares the "osGenCpo" inheritance id with the batch search action.
     */
    @Override
    public String getInheritanceId() {
        return "osGenCpo";
    }
}
