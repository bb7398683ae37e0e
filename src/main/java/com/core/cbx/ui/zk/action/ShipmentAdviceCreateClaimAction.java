/*
 * Points the inherited data-inheritance behaviour at "shipmentAdviceCreateClaim", the same id the
 * batch claim action uses.
 */
package com.core.cbx.ui.zk.action;

/**
 * The Class ShipmentAdviceCreateClaimAction.
 */
public class ShipmentAdviceCreateClaimAction extends AbstractDataInheritanceAction {

    @Override
    public String getInheritanceId() {
        return "shipmentAdviceCreateClaim";
    }
}
