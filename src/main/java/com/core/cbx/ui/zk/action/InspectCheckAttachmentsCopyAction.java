/*
 * Configures CopyItemAction with the inspectCheckAttachmentsCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class InspectCheckAttachmentsCopyAction extends CopyItemAction{
    @Override
    protected String getInheritanceId() {
        return "inspectCheckAttachmentsCopy";
    }

}
