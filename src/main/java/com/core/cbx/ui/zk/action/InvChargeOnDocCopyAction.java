/*
 * Configures CopyItemAction with the invChargeOnDocCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class InvChargeOnDocCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "invChargeOnDocCopy";
    }

}
