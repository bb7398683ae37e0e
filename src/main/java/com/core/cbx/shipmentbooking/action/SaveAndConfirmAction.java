package com.core.cbx.shipmentbooking.action;

import com.core.cbx.action.ShipmentCalculationHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.SendDocumentWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {
	
	/**
	 * call ShipmentCalculationHelper to do summary amount calculating.
	 */
	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity shipmentBookingEntity = actionContext.getDoc();

		// Runs first, so the calculation and the parent processing both see "draft" instead of a
		// blank status.
		updateWorkFlowStatus(shipmentBookingEntity);
		
		Map<String, String> params = ShipmentCalculationHelper.initShipBookParameters();
		ShipmentCalculationHelper.summarySectionCalculate(shipmentBookingEntity,params);
		// Totals are calculated before super.process, so the parent works on a document that
		// already holds them.
		super.process(actionContext);

		
	}
	/**
	 * If the status of shipmentBooking is null or empty, then update workflow status to draft.
	 * @param doc
	 */
	private void updateWorkFlowStatus(DynamicEntity doc){
		if (StringUtils.isBlank(doc.getString("status"))) {
			doc.putValue("status", "draft");
		}
	}

	
	/**
	 * Sends the confirmed document after the default post-processing.
	 * @param actionContext
	 * @throws ActionException
	 */
	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		super.postprocess(actionContext);
		// Sending runs only after the default post-processing returns; an exception thrown there
		// means nothing is sent.
		SendDocumentWorkerAction workerAction = new SendDocumentWorkerAction(actionContext.getDoc());
		workerAction.execute();
	}

}
