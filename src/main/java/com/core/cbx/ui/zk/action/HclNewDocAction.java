package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.HclNewDoc;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

public class HclNewDocAction extends NewDocAction<NewDoc> {

	/**
	 * hclTypeId and hclType are copied from the context as they are, so absent keys store null.
	 */
	@Override
	protected void setDefaultValue(DynamicEntity newDoc,
			Map<String, Object> actContext) {
		super.setDefaultValue(newDoc, actContext);
		newDoc.putValue("hclTypeId", actContext.get("hclTypeId"));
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
