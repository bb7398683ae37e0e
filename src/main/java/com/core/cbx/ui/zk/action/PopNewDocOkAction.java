/*
 * Base for popup OK buttons that start a new document. process reads the entry chosen in a
 * combobox named by the subclass and, if its value is a DynamicEntity, runs the subclass's target
 * UI action with a context the subclass builds. The parent composer replaces the popup as
 * $composer in that context. The popup closes after this unless a false validation result or an
 * empty target name ends process first.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Comboitem;

public abstract class PopNewDocOkAction extends AbstractUIAction {

  /**
   * Context key under which a validation step stores a Boolean; only an explicit false stops
   * process.
   */
  public static final String V_RESULT_KEY = "vResultKey";

  public static final String ACTION_ID = "actionId";

  public void process(Map<String, Object> actContext) {
    Object validateResult = actContext.get(V_RESULT_KEY);
    // A missing key counts as passed; a false value returns before closing, leaving the popup
    // open.
    if (validateResult != null && BooleanUtils.isFalse((Boolean) validateResult)) {
      return;
    }
    String uiAction = getTargetUiActionName();
    if (StringUtils.isEmpty(uiAction))
      return;
    BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
    PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
    CbxCombobox combox = (CbxCombobox) popupWin.getFellowIfAny(dropdownFieldName());
    Comboitem item = combox.getSelectedItem();
    Object o = item.getValue();
    if (o instanceof DynamicEntity) {
      Map<String, Object> newActContext = buildActionContext(o,
          actContext);
      // Set after buildActionContext, so any $composer a subclass put in is replaced; the new
      // action then works on the form behind the popup.
      newActContext.put("$composer", composer.getParentComposer());
      MainWin.getCurrent().doUiAction(uiAction, "", newActContext);
    }
    // Reached also when the value is not an entity, so the popup is dismissed without opening
    // anything.
    popupWin.onClose();
  }

  protected abstract String getTargetUiActionName();

  protected abstract String dropdownFieldName();

  protected abstract Map<String, Object> buildActionContext(Object selectedItem,
      Map<String, Object> actContext);

}
