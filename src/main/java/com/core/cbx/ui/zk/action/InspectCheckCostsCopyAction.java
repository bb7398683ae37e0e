/*
 * Configures CopyItemAction with the inspectCheckCostsCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class InspectCheckCostsCopyAction extends CopyItemAction{
    @Override
    protected String getInheritanceId() {
        return "inspectCheckCostsCopy";
    }
}
