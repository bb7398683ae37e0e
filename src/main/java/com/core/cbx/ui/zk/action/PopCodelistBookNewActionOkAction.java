/*
 * Handles OK in the popup that starts a new codelist book. When no typeId is present, validate
 * stores false under "validateResult" and shows a mandatory-field error on typeId. When process
 * sees that false flag, it stops. Otherwise process rebinds and closes the popup, then builds a
 * fresh context for the "codelist" module carrying the target, the parent composer and the type.
 * Finally it runs the codelist book search-new-document UI action through the current main window.
 * The flag only stops process when validate has already written it into the same context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.popup.PopCodelistBookNewActionComposer;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.validation.entity.ValidationError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.zkoss.zul.Comboitem;

/**
 * UI Action for creating new Codelist Book from New button in Codelist dropdown form
 * 
 */
public class PopCodelistBookNewActionOkAction extends AbstractUIAction {
    @Override
    protected void validate(Map<String, Object> actContext) {
        super.validate(actContext);
        PopCodelistBookNewActionComposer composer = (PopCodelistBookNewActionComposer) actContext.get("$composer");
        String codelistType = (String) composer.getDatasource().get("typeId");
        // When type is not selection, show error msg.
        if (codelistType == null) {
            // Only the failing case writes the flag; when a type exists nothing is stored here.
            actContext.put("validateResult", false);
            List<ValidationError> errEntities = new ArrayList<ValidationError>();
            ValidationError vError = new ValidationError("02010044");
            vError.setEntityName("CodelistBook");
            Map<String, Object> parametersMap = new HashMap<String, Object>();
            parametersMap.put("actionId", "PopCodelistBookNewActionOkAction");
            parametersMap.put("LABEL_FIELD_ID", "typeId");
            vError.setParameters(parametersMap);
            vError.setErrorId("08010001");
            vError.setFieldId("typeId");
            vError.setFieldPath("entity.typeId");
            vError.setErrorMessage("Mandatory field is missing");
            errEntities.add(vError);
            showError(errEntities, actContext);
        }
    }

    @Override
    protected void process(Map<String, Object> actContext) throws ActionException {
        Object validateResult = actContext.get("validateResult");
        // A missing flag or true both fall through, so only an explicit false blocks the new
        // document.
        if (validateResult != null && BooleanUtils.isFalse((Boolean) validateResult)) {
            return;
        }

        PopCodelistBookNewActionComposer composer = (PopCodelistBookNewActionComposer) actContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        // The type is read from the popup data source before rebinding and closing; the combobox
        // value below can replace it.
        String codelistType = (String) composer.getDatasource().get("typeId");
        composer.dataBinding();
        popupWin.onClose();

        Map<String, Object> newActContext = new HashMap<String, Object>();
        newActContext.put("moduleId", "codelist");
        newActContext.put("$target", actContext.get("$target"));
        newActContext.put("entityName", "CodelistBook");
        newActContext.put("typeId", codelistType);
        // The follow-up action runs against the parent form's composer, since the popup itself is
        // closed just above.
        newActContext.put("$composer", composer.getParentComposer());
        // get the type and type value.
        CbxCombobox combox = (CbxCombobox) popupWin.getFellowIfAny("typeId");
        Comboitem item = combox.getSelectedItem();
        Object selectionValue = item.getValue();
        // When the selected item's value is an entity, its id replaces the typeId taken from the
        // data source and its name is added as type. Otherwise only the data source typeId is
        // passed on.
        if (selectionValue instanceof DynamicEntity) {
            DynamicEntity selectedItemEntity = (DynamicEntity) selectionValue;
            newActContext.put("typeId", selectedItemEntity.getString("id"));
            newActContext.put("type", selectedItemEntity.getString("name"));
        }

        // Dispatches by the simple class name of CodelistBookSearchNewDocAction, handing over the
        // context built above.
        MainWin.getCurrent().doUiAction(CodelistBookSearchNewDocAction.class.getSimpleName(), "", newActContext);
    }
}
