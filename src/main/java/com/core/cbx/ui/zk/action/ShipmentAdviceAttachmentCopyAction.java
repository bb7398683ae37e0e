/*
 * Gives the inherited copy-item behaviour the inheritance id "shipmentAdviceCopyAttachments".
 */
package com.core.cbx.ui.zk.action;

public class ShipmentAdviceAttachmentCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "shipmentAdviceCopyAttachments";
    }
}
