/*
 * Loads a data list type document through the custom-field load action, supplying the child item
 * entity, its collection field, the fields copied onto each item, item defaults with enabled and
 * mandatory both false, and the target entity picked by applyToEntity.
 */
package com.core.cbx.datalisttype.action;

import com.core.cbx.action.CustFieldLoadDocAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.math.NumberUtils;

public class LoadDocAction extends CustFieldLoadDocAction {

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
	protected String getApplyToEntityName(DynamicEntity doc) {
		String [] entityNames = new String[] {"AprvTempl", "Codelist", "Hcl", "Lookup"};
		// A missing or non-numeric applyToEntity gives -1, so no entity name is returned; "2"
		// gives Hcl.
		int applyTo = NumberUtils.toInt(doc.getString("applyToEntity"), -1);
		String entityName = null;
		if (applyTo >= 0) {
				entityName = entityNames[applyTo];
		}
		return entityName;
	}
}
