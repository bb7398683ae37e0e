/*
 * Shipment advice save-and-confirm action. Before the base processing, it defaults a blank status
 * to draft and recalculates the summary section with the helper's shipment advice parameters.
 * After the base postprocessing, it runs a worker action that sends the document.
 */
package com.core.cbx.shipmentadvice.action;

import com.core.cbx.action.ShipmentCalculationHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.SendDocumentWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity shipmentAdviceEntity = actionContext.getDoc();
		updateWorkFlowStatus(shipmentAdviceEntity);
		// A new parameter map is built from the helper on every call.
		Map<String, String> params = ShipmentCalculationHelper.initShipAdviceParameters();
		ShipmentCalculationHelper.summarySectionCalculate(shipmentAdviceEntity, params);
		super.process(actionContext);
	}

	private void updateWorkFlowStatus(DynamicEntity doc) {
		// Null, empty or whitespace-only statuses become draft, and any other status is kept.
		if (StringUtils.isBlank(doc.getString("status"))) {
			doc.putValue("status", "draft");
		}
	}

	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		super.postprocess(actionContext);
		// This runs only after super.postprocess returns without throwing, so a failed postprocess
		// sends nothing.
		SendDocumentWorkerAction workerAction = new SendDocumentWorkerAction(actionContext.getDoc());
		workerAction.execute();
	}
}
