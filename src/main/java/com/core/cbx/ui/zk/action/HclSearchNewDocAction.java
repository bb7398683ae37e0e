package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.HclNewDoc;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class HclSearchNewDocAction extends SearchNewDocAction<NewDoc> {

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
	 * Unlike HclNewDocAction, the entity name here comes from the context rather than from an open
	 * form.
	 */
	@Override
	protected NewDoc buildContext(Map<String, Object> actContext) {
		String entityName = (String) actContext.get("entityName");
		String hclTypeId = (String) actContext.get("hclTypeId");
		return new HclNewDoc(entityName, hclTypeId);
	}
}
