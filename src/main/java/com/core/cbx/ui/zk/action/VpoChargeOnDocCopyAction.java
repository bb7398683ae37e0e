/*
 * Supplies the vpoChargeOnDocCopy inheritance rule to the shared CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class VpoChargeOnDocCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vpoChargeOnDocCopy";
    }
}
