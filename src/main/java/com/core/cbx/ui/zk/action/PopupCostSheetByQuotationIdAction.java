/*
 * Opens a cost sheet window for the document referenced by a grid row. execute loads that document
 * at the requested version and runs LoadCostSheet on it. It then opens a "cost" module window
 * showing the cost sheet, with the loaded document passed as the "parentDoc" parameter. When the
 * window closes, the main form's composer is composed again on the main panel.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadCostSheet;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.component.PopupOpenDocWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

/**
 * Popup the cost window
 */
public class PopupCostSheetByQuotationIdAction extends PopupOpenDocWin implements UIAction {

  public static final String CONSTANT_PARENT_DOC = "parentDoc";

  private static final long serialVersionUID = 1L;

  @Override
  public Object execute(Map<String, Object> actContext) {
    DynamicEntity rowEntity = (DynamicEntity) actContext.get("rowData");
    // The row field to read is named by the "fieldId" entry; its value is cast to String below.
    Object docId = rowEntity.get(actContext.get("fieldId"));

    DynamicEntity vqDoc = null;
    String targetId = (String) docId;
    String moduleId = (String) actContext.get("moduleId");
    Object docVer = actContext.get("docVersion");
    // A null version becomes 1, an Integer 3 stays 3 and the String "2" is parsed to 2; any other
    // type fails the String cast.
    Integer entityVersion =
        docVer == null ? 1 : docVer instanceof Integer ? ((Integer) docVer).intValue()
            : Integer.parseInt((String) actContext.get("docVersion"));
    try {
      vqDoc = loadDoc(moduleId, targetId, entityVersion);
      // When no document loads, no window is opened.
      if (vqDoc != null) {
        LoadCostSheet loadCostSheet = new LoadCostSheet(vqDoc);
        ActionDispatcher.execute(loadCostSheet);
        DynamicEntity costSheet = loadCostSheet.getCostSheet();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put(CONSTANT_PARENT_DOC, vqDoc);
        Map<String, Object> winActContext = new HashMap<String, Object>();
        winActContext.put("params", params);
        winActContext.put("moduleId", "cost");
        winActContext.put("doc", costSheet);
        // Passes an empty buttons map in the window context.
        winActContext.put("buttons", new HashMap<String, Object>());
        createWin(winActContext);

      }

    } catch (ActionException e) {
      // Errors go to the shared handler and are not rethrown; the action still returns null.
      UIExceptionHandler.getInstance().handle(e);
    }

    return null;
  }

  @Override
  public void onClose() {
    // After the window closes, doAfterCompose is run again on the main panel so the parent form is
    // rebuilt; any exception goes to the shared handler.
    super.onClose();
    BaseFormComposer composerParent =
        (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
    try {
      composerParent.doAfterCompose(MainWin.getCurrent().getMainPanel());
    } catch (Exception e) {
      UIExceptionHandler.getInstance().handle(e);
    }
  }

}
