package com.core.cbx.ui.zk.action;

/**
 * Supplies the vpoContactCopy inheritance rule to the shared CopyItemAction copy flow.
 */
public class VpoContactCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vpoContactCopy";
    }

}
