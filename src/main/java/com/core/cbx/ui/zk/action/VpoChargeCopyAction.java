/*
 * Supplies the vpoChargeCopy inheritance rule to the shared CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class VpoChargeCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vpoChargeCopy";
    }
}
