/*
 * Adds a dropdown check to the new-document popup's validation. After the inherited validate, it
 * finds the combobox named by dropdownFieldName in the popup. It records the result as a boolean
 * under "vResultKey" in the action context and shows a mandatory-field error when the check fails.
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

/**
 * Checks that a type entry is selected in the dropdown before the new document action runs.
 */

public abstract class PopHclNewDocWithValidationAction extends PopNewDocOkAction {

	@Override
	protected void validate(Map<String, Object> actionContext) {
		super.validate(actionContext);
		
		BasePopupComposer composer = (BasePopupComposer) actionContext.get("$composer");
		
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		
		// The popup must hold a combobox with this id, because its selected item is read without a
		// null check.
		CbxCombobox combox = (CbxCombobox) popupWin.getFellowIfAny(this.dropdownFieldName());

		Comboitem item = combox.getSelectedItem();
		
		boolean validationRelust = false;
		
		// The check fails when no item is selected, or when the selected item's value is not a
		// DynamicEntity.
		if (item == null) {
			validationRelust = true;
		} else {
			Object o = item.getValue();
			if (!(o instanceof DynamicEntity)) {
				validationRelust = true;
			}
		}
		
		// The single error uses code 02010044 on entity Hcl, with field hclType and path
		// entity.hclTypeId. It carries the target action's name as its actionId parameter, and the
		// one-item list is passed to showError.
		if (validationRelust) {
			
			// Build action(validation) context
			actionContext.put("vResultKey", false);
			
			//Build ErrorEntity
			List<ValidationError> errEntities = new ArrayList<ValidationError>();
			ValidationError vError = new ValidationError("02010044");
			vError.setEntityName("Hcl");

			//MessageFormat the parameters
			Map<String, Object> parametersMap = new HashMap<String, Object>();
			parametersMap.put("actionId", this.getTargetUiActionName());

			//LABEL_FIELD_ID: label field
			parametersMap.put("LABEL_FIELD_ID", "hclType");
			vError.setParameters(parametersMap);
			vError.setErrorId("02010044");// errorId
			vError.setFieldId("hclType");
			vError.setFieldPath("entity.hclTypeId");
			vError.setErrorMessage("Mandatory field is missing");
			errEntities.add(vError);

			//Show the validation errors
			showError(errEntities, actionContext);
		} else {
			actionContext.put("vResultKey", true);
		}
	}
	
}
