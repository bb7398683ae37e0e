/*
 * Opens a popup for a Spec: the entity under "doc" is wrapped, with its id, in a fresh map that
 * the popup window is built from.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.ItemPopupSpecOpenDocWin;

import java.util.HashMap;
import java.util.Map;

/**
 * open Spec
 */
public class ItemOpenSpecAction implements UIAction {
	public Object execute(Map<String, Object> actContext) {
		Map<String, Object> rowEntity = new HashMap<String, Object>();
		DynamicEntity spec = (DynamicEntity)actContext.get("doc");
		
		rowEntity.put("doc", spec);
		rowEntity.put("id", spec.getId());
		
		new ItemPopupSpecOpenDocWin(rowEntity);
		// Returns null; building the popup is the only effect.
		return null;
	}
}
