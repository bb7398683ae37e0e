/*
 * CPO save action that recalculates the order before saving and sets "draft" as the status for new
 * documents. preprocess calls the parent first and then updates shipments and shipment items.
 * process adds ship-detail colour/size entries and runs the item charge, document charge and
 * header field workers in that order. It then hands over to BusinessSaveDocAction. setAttributeMap
 * is also used by the CPO SaveAndConfirmAction.
 */
package com.core.cbx.cpo.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.action.workerAction.OrderHeaderFieldUpdateWorkerAction;
import com.core.cbx.action.workerAction.ShipmentAndShipmentItemUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.popup.PopupCpoShipCSQtyComposer;

import java.util.HashMap;
import java.util.Map;

public class SaveDocAction extends BusinessSaveDocAction{

	CNTLogger logger = LogFactory.getLogger(SaveDocAction.class);

    @Override
    protected void process(SaveDoc actionContext) throws ActionException {
        DynamicEntity cpo = actionContext.getDoc();
        // Ship-detail colour/size entries are added before the charge workers run.
        OrderCalculationHelper.addAllShipDtlCs(cpo, setAttributeMap());
        // One parameter map is shared by the item, document and header workers.
        Map<String, String> params = OrderCalculationHelper.initCpoParameters();
        ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(cpo, params);
        chargeOnItem.execute();
        ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new ChargeAndDiscountOnDocUpdateWorkerAction(cpo, params);
        chargeOnDoc.execute();
        // Header fields are updated after both charge passes on the same entity.
        OrderHeaderFieldUpdateWorkerAction header = new OrderHeaderFieldUpdateWorkerAction(cpo, params);
        header.execute();
        // The parent save runs only after all calculations have updated the entity.
        super.process(actionContext);
    }

    @Override
    protected void preprocess(SaveDoc actionContext) throws ActionException {
        super.preprocess(actionContext);
        DynamicEntity cpo = actionContext.getDoc();
        Map<String, String> params = OrderCalculationHelper.initCpoParameters();
        ShipmentAndShipmentItemUpdateWorkerAction shipmentAndShipmentItemUpdateWorkerAction = new ShipmentAndShipmentItemUpdateWorkerAction(cpo, params);
        // Runs after the parent preprocess has finished.
        shipmentAndShipmentItemUpdateWorkerAction.execute();
    }
    
    @Override
	protected String getDefaultStatusWhenNew() {
		return "draft";
	}
    
    /**
     * Builds a new map on each call and lets the popup composer fill it, so the save and
     * save-and-confirm paths use the same attributes.
     */
    public static Map<String, String> setAttributeMap() {
    	Map<String, String> attributeMap = new HashMap<String, String>();
    	PopupCpoShipCSQtyComposer.initAttributeMap(attributeMap);
		return attributeMap;
    }
}
