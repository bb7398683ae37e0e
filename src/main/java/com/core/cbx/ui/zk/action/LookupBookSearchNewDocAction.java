/*
 * Creates a lookup book document from a search view, taking the entity name from the action
 * context rather than from a form datasource.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.LookupBookNewDoc;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class LookupBookSearchNewDocAction extends
		SearchNewDocAction<NewDoc> {

	@Override
	protected void setDefaultValue(DynamicEntity newDoc,
			Map<String, Object> actContext) {
		super.setDefaultValue(newDoc, actContext);
		// These context values are written after the base defaults and override them.
		newDoc.putValue("dataListTypeId", actContext.get("dataListTypeId"));
		newDoc.putValue("type", actContext.get("type"));
	}

	
	@Override
	protected NewDoc buildContext(Map<String, Object> actContext) {
		String entityName = (String) actContext.get("entityName");
		String lookupBookTypeId = (String) actContext.get("dataListTypeId");
		return new LookupBookNewDoc(entityName, lookupBookTypeId);
	}
	
}
