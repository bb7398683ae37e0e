/*
 * Creates a new lookup book document for the entity of the form being edited, skipping the check
 * for unsaved changes.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.LookupBookNewDoc;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

public class LookupBookNewDocAction extends NewDocAction<NewDoc> {

	@Override
	protected void setDefaultValue(DynamicEntity newDoc, Map<String, Object> actContext) {	
		super.setDefaultValue(newDoc, actContext);
		// These two context values are set after the base defaults, so they replace whatever the
		// base put in the same fields.
		newDoc.putValue("dataListTypeId",actContext.get("dataListTypeId"));
		newDoc.putValue("type",actContext.get("type"));
	}
    @Override
    protected boolean needCheckDocModify() {
    	return false;
    }
    
    @Override
    protected NewDoc buildContext(Map<String,Object> actContext){
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		// The entity name comes from the open composer's datasource, so the new document has the
		// same entity as the current one.
		String entityName = ((DynamicEntity)composer.getDatasource()).getEntityName();
		String lookupBookTypeId = (String)actContext.get("dataListTypeId");
		return new LookupBookNewDoc(entityName,lookupBookTypeId);
	}
}
