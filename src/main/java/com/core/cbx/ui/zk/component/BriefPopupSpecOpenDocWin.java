/*
 * Shows a spec document in a popup without buttons, reloading it by id and version through the
 * spec module. On close, it reloads the spec that was open in the popup and stores it in the main
 * form's `specId` field. It then refreshes that form's spec dropdown store and rebinds the form.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;

public class BriefPopupSpecOpenDocWin extends PopupOpenDocWin {
	private static final long serialVersionUID = 1L;
	/**
	 * Key passed to `reloadSpecificDropdownStore` when the popup closes.
	 */
	private static final String SPEC_DROPDOWN_STORE_ID = "spec";

	public BriefPopupSpecOpenDocWin(Map<String, Object> rowEntity) {
		Map<String, Object> actContext = new HashMap<String, Object>();

		actContext.put("entityName", "Spec");
		actContext.put("moduleId", "spec");
		actContext.put("id", "popupBriefOpenSpecDoc");

		DynamicEntity spec = (DynamicEntity) rowEntity.get("doc");
		if (spec != null) {
			try {
				// This calls the inherited `loadDoc`, which takes the module first; the overload
				// below takes the module last.
				DynamicEntity fullSpec = loadDoc("spec", spec.getId(), spec.getEntityVersion().intValue());
				actContext.put("doc", fullSpec);
			} catch (ActionException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}

			Map<String, Object> buttonMap = new HashMap<String, Object>(); //don't have any buttons
			actContext.put("buttons", buttonMap);

			createWin(actContext);
		}
	}

	public void onClose() {
		super.onClose();

		MainWin win = MainWin.getCurrent();
		// The popup's form is its first child, and its composer is kept under the "$c" attribute,
		// as is the main panel's composer.
		Component sepcForm = getFirstChild();

		BaseFormComposer composePopup = (BaseFormComposer) sepcForm.getAttribute("$c");
		DynamicEntity datasourcePopup = (DynamicEntity) composePopup.getDatasource();

		BaseFormComposer composerParent = (BaseFormComposer) win.getMainPanel().getAttribute("$c");
		DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();

		// Nothing is written back when the popup's spec has no id.
		if (datasourcePopup.getId() != null) {

			try {
				DynamicEntity spec = loadDoc(datasourcePopup.getId(), datasourcePopup.getEntityVersion().intValue(), "spec");

				datasource.putValue("specId", spec);

				composerParent.reloadSpecificDropdownStore(SPEC_DROPDOWN_STORE_ID);
			} catch (ActionException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}

			composerParent.dataBinding();
		}
	}

	/**
	 * Runs a `LoadDoc` action through `ActionDispatcher` and returns whatever the result map holds
	 * under `docEntity`.
	 */
	protected DynamicEntity loadDoc(String docId, int entityVersion, String moduleCode) throws ActionException {
		LoadDoc loadDoc = new LoadDoc(docId, entityVersion, moduleCode);
		ActionDispatcher.execute(loadDoc);

		Map<String, Object> resultMap = loadDoc.getResultMap();
		DynamicEntity doc = (DynamicEntity) resultMap.get("docEntity");
		return doc;
	}

}
