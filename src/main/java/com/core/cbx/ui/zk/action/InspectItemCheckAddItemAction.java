/*
 * Configures AbstractAddItemAction with the itemCheckList child list and the
 * lbl.message.custInv.infoAddItemFail message key.
 */
package com.core.cbx.ui.zk.action;

public class InspectItemCheckAddItemAction extends AbstractAddItemAction {

    @Override
    protected String getChildListKey() {
        return "itemCheckList";
    }

    @Override
    protected String getMessageKey() {
        return "lbl.message.custInv.infoAddItemFail";
    }

}
