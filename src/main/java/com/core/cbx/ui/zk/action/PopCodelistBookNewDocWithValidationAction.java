/*
 * Adds a dropdown check to the new-document popup OK action, where subclasses name the combobox
 * through dropdownFieldName. validate stores true or false under "vResultKey", depending on
 * whether that combobox has a selected item whose value is an entity. On failure it also builds a
 * mandatory-field error for typeId and shows it.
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
 * UI Action for creating new Codelist Book (Codelist) document.
 * 
 */
public abstract class PopCodelistBookNewDocWithValidationAction extends PopNewDocOkAction {
    /**
     * Constant for define where attach error message to ui.
     */
    static final String FIELD_PATH_TYPE_ID = "entity.typeId";

    /**
     * Checks that the popup dropdown has a valid selected item.
     */
    @Override
    protected void validate(Map<String, Object> actionContext) {
        // Parent validation runs first, and the flag written below is set on both branches, so it
        // reflects only the dropdown check.
        super.validate(actionContext);

        BasePopupComposer composer = (BasePopupComposer) actionContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        // The combobox is looked up among the popup's fellows by the subclass's field name, for
        // example "typeId" in PopCodelistBookNewDocOkAction.
        CbxCombobox combox = (CbxCombobox) popupWin.getFellowIfAny(dropdownFieldName());
        Comboitem item = combox.getSelectedItem();
        boolean hasError = false;
        // Having no selection and having a selection whose value is not an entity, such as a plain
        // string, both count as errors.
        if (item == null) {
            hasError = true;
        } else {
            Object itemValue = item.getValue();
            if (!(itemValue instanceof DynamicEntity)) {
                hasError = true;
            }
        }
        
        // raised errors in ui level, using error entities and show via show error method
        if (hasError) {
            actionContext.put("vResultKey", false);
            List<ValidationError> errEntities = new ArrayList<ValidationError>();
            ValidationError vError = new ValidationError("02010044");
            vError.setEntityName("CodelistBook");
            Map<String, Object> parametersMap = new HashMap<String, Object>();
            // The actionId parameter comes from the subclass's target action name, while the label
            // field stays fixed to typeId whatever dropdown was checked.
            parametersMap.put("actionId", getTargetUiActionName());
            parametersMap.put("LABEL_FIELD_ID", "typeId");
            vError.setParameters(parametersMap);
            vError.setErrorId("02010044");
            vError.setFieldId("typeId");
            vError.setFieldPath(FIELD_PATH_TYPE_ID);
            vError.setErrorMessage("Mandatory field is missing");
            errEntities.add(vError);
            showError(errEntities, actionContext);
        } else {
            actionContext.put("vResultKey", true);
        }
    }
}
