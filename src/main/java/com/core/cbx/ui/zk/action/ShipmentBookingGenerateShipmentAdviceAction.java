/*
 * Registers the single inheritance id "shipmentBookingGenShipmentAdvice" with the
 * multi-inheritance base class and reports that no form reload is needed afterwards.
 */
package com.core.cbx.ui.zk.action;

/**
 * The Class ShipmentBookingGenerateShipmentAdviceAction.
 */
public class ShipmentBookingGenerateShipmentAdviceAction extends AbstractMultiDataInheritanceAction {

    @Override
    protected void setInheritanceIdList() {
        inheritanceIdList.add("shipmentBookingGenShipmentAdvice");
    }

    @Override
    protected boolean isFormReloadRequired() {
        return false;
    }

}
