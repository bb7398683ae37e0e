/*
 * Configures CopyItemAction with the itemCustCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class ItemCustCopyAction extends CopyItemAction{

    @Override
    protected String getInheritanceId() {
        return "itemCustCopy";
    }

}
