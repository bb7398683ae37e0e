/*
 * Handles OK in the customer lookup popup. It adds one VendorCust row per selected customer to the
 * custs collection of the vendor open in the main form. It then rebinds the main form and closes
 * the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class LookupCustsOkAction implements UIAction{
	@Override
	public Object execute(Map<String, Object> actContext) {
		GenericComposer popupComposer =(GenericComposer) actContext.get("$composer");
    	PopupCustomWin plw =(PopupCustomWin)popupComposer.getView();
		MainWin mainWin = (MainWin)plw.getParent();
		BaseFormComposer composerParent =(BaseFormComposer)(MainWin.getCurrent().getMainPanel().getAttribute("$c"));
		DynamicEntity datasource=(DynamicEntity)composerParent.getDatasource();
		BaseGrid searchGrid = (BaseGrid)plw.getFellowIfAny("lookupCustsGrid");
		// If the popup has no lookupCustsGrid, nothing is added and the popup stays open.
		if(searchGrid!=null)
		{
			ArrayList<DynamicEntityImp> popupResultList = new ArrayList<DynamicEntityImp>();
			for (Object data : searchGrid.getSelectedRecords()) {
				if (data != null) {
					DynamicEntityImp popupItem = (DynamicEntityImp) data;
					popupResultList.add(popupItem);
				}
			}
			datasource = updateDoc(datasource, popupResultList);
			composerParent.dataBinding();
			plw.onClose();
		}
		return null;
	}

	private DynamicEntity updateDoc(DynamicEntity datasource,ArrayList<DynamicEntityImp> popupResultList) {
		for (DynamicEntityImp popupItem : popupResultList) {
			// Each row is created with the vendor document's entity version. Existing rows in
			// custs are not compared, so every selected record adds a row.
			DynamicEntity vendorCust=new DynamicEntityImp("VendorCust", datasource.getEntityVersion());
			addVendorCust(popupItem,datasource,vendorCust);
		}
		return datasource;
	}

	private void addVendorCust(DynamicEntityImp popupItem,DynamicEntity vendor,DynamicEntity vendorCust) {
		Collection<DynamicEntity> vendorCustList=BusinessUtil.getList(vendor, "custs");
		vendorCust.put("vendorId", vendor.get("id"));
		// custId holds the selected entity itself rather than its id string.
		vendorCust.put("custId", popupItem);
		vendorCust.setNewEnity();
		vendorCustList.add(vendorCust);
	}
}
