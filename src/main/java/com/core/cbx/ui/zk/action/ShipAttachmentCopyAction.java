/*
 * Gives the inherited copy-item behaviour the inheritance id "shipAttachmentCopy".
 */
package com.core.cbx.ui.zk.action;

public class ShipAttachmentCopyAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "shipAttachmentCopy";
    }
}
