/*
 * Supplies the vpoAddressCopy inheritance rule to the shared CopyItemAction copy flow.
 */
package com.core.cbx.ui.zk.action;

public class VpoAddressCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vpoAddressCopy";
    }

}
