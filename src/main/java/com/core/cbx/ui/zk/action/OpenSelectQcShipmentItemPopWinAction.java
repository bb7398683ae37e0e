/*
 * Opens the QC shipment item selection popup only when the current form's document has a
 * shipmentCheckList entity. Otherwise it shows a warning popup and returns null.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

public class OpenSelectQcShipmentItemPopWinAction extends OpenPopupWinAction {
	@Override
	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext
				.get("$composer");
		DynamicEntity doc = (DynamicEntity) composer.getDatasource();
		Object shipmentChecklist = doc.getEntity("shipmentCheckList");

		if (shipmentChecklist == null) {
			BusinessUtil.showMessagePopup("lbl.popup.title.warning",
					"lbl.popup.message.empty.qc.shipmentChecklist");
			return null;
		}else {
			return super.execute(actContext);
		}
		
		
	}
}
