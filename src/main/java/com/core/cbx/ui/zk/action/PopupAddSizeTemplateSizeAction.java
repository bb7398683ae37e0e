/*
 * Applies the rows selected in the size-template popup grid to the popup's datasource entity
 * through data inheritance, then rebinds the parent form and closes the popup. Unlike the item
 * popups, it makes no selection or hierarchy check first. An ActionException is rethrown as a
 * UIException with code "000004".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopupAddSizeTemplateSizeAction extends AbstractPopupDataInheritanceAction {

	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		// save ui binder firstly
		composer.getBinder().saveAll();
		DynamicEntity sizeTemplate = (DynamicEntity)composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin)composer.getView();
		
		try {
			//inherence business logic
			inheritanceToDestination(actContext, sizeTemplate);
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}

		// The parent is rebound before the popup closes so the form shows the inherited sizes. The
		// popup stays open if inheritance throws.
		BaseFormComposer composerParent = (BaseFormComposer)composer.getParentComposer();
        composerParent.dataBinding();
		popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId() {
		return "specSizeSelectSizeTemplate";
	}

	@Override
	String getGridId() {
		return "popupSizeTemplateViewGridGrid";
	}

	/**
	 * This popup supplies no view grid id.
	 */
	@Override
	protected String getViewGridId() {
		return null;
	}

}
