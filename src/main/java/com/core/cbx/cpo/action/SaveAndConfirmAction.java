/*
 * CPO save-and-confirm action that recomputes the order before the base save-and-confirm runs.
 * preprocess first lets the base class run, then updates shipments and shipment items. process
 * defaults a blank status to draft, adds ship-detail colour/size entries and runs the item charge,
 * document charge and header field workers in that order. It finishes by delegating to the parent
 * process.
 */
package com.core.cbx.cpo.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.action.workerAction.OrderHeaderFieldUpdateWorkerAction;
import com.core.cbx.action.workerAction.ShipmentAndShipmentItemUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {
    @Override
    protected void process(SaveAndConfirm actionContext) throws ActionException {
        DynamicEntity cpo = actionContext.getDoc();
        // Ensures the document has a status before any calculation or the parent logic runs.
        updateWorkFlowStatus(cpo);
        
        // Reuses the attribute map from the CPO SaveDocAction, so both save paths add ship-detail
        // colour/size entries with the same attributes.
        OrderCalculationHelper.addAllShipDtlCs(cpo, SaveDocAction.setAttributeMap());
        // One parameter map is shared by the three workers below.
        Map<String, String> params = OrderCalculationHelper.initCpoParameters();
        ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(cpo, params);
        chargeOnItem.execute();
        ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new ChargeAndDiscountOnDocUpdateWorkerAction(cpo, params);
        chargeOnDoc.execute();
        // Header fields are updated last, after both charge passes have written to the entity.
        OrderHeaderFieldUpdateWorkerAction header = new OrderHeaderFieldUpdateWorkerAction(cpo, params);
        header.execute();
        super.process(actionContext);
    }
    
    private void updateWorkFlowStatus(DynamicEntity doc) {
        // Only a null, empty or whitespace status is replaced; any existing status is kept.
        if(StringUtils.isBlank(doc.getString("status"))) {
            doc.putValue("status", "draft");
        }
    }
    
    @Override
    protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
        super.preprocess(actionContext);
        DynamicEntity cpo = actionContext.getDoc();
        Map<String, String> params = OrderCalculationHelper.initCpoParameters();
        // Shipment updates run after the parent preprocess, with a parameter map separate from the
        // one process builds.
        ShipmentAndShipmentItemUpdateWorkerAction shipmentAndShipmentItemUpdateWorkerAction = new ShipmentAndShipmentItemUpdateWorkerAction(cpo, params);
        shipmentAndShipmentItemUpdateWorkerAction.execute();
    }
}
