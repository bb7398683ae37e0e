/*
 * Configures CopyItemAction with the itemCustDestCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class ItemCustDestCopyAction extends CopyItemAction{

    @Override
    protected String getInheritanceId() {
        return "itemCustDestCopy";
    }

}
