/*
 * Opens a spec document popup for the current form. It takes the entity stored under "specId" in
 * the form's datasource and passes it, keyed "doc", in a new map to a BriefPopupSpecOpenDocWin.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.BriefPopupSpecOpenDocWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

public class PopupBreifOpenSpecDocAction implements UIAction{

	public Object execute(Map<String, Object> actContext) {
		Map<String, Object> rowEntity = new HashMap<>();

		BaseFormComposer composer = (BaseFormComposer)actContext.get("$composer");
		DynamicEntity datasource = (DynamicEntity)composer.getDatasource();
		// No null check is made, so a datasource without a spec passes null under "doc".
		DynamicEntity spec = (DynamicEntity)datasource.get("specId");
		rowEntity.put("doc", spec);
		new BriefPopupSpecOpenDocWin(rowEntity);

		return null;
	}

}
