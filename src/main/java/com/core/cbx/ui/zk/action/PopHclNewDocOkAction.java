/*
 * Supplies the Hcl-specific parts of the new-document popup: the dropdown id checked by the
 * validating base class, the target action HclNewDocAction, and the context that action receives.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class PopHclNewDocOkAction extends PopHclNewDocWithValidationAction {

	@Override
	protected Map<String, Object> buildActionContext(Object o, Map<String, Object> actContext) {
		DynamicEntity selectedItem = (DynamicEntity) o;
		Map<String, Object> newActContext = new HashMap<String, Object>();
		newActContext.put("hclTypeId", selectedItem.getString("id"));
		newActContext.put("hclType", selectedItem.getString("type"));
		return newActContext;
	}

	@Override
	protected String dropdownFieldName() {
		return "hclType";
	}

	@Override
	protected String getTargetUiActionName() {
		return HclNewDocAction.class.getSimpleName();
	}

}
