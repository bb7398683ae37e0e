/*
 * Creates a new personalized view document and copies base view details from the action context
 * into it.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

/**
 * UI Action for creating new document
 */
public class PersonalizeViewSearchNewDocAction extends SearchNewDocAction<NewDoc> {

    @Override
    protected void setDefaultValue(DynamicEntity newDoc, Map<String, Object> actContext) {
        // The inherited defaults are applied first, so the base view fields below are written
        // after them.
        super.setDefaultValue(newDoc, actContext);

        // Base view related data
        newDoc.putValue("baseView", actContext.get("viewId"));
        // Each value is taken from the context as is, so a key missing from the context puts null
        // into the field.
        newDoc.putValue("baseViewName", actContext.get("name"));
        newDoc.putValue("baseViewModuleId", actContext.get("baseViewModuleId"));
        newDoc.putValue("baseViewTitle", actContext.get("title"));
        newDoc.putValue("baseViewDescription", actContext.get("description"));
    }

}
