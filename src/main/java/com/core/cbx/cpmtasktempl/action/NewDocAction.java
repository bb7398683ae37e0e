/*
 * Configures the generic custom-field new-document action for task templates. It uses the same
 * child entity, collection, name mapping and false defaults as the load action, and adds a field
 * attribute entity.
 */
package com.core.cbx.cpmtasktempl.action;

import com.core.cbx.action.CustFieldNewDocAction;
import com.core.cbx.action.CustomFieldActionHelper;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class NewDocAction extends CustFieldNewDocAction {

    @Override
    protected String getChildEntityName() {
        return "CpmTaskTemplField";
    }

    @Override
    protected String getFieldAttrEntityName() {
        return "CpmTaskTemplFieldAttr";
    }

    @Override
    protected String getCollectionFieldName() {
        return "cpmTaskTemplFields";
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
    /**
     * Delegates to the shared helper with CpmTask as the target entity and this action passed
     * along. Protected access lets SearchNewDocAction in the same package call it on a new
     * instance.
     */
    protected void addCustFieldDefItems(DynamicEntity doc) {
        CustomFieldActionHelper.addNewCustFieldDefItems(doc, "CpmTask", this);
    }
}
