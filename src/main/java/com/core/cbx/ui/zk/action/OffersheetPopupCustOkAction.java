/*
 * Copies the customer picked in a lookup popup onto the form document of the main panel, then
 * closes the popup. The parent composer comes from the main panel's $c attribute, not from the
 * action context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.PopupLookupWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Map;

public class OffersheetPopupCustOkAction implements UIAction {

	@Override
	/**
	 * popup conf窗口的ok处理：将selected结果赋值给parent窗口的datasource，关闭popup
	 */
	public Object execute(Map<String, Object> actContext) {
		PopupLookupWin popupWin = (PopupLookupWin) actContext.get("$target");
		BaseFormComposer composerParent = (BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
		DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
		BaseGrid searchGrid = popupWin.getSearchGrid();
		// Null rows are skipped. Each later record overwrites custId and custCurrency, so the last
		// non-null one wins; with no selection the fields stay unchanged.
		for (Object data : searchGrid.getSelectedRecords()) {
			if (data != null) {
				DynamicEntity cust = (DynamicEntity) data;
				datasource.putValue("custId", cust);
				datasource.putValue("custCurrency", cust.get("currency"));
			}
		}
		//刷新parent表单
		composerParent.dataBinding();
		popupWin.onClose();
		return null;
	}

}
