/*
 * Supplies the settings that the inherited custom-field load needs: the item entity and collection
 * names, the item fields to map, the defaults for item flags, and the entity the items apply to.
 * That entity is resolved as the main entity of the document's module.
 */
package com.core.cbx.custfielddef.action;

import com.core.cbx.action.CustFieldLoadDocAction;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is extends from CustFieldLoadDocAction
 * Loads a CustFieldDef document whose items apply to the main entity of the selected module.
 */
public class LoadDocAction extends CustFieldLoadDocAction {

	@Override
	protected String getChildEntityName() {
		return "CustFieldDefItem";
	}

	@Override
	protected String getCollectionFieldName() {
		return "custFieldDefItem";
	}

	@Override
	protected Map<String, String> getFieldsNameMapper() {
		// Each entry pairs a name with the same name, so lineNo, fieldId and fieldType carry over
		// unchanged.
		Map<String, String> map = new HashMap<String, String>();
		map.put("lineNo", "lineNo");
		map.put("fieldId", "fieldId");
		map.put("fieldType", "fieldType");
		return map;
	}

	@Override
	protected Map<String, Object> setDefaultFieldsValue() {
		// Items start with enabled and mandatory both false.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("enabled", Boolean.FALSE);
		map.put("mandatory", Boolean.FALSE);
		return map;
	}

	@Override
	protected String getApplyToEntityName(DynamicEntity doc) {
		// Stays null when the lookup throws. The DataException goes to the shared handler instead
		// of propagating, so callers can receive a null name.
		String entityName = null;
		try {
			entityName = EntityDefManager.getMainEntityNameInModule(doc.getString("module"));

		} catch (DataException e) {
			ActionExceptionHandler.getInstance().handle(e, null);
		}
		return entityName;
	}

}
