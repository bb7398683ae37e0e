/*
 * Configures the generic custom-field load action for task templates. Child rows live in
 * cpmTaskTemplFields and apply to CpmTask. lineNo, fieldId and fieldType are copied under the same
 * names, and enabled and mandatory start as false.
 */
package com.core.cbx.cpmtasktempl.action;

import com.core.cbx.action.CustFieldLoadDocAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class LoadDocAction extends CustFieldLoadDocAction  {
    
    @Override
    protected String getChildEntityName() {
        return "CpmTaskTemplField";
    }
    
    @Override
    protected String getCollectionFieldName() {
        return "cpmTaskTemplFields";
    }
    
    /**
     * The doc argument is ignored, and every template applies to the same entity.
     */
    @Override
    protected String getApplyToEntityName(DynamicEntity doc) {
        return "CpmTask";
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
}
