/*
 * Supplies the hooks a popup OK action uses to start a new Hcl document: which combobox to read,
 * which UI action to run, and the context built from the chosen entry.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class PopHclSearchNewDocOkAction extends PopHclNewDocWithValidationAction {

  @Override
  protected Map<String, Object> buildActionContext(Object item,
      Map<String, Object> actContext) {
    // The entity's "id" and "type" become hclTypeId and hclType, $target is copied from the
    // incoming context, and module and entity names are fixed to "hcl" and "Hcl".
    DynamicEntity selectedItem = (DynamicEntity) item;
    Map<String, Object> newActContext = new HashMap<String, Object>();
    newActContext.put("moduleId", "hcl");
    newActContext.put("$target", actContext.get("$target"));
    newActContext.put("entityName", "Hcl");
    newActContext.put("hclTypeId", selectedItem.getString("id"));
    newActContext.put("hclType", selectedItem.getString("type"));
    return newActContext;
  }

  @Override
  protected String dropdownFieldName() {
    return "hclType";
  }

  @Override
  protected String getTargetUiActionName() {
    return HclSearchNewDocAction.class.getSimpleName();
  }
}
