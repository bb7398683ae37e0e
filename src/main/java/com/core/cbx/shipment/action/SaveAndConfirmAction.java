/*
 * Before the base save-and-confirm preprocessing, this defaults a blank status to draft. It also
 * recomputes the document's totalItems field from its shipItem collection.
 */
package com.core.cbx.shipment.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

	@Override
	protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
		// Both steps run before super.preprocess, so the base step sees the defaulted status and
		// the new total.
		updateWorkFlowStatus(actionContext.getDoc());
		DynamicEntity shipEntity = actionContext.getDoc();
		Collection<DynamicEntity> shipItemList = shipEntity.getEntityCollection("shipItem");
		OrderCalculationHelper.calculationAndSetTotalField(shipEntity, "totalItems", shipItemList);
		super.preprocess(actionContext);
	}

	private void updateWorkFlowStatus(DynamicEntity doc) {
		// Blank covers null, empty and whitespace-only values, and any other status is kept as it
		// is.
		if (StringUtils.isBlank(doc.getString("status"))) {
			doc.putValue("status", "draft");
		}
	}

}
