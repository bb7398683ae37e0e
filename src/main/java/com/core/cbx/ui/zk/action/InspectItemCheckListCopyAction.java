/*
 * Configures CopyItemInQAorQcAction with inheritance id inspectItemCheckListCopy over the
 * itemCheckList collection.
 */
package com.core.cbx.ui.zk.action;

public class InspectItemCheckListCopyAction extends CopyItemInQAorQcAction {

    @Override
    protected String getInheritanceId() {
        return "inspectItemCheckListCopy";
    }

    @Override
    protected String getCollectionField() {
        return "itemCheckList";
    }
}
