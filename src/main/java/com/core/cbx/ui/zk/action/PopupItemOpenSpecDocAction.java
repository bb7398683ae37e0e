/*
 * Opens the item's spec document in a popup. The form composer's datasource supplies specId, which
 * is passed to the window under the key doc in a fresh map.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.ItemHeaderPopupSpecOpenDocWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

public class PopupItemOpenSpecDocAction implements UIAction
{


	@Override
	public Object execute(Map<String, Object> actContext)
	{
		Map<String , Object> rowEntity = new HashMap<String, Object>();
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		DynamicEntity spec=(DynamicEntity) datasource.get("specId");
		rowEntity.put("doc", spec);
		new ItemHeaderPopupSpecOpenDocWin(rowEntity);
		return null;
	}

}
