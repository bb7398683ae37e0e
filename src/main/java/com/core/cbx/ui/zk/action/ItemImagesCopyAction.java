/*
 * Configures CopyItemAction with the itemImagesCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class ItemImagesCopyAction extends CopyItemAction{

    @Override
    protected String getInheritanceId() {
        return "itemImagesCopy";
    }

}
