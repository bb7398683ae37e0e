/*
 * Adds a dropdown check to the new-document popup: validate confirms the dropdown has an entry
 * whose value is a DynamicEntity and records the outcome under "vResultKey".
 * PopNewDocOkAction.process reads that key and returns without dispatching or closing when it is
 * false. On failure one mandatory-field error for the "type" field is built and passed to
 * showError.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.validation.entity.ValidationError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zul.Comboitem;

public abstract class PopLookupBookNewDocWithValidationAction extends PopNewDocOkAction {

  /**
   * Field path attached to the error, pointing at the list type id of the edited entity.
   */
  static final String FIELD_PATH_DATALISTTYPEID = "entity.dataListTypeId";

  @Override
  protected void validate(Map<String, Object> actionContext) {
    // The inherited checks run before the dropdown check.
    super.validate(actionContext);
    BasePopupComposer composer = (BasePopupComposer) actionContext.get("$composer");
    PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
    CbxCombobox combox = (CbxCombobox) popupWin.getFellowIfAny(dropdownFieldName());
    Comboitem item = combox.getSelectedItem();
    // No selection and a selection whose value is not a DynamicEntity are handled the same way.
    boolean hasError = false;
    if (item == null) {
      hasError = true;
    } else {

      Object o = item.getValue();
      if (!(o instanceof DynamicEntity)) {
        hasError = true;
      }
    }
    // False here makes the inherited process return early, so the popup stays open while the error
    // is shown.
    if (hasError) {
      actionContext.put("vResultKey", false);
      List<ValidationError> errEntities = new ArrayList<ValidationError>();
      ValidationError vError = new ValidationError("02010044");
      vError.setEntityName("LookupBook");
      // The error is tied to the "type" field of the LookupBook entity; its parameters name the
      // target action and the label field.
      Map<String, Object> parametersMap = new HashMap<String, Object>();
      parametersMap.put("actionId", getTargetUiActionName());
      parametersMap.put("LABEL_FIELD_ID", "type");
      vError.setParameters(parametersMap);
      vError.setErrorId("02010044");
      vError.setFieldId("type");
      vError.setFieldPath(FIELD_PATH_DATALISTTYPEID);
      vError.setErrorMessage("Mandatory field is missing");
      errEntities.add(vError);
      showError(errEntities, actionContext);
    } else {
      actionContext.put("vResultKey", true);

    }
  }

}
