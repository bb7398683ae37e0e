/*
 * Registers the single inheritance id "saGenVendorInvoice" with the multi-inheritance base class
 * and reports that no form reload is needed afterwards.
 */
package com.core.cbx.ui.zk.action;

/**
 * The Class ShipmentAdviceGenerateVendorInvAction.
 */
public class ShipmentAdviceGenerateVendorInvAction extends AbstractMultiDataInheritanceAction {

    @Override
    protected void setInheritanceIdList() {
        inheritanceIdList.add("saGenVendorInvoice");
    }

    @Override
    protected boolean isFormReloadRequired() {
        return false;
    }

}
