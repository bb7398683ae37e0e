/*
 * Completes the validated new-codelist-book popup flow. It names "typeId" as the dropdown to check
 * and maps the selected entity to a context holding its id as typeId and its name as type. The
 * flow targets CodelistBookNewDocAction.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * UI Action for creating new Codelist Book (Codelist) document.
 * 
 */
public class PopCodelistBookNewDocOkAction extends PopCodelistBookNewDocWithValidationAction {

    @Override
    protected Map<String, Object> buildActionContext(Object selectedObject, Map<String, Object> actContext) {
        // The cast relies on the selection being an entity; the parent validate reports an error
        // when it is not.
        DynamicEntity selectedItem = (DynamicEntity) selectedObject;
        Map<String, Object> newActContext = new HashMap<String, Object>();
        newActContext.put("typeId", selectedItem.getString("id"));
        newActContext.put("type", selectedItem.getString("name"));
        return newActContext;
    }

    @Override
    protected String dropdownFieldName() {
        return "typeId";
    }

    @Override
    protected String getTargetUiActionName() {
        // The target is named by simple class name, which is also what the parent puts into the
        // error's actionId parameter.
        return CodelistBookNewDocAction.class.getSimpleName();
    }

}
