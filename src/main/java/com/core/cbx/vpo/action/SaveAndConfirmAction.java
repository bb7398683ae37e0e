package com.core.cbx.vpo.action;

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

/**
 * Confirms a vendor PO after the same calculations as {@link SaveDocAction}; a blank status
 * becomes draft.
 */
public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity vpo = actionContext.getDoc();
		if (StringUtils.isBlank(vpo.getString("status"))) {
			vpo.putValue("status", "draft");
		}
		OrderCalculationHelper.addAllShipDtlCs(vpo, SaveDocAction.setAttributeMap());
		Map<String, String> params = OrderCalculationHelper.initVpoParameters();
		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(vpo, params);
		chargeOnItem.execute();
		ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new ChargeAndDiscountOnDocUpdateWorkerAction(vpo, params);
		chargeOnDoc.execute();
		OrderHeaderFieldUpdateWorkerAction header = new OrderHeaderFieldUpdateWorkerAction(vpo, params);
		header.execute();
		super.process(actionContext);
	}

	@Override
	protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
		super.preprocess(actionContext);
		ShipmentAndShipmentItemUpdateWorkerAction shipmentAndShipmentItemUpdateWorkerAction = new ShipmentAndShipmentItemUpdateWorkerAction(
				actionContext.getDoc(), OrderCalculationHelper.initVpoParameters());
		shipmentAndShipmentItemUpdateWorkerAction.execute();
	}
}
