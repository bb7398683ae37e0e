/*
 * Runs the base copy action with the "custCopyMarket" inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class CustCopyMarketsAction extends CopyItemAction{
    @Override
    protected String getInheritanceId() {
        return "custCopyMarket";
    }
}
