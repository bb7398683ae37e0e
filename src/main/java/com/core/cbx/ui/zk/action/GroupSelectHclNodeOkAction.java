/*
 * Handles OK in the group HCL node selection popup. It saves the popup's bound fields into its
 * datasource and stops if no record is selected. Otherwise it copies the selection to the
 * destination under the inheritance id "groupHcSelect", rebinds the parent form and closes the
 * popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class GroupSelectHclNodeOkAction extends AbstractPopupDataInheritanceAction {

	@Override
	String getGridId() {
		return "hierarchicalCodeGrid";
	}

	@Override
	String getInheritanceId() {
		return "groupHcSelect";
	}

	@Override
	protected String getViewGridId() {
		return "hierarchicalCode";
	}

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");

		// save all popup win data to the popup datasource.
		composer.getBinder().saveAll();

		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// With nothing selected the popup stays open and null is returned.
		if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
			return null;
		}

		try {
			inheritanceToDestinationByPopupEntity(actContext, datasource);
		} catch (ActionException e) {
			// A failed inheritance is wrapped as UIException with code "000004", before the parent
			// is rebound or the popup is closed.
			throw new UIException("000004", e);
		}

		composer.getParentComposer().dataBinding();
		popupWin.onClose();

		return null;
	}
}
