/*
 * Gives the inherited copy-item behaviour the inheritance id "shipmentBookingCopyAttachments".
 */
package com.core.cbx.ui.zk.action;

public class ShipmentBookingAttachmentCopyAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "shipmentBookingCopyAttachments";
    }
}
