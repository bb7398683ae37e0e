/*
 * Handles OK on the popup that picks a CPM template type before a CpmTempl document is created.
 * validate sets validateResult to false and shows a mandatory-field error when cpmTemplType is
 * empty. process returns early on that false flag, or when the subclass names no target UI action.
 * Otherwise process builds a fresh action context for module cpmtempl that carries the target, the
 * parent composer and the type as a Long. It then runs the target action on the main window and
 * closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.popup.PopCpmTemplNewActionComposer;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.validation.entity.ValidationError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public abstract class CpmTemplPopOkAction extends AbstractUIAction {
	
	public static final String V_RESULT_KEY = "validateResult";
	
	public static final String ACTION_ID = "actionId";
	
	public void process(Map<String, Object> actContext) {
		Object validateResult = actContext.get(V_RESULT_KEY);
		// A missing flag counts as passed; only an explicit false stops processing.
		if (validateResult != null && BooleanUtils.isFalse((Boolean) validateResult)) {
			return;
		}
		
		String uiAction = getTargetUiActionName();
		if (StringUtils.isEmpty(uiAction)) {
			return;
		}
		
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		
		String cpmTemplType = (String) composer.getDatasource().get("cpmTemplType");
		Map<String, Object> newActContext = new HashMap<String, Object>();
		newActContext.put("moduleId", "cpmtempl");
		newActContext.put("entityName", "CpmTempl");
		newActContext.put("$target", actContext.get("$target"));
		newActContext.put("$composer", composer.getParentComposer());
		// The type is stored only when it is non-empty, parsed as a Long; for example "12" gives
		// 12L, and non-numeric text throws NumberFormatException.
		if (StringUtils.isNotEmpty(cpmTemplType)) {
			newActContext.put("cpmTemplType", Long.parseLong(cpmTemplType));
		}
		
		MainWin.getCurrent().doUiAction(uiAction, "", newActContext);
		popupWin.onClose();
	}
	
	protected abstract String getTargetUiActionName();
	
	@Override
	protected void validate(Map<String, Object> actContext) {
		super.validate(actContext);
		// The cast requires the composer to be a PopCpmTemplNewActionComposer.
		PopCpmTemplNewActionComposer composer = (PopCpmTemplNewActionComposer) actContext.get("$composer");
		String cpmTemplType = (String) composer.getDatasource().get("cpmTemplType");
		if (StringUtils.isEmpty(cpmTemplType)) {
			actContext.put(V_RESULT_KEY, false);
			
			List<ValidationError> errEntities = new ArrayList<ValidationError>();
			ValidationError vError = new ValidationError("02010044");
			vError.setEntityName("CpmTempl");
			Map<String, Object> parametersMap = new HashMap<>();
			// The error parameters name PopCpmTemplNewActionOkAction as the action id and
			// cpmTemplType as the label field.
			parametersMap.put(ACTION_ID, PopCpmTemplNewActionOkAction.class.getSimpleName());
			parametersMap.put("LABEL_FIELD_ID", "cpmTemplType");
			vError.setParameters(parametersMap);
			vError.setErrorId("08010001");
			vError.setFieldId("cpmTemplType");
			vError.setFieldPath("entity.cpmTemplType");
			vError.setErrorMessage("Mandatory field is missing");
			errEntities.add(vError);
			
			showError(errEntities, actContext);
		}
	}
	
	protected boolean needCheckDocModify() {
		return false;
	}
}
