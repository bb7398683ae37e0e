/*
 * Extends the new-document action for CpmTempl. After the default values are set, it copies
 * cpmTemplType from the action context onto the new document, and it turns off the
 * modified-document check.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

/**
 * From New to CpmTempl Document Action.
 *
 */
public class CpmTemplNewDocAction extends NewDocAction<NewDoc> {

	@Override
	protected void setDefaultValue(DynamicEntity newDoc, Map<String, Object> actContext) {
		super.setDefaultValue(newDoc, actContext);
		newDoc.putValue("cpmTemplType", actContext.get("cpmTemplType"));
		
	}
	
	@Override
	protected boolean needCheckDocModify() {
		return false;
	}
	
}
