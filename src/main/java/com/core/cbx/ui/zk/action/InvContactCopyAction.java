package com.core.cbx.ui.zk.action;

public class InvContactCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "invContactCopy";
    }

}
