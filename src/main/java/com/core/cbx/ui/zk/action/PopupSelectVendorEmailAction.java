/*
 * Opens the vendor contact popup for an RFQ vendor by placing that vendor's id in the action
 * context as "vendorId" and delegating to the generic popup opener with window id
 * "popupRfqVendorAddContact".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class PopupSelectVendorEmailAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		DynamicEntity rfqVendor = (DynamicEntity)actContext.get("doc");
		// The "vendorId" field holds the vendor entity, so its id is extracted here.
		DynamicEntity vendorEntity = (DynamicEntity) rfqVendor.get("vendorId");
		actContext.put("vendorId", vendorEntity.getId());
		OpenPopupWinAction popupWin = new OpenPopupWinAction();
		actContext.put("winId", "popupRfqVendorAddContact");
		popupWin.execute(actContext);
		return null;
	}

}
