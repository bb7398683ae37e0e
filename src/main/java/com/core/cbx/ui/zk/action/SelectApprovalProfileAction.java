/*
 * Gives the selected "rowData" entity to the composer stored under "$c" on the main window's
 * "popupApproval" fellow, which refreshes its banding with it; nothing is returned.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.popup.PopupApprovalComposer;
import com.core.cbx.ui.zk.component.MainWin;

import java.util.Map;

import org.zkoss.zul.Window;

public class SelectApprovalProfileAction implements UIAction{
	@Override
	public Object execute(Map<String, Object> actContext) {
		DynamicEntity rowData = (DynamicEntity) actContext.get("rowData");
		MainWin mainWin = MainWin.getCurrent();
		Window approvalWin = (Window) mainWin.getFellowIfAny("popupApproval");
		PopupApprovalComposer approvalCom = (PopupApprovalComposer) approvalWin.getAttribute("$c");
		approvalCom.refreshBanding(rowData);
		return null;
	}

}
