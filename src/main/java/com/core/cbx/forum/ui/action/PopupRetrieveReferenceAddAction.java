/*
 * Adds the records selected in the popup's "popupRetrieveReferenceGrid" view grid to the forum
 * reference component of the popup's composer. That composer must be a
 * PopupRetrieveReferenceComposer for the cast to succeed. The popup stays open.
 */
package com.core.cbx.forum.ui.action;

import com.core.cbx.ui.popup.PopupRetrieveReferenceComposer;
import com.core.cbx.ui.zk.action.UIAction;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import java.util.Map;
import java.util.Set;

public class PopupRetrieveReferenceAddAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");
		ViewGrid vg = (ViewGrid) popupComposer.getView().getFellowIfAny("popupRetrieveReferenceGrid");
		Set recrods = vg.getSearchGrid().getSelectedRecords();
		((PopupRetrieveReferenceComposer) popupComposer).getForumReferenceComponent().add(recrods);
		return null;
	}

}
