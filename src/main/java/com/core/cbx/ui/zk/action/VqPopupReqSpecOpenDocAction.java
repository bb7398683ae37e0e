/*
 * Opens a popup for the requested spec linked to the current form. The requestedSpecId entity is
 * read from the composer's datasource and passed to VqPopupReqSpecOpenDocWin under the key "doc".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.VqPopupReqSpecOpenDocWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

public class VqPopupReqSpecOpenDocAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		Map<String, Object> entity = new HashMap<String, Object>();
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        
        // The value is put into the map as read, with no null check here.
        DynamicEntity doc =(DynamicEntity) datasource.get("requestedSpecId");
        
        entity.put("doc", doc);
		
		// The window is created only for its effect; no reference is kept, and execute returns
		// null.
		new VqPopupReqSpecOpenDocWin(entity);
		return null;
	}

}
