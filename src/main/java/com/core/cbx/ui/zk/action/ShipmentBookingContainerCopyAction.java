/*
 * Gives the inherited copy-item behaviour the inheritance id "shipmentBookingCopyContainers".
 */
package com.core.cbx.ui.zk.action;

public class ShipmentBookingContainerCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "shipmentBookingCopyContainers";
    }

}
