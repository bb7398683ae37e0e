/*
 * Appends one row to the osItem grid for each non-null record selected in the lookup popup and
 * sets that row's itemId to the record.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.cul.PopupLookupWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import java.util.Map;

public class OffersheetPopupItemOkAction implements UIAction {

	@Override
	/**
	 * popup OK处理, 显示在grid中
	 */
	public Object execute(Map<String, Object> actContext) {
		PopupLookupWin popupWin = (PopupLookupWin) actContext.get("$target");
		BaseGrid searchGrid = popupWin.getSearchGrid();
		CbxFormGrid itemGrid = (CbxFormGrid) MainWin.getCurrent().getFellowIfAny("osItem");
		// When no osItem grid is found, nothing is added and the popup is not closed.
		if (itemGrid != null) {
			for (Object data : searchGrid.getSelectedRecords()) {
				if (data != null) {
					DynamicEntity item = (DynamicEntity) data;
					DynamicEntity osItem = itemGrid.addItem();
					osItem.putValue("itemId", item);
				}
			}
			popupWin.onClose();
		}
		return null;
	}

}
