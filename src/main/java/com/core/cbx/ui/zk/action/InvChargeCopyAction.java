/*
 * Configures CopyItemAction with the invChargeCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class InvChargeCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "invChargeCopy";
    }

}
