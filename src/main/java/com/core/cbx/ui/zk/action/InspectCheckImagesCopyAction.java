/*
 * Configures CopyItemAction with the inspectCheckImagesCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class InspectCheckImagesCopyAction extends CopyItemAction{
    @Override
    protected String getInheritanceId() {
        return "inspectCheckImagesCopy";
    }

}
