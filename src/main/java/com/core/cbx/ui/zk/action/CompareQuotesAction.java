/*
 * Gathers the quotes chosen in a popup grid for side-by-side comparison. execute reads the
 * "popupVqGrid" grid. When 2 to 10 rows are selected, it loads each full "vq" document by id and
 * version and stores the list under "quotes" in the action context. Otherwise no "quotes" entry is
 * added.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.LoadDocAction;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompareQuotesAction implements UIAction {

	@SuppressWarnings("unchecked")
	@Override
	public Object execute(Map<String, Object> actContext) {
		GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
		// Dropdown stores are taken from the popup's parent composer, so the composer must be a
		// BasePopupComposer.
		actContext.put("dropdownStores", ((BasePopupComposer) popupComposer).getParentComposer().getDropdownStores());
		PopupCustomWin popupWin = (PopupCustomWin) popupComposer.getView();
		BaseGrid searchGrid = (BaseGrid) popupWin.getFellowIfAny("popupVqGrid");
		if (validate(searchGrid)){
			List<DynamicEntity> entites = new ArrayList<DynamicEntity>();
			// A failed load stops the loop and is rethrown as a UI exception, so no partial list
			// is stored.
			for(Object data : searchGrid.getSelectedRecords()){
				DynamicEntity entity = (DynamicEntity) data;
				LoadDoc loadDoc = new LoadDoc(entity.getId(), entity.getEntityVersion(), "vq");
				LoadDocAction action = new LoadDocAction();
				try {
					action.execute(loadDoc);
					entites.add((DynamicEntity) loadDoc.getResultValue("docEntity"));
				} catch (ActionException e) {
					throw UIExceptionHandler.getInstance().handle(e);
				}
			}
			actContext.put("quotes", entites);
		}
		return null;
	}

	/**
	 * Accepts 2 to 10 selections inclusive: 1 or 11 fail, while 2 and 10 pass.
	 */
	private boolean validate(BaseGrid searchGrid) {
		if (searchGrid.getSelectedRecords().size() < 2) { // Compare at least 2 quotes
			return false;
		}
		if (searchGrid.getSelectedRecords().size() > 10) { // Compare no more than 10 quotes
			return false;
		}
		return true;
	}

}
