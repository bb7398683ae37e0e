/*
 * Adds one RFQ item line per selected brief in a lookup popup. The target grid is the "rfqItem"
 * grid on the current main window. Each new line gets the brief and the brief's "itemId" and
 * "specId". The popup closes only when that grid exists.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.cul.PopupLookupWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import java.util.Map;

public class PopupBriefHandlerAction implements UIAction {

	public Object execute(Map<String, Object> actContext) {
		PopupLookupWin popupWin = (PopupLookupWin) actContext.get("$target");
		BaseGrid searchGrid = (BaseGrid) popupWin.getSearchGrid();
		CbxFormGrid rfqItemGrid = (CbxFormGrid)MainWin.getCurrent().getFellowIfAny("rfqItem");
		// Without an "rfqItem" grid nothing is added and the popup stays open.
		if(rfqItemGrid != null){
			for(Object data:searchGrid.getSelectedRecords()){
				// Null selected records are skipped. Each remaining record is treated as a
				// DynamicEntity brief.
				if(data != null){
					DynamicEntity brief = (DynamicEntity) data;
					// addItem returns the new row's entity, which is then filled through putValue.
					DynamicEntity rfqItem = rfqItemGrid.addItem();
					rfqItem.putValue("briefId", brief);
					rfqItem.putValue("itemId", brief.get("itemId"));
					rfqItem.putValue("specId", brief.get("specId"));
				}
			}
			popupWin.onClose();
		}
		return null;
	}

}
