/*
 * Creates a new codelist book document. The new document is seeded with the type chosen in the
 * action context, and the CodelistBookNewDoc context is built from the form's module and the type
 * id.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.CodelistBookNewDoc;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

/**
 * Action for new codelist book doc
 */
public class CodelistBookNewDocAction extends NewDocAction<NewDoc> {
    @Override
    protected void setDefaultValue(DynamicEntity newDoc, Map<String, Object> actContext) {
        super.setDefaultValue(newDoc, actContext);
        // After the inherited defaults, copies "typeId" and "type" from the action context; a
        // missing key gives null.
        newDoc.putValue("typeId", actContext.get("typeId"));
        newDoc.putValue("type", actContext.get("type"));

    }

	@Override
	protected boolean needCheckDocModify() {
		// Skips the unsaved-changes check before the new document is created.
		return false;
	}

	@Override
	protected NewDoc buildContext(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		// The module id is the entity name of the form's current datasource, so the composer must
		// hold a DynamicEntity.
		String moduleId = ((DynamicEntity) composer.getDatasource()).getEntityName();
		String codelistBookTypeId = (String)actContext.get("typeId");
		return new CodelistBookNewDoc(moduleId,codelistBookTypeId);
	}
    
}
