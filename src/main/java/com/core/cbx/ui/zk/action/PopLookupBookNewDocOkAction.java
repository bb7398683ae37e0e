/*
 * Fills in the hooks of the validated lookup-book popup: it reads the "type" combobox and runs
 * LookupBookNewDocAction with the chosen list type.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class PopLookupBookNewDocOkAction extends PopLookupBookNewDocWithValidationAction {

  @Override
  protected Map<String, Object> buildActionContext(Object item,
      Map<String, Object> actContext) {
    DynamicEntity selectedItem = (DynamicEntity) item;
    // Only the list type's id and name go into the new context, with no moduleId, entityName or
    // $target; the inherited process adds $composer after this returns.
    Map<String, Object> newActContext = new HashMap<String, Object>();
    newActContext.put("dataListTypeId", selectedItem.getString("id"));
    newActContext.put("type", selectedItem.getString("name"));
    return newActContext;
  }

  @Override
  protected String dropdownFieldName() {
    return "type";
  }

  @Override
  protected String getTargetUiActionName() {
    return LookupBookNewDocAction.class.getSimpleName();
  }

}
