package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.QcItemOpenVpoWin;

import java.util.Map;

/**
 * Opens the VPO window for the selected QC item row.
 */

public class QcItemOpenVpoAction implements UIAction{
	
	public Object execute(Map<String, Object> actContext) {
		DynamicEntity rowEntity = (DynamicEntity) actContext.get("doc");
		// Creating the window is the whole effect; no reference to it is kept.
		new QcItemOpenVpoWin(rowEntity);
		return null;
	}

}
