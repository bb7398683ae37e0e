/*
 * Handles OK in the program condition popup. It pushes bound values into the popup's entity and
 * requires a selected record. It then runs the base class's data inheritance into the destination,
 * refreshes the parent form and closes the popup. The grid and inheritance ids below configure
 * that inherited logic.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * Select program terms action
 */

public class ProgramSelectConditionAction extends AbstractPopupDataInheritanceAction {

	final CNTLogger logger = LogFactory.getLogger(ProgramSelectConditionAction.class);
	
	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		boolean checkedRecrodSelected = super.checkRecordSelectedWhenClickOK(popupWin);
		// Without a selected record the popup stays open and nothing is inherited.
		if(!checkedRecrodSelected){
			return null;
		}
		try {
			
			inheritanceToDestination(actContext, datasource);
			logger.debug("Perform data inheritance successfully..");
		} catch (ActionException e) {
			// Inheritance failures surface as UI exception 000004.
			throw new UIException("000004",e);
		}
		// Rebinding the parent shows the inherited data before the popup closes.
		composer.getParentComposer().dataBinding();
		popupWin.onClose();
		return null;
	}

	@Override
	String getGridId() {
		return "popupSelectConditionGridGrid";
	}

	@Override
	String getInheritanceId() {
		return "programSelectCondition";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getViewGridId()
	 */
	@Override
	protected String getViewGridId() {
		return "popupSelectConditionGrid";
	}
}
