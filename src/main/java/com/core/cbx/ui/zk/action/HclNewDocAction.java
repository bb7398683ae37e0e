package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.HclNewDoc;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

public class HclNewDocAction extends NewDocAction<NewDoc> {

	/**
	 * hclType is copied from the context as it is, so an absent key stores null; hclTypeId is the
	 * type that the new document's action read for it.
	 */
	@Override
	protected void setDefaultValue(DynamicEntity newDoc,
			Map<String, Object> actContext) {
		super.setDefaultValue(newDoc, actContext);
		newDoc.putValue("hclType", actContext.get("hclType"));
	}

	/**
	 * Skips the unsaved-changes check before opening the new document.
	 */
	@Override
	protected boolean needCheckDocModify() {
		return false;
	}

	/**
	 * The new document takes the entity name of the form currently open, not a context value.
	 */
	@Override
	protected NewDoc buildContext(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		String entityName = ((DynamicEntity) composer.getDatasource()).getEntityName();
		String hclTypeId = (String) actContext.get("hclTypeId");
		return new HclNewDoc(entityName, hclTypeId);
	}

}
