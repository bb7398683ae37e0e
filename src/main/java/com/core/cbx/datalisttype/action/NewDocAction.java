/*
 * Supplies the new-document action for data list types with the same item entity, collection,
 * copied fields and false enabled and mandatory defaults as the load action, plus the attribute
 * entity used for item fields.
 */
package com.core.cbx.datalisttype.action;

import com.core.cbx.action.CustFieldNewDocAction;

import java.util.HashMap;
import java.util.Map;

public class NewDocAction extends CustFieldNewDocAction  {

	@Override
	protected String getChildEntityName() {
		return "DataListTypeItem";
	}

	@Override
	protected String getCollectionFieldName() {
		return "dataListTypeItems";
	}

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
		map.put("enabled", Boolean.FALSE);
		map.put("mandatory", Boolean.FALSE);
		
		return map;		
	}

	@Override
	protected String getFieldAttrEntityName() {
		return "DataListTypeItemAttr";
	}
	
	
}
