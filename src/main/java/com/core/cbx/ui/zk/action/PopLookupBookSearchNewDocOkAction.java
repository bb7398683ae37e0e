/*
 * Starts a new lookup book from search: it reads the "type" dropdown, runs
 * LookupBookSearchNewDocAction, and builds a context naming module "lookup" and entity
 * "LookupBook" for the chosen list type.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class PopLookupBookSearchNewDocOkAction extends PopLookupBookNewDocWithValidationAction {

  @Override
  protected Map<String, Object> buildActionContext(Object item,
      Map<String, Object> actContext) {
    // $target comes from the incoming context; the picked entity's id and name become
    // dataListTypeId and type.
    DynamicEntity selectedItem = (DynamicEntity) item;
    Map<String, Object> newActContext = new HashMap<String, Object>();
    newActContext.put("moduleId", "lookup");
    newActContext.put("$target", actContext.get("$target"));
    newActContext.put("entityName", "LookupBook");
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
    return LookupBookSearchNewDocAction.class.getSimpleName();
  }

}
