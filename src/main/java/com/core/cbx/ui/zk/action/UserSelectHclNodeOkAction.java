/*
 * Confirms a hierarchical-code selection popup. It commits the popup's bindings and stops if
 * nothing is selected. It applies the "userHcSelect" inheritance from the popup entity, then
 * rebinds the parent and closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class UserSelectHclNodeOkAction extends AbstractPopupDataInheritanceAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		composer.getBinder().saveAll();

		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

		if (super.checkRecordSelectedWhenClickOK(popupWin) == false) {
			return null;
		}

		try {
			// Unlike the other popup actions shown, this one calls
			// inheritanceToDestinationByPopupEntity with the popup's datasource.
			inheritanceToDestinationByPopupEntity(actContext, datasource);
		} catch (ActionException e) {
			// Any inheritance failure surfaces as UIException code "000004", and the popup stays
			// open.
			throw new UIException("000004", e);
		}

		composer.getParentComposer().dataBinding();

		popupWin.onClose();
		return null;
	}

	@Override
	public String getInheritanceId() {
		return "userHcSelect";
	}

	/**
	 * Gets the grid id.
	 */
	@Override
	public String getGridId() {
		return "hierarchicalCodeGrid";
	}

	/**
	 * Gets the view grid id.
	 */
	@Override
	protected String getViewGridId() {
		return "hierarchicalCode";
	}

}
