/*
 * Search-side new-document action for CpmTempl; after the default values are set, it copies
 * cpmTemplType from the action context onto the new document.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class CpmTemplSearchNewDocAction extends SearchNewDocAction<NewDoc> {
	
	@Override
	protected void setDefaultValue(DynamicEntity newDoc, Map<String, Object> actContext) {
		super.setDefaultValue(newDoc, actContext);
		newDoc.putValue("cpmTemplType", actContext.get("cpmTemplType"));
	}
}
