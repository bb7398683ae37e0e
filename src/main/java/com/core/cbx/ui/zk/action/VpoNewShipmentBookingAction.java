package com.core.cbx.ui.zk.action;

/**
 * Supplies the vpoNewShipmentBooking inheritance rule to the shared AbstractDataInheritanceAction
 * flow.
 */
public class VpoNewShipmentBookingAction extends AbstractDataInheritanceAction {

    @Override
    public String getInheritanceId() {
        return "vpoNewShipmentBooking";
    }

}
