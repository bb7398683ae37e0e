/*
 * Declares the hooks a custom-field subclass of the new-document action over NewDoc contexts must
 * supply, with no logic of its own.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.NewDoc;

import java.util.Map;

public abstract class CustFieldNewDocAction extends NewDocAction<NewDoc> {

	protected abstract String getCollectionFieldName();

	protected abstract Map<String,Object> setDefaultFieldsValue();

	protected abstract String getChildEntityName();

	protected abstract String getFieldAttrEntityName();

	protected abstract Map<String,String> getFieldsNameMapper();
}
