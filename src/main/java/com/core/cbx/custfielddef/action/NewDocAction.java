package com.core.cbx.custfielddef.action;

import com.core.cbx.action.CustFieldNewDocAction;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is extends from CustFieldNewDocAction
 * It returns a new CustFieldDef document translated from custom field definition of an entity.
 */
public class NewDocAction extends CustFieldNewDocAction {

	@Override
	protected String getChildEntityName() {
		return "CustFieldDefItem";
	}

	@Override
	protected String getCollectionFieldName() {
		return "custFieldDefItem";
	}

	/**
	 * Keep this mapping, the item entity and the collection name in step with LoadDocAction, which
	 * uses the same values.
	 */
	@Override
	protected Map<String, String> getFieldsNameMapper() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("lineNo", "lineNo");
		map.put("fieldId", "fieldId");
		map.put("fieldType", "fieldType");
		return map;
	}

	@Override
	protected Map<String, Object> setDefaultFieldsValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		// Same defaults as LoadDocAction; the literals are autoboxed to Boolean.
		map.put("enabled", false);
		map.put("mandatory", false);
		return map;
	}

	/**
	 * Entity name used for the field attribute records.
	 */
	@Override
	protected String getFieldAttrEntityName() {
		return "CustFieldDefAttr";
	}

}
