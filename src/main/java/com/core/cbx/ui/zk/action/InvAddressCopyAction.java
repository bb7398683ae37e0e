/*
 * Configures CopyItemAction with the invAddressCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class InvAddressCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "invAddressCopy";
    }

}
