package com.core.cbx.ui.zk.action;

/**
 * Supplies the vpoNewShipmentAdvice inheritance rule to the shared AbstractDataInheritanceAction
 * flow.
 */
public class VpoNewShipmentAdviceAction extends AbstractDataInheritanceAction{

    @Override
    public String getInheritanceId() {
        return "vpoNewShipmentAdvice";
    }

}
