/*
 * Handles OK on a popup whose selected rows are copied into the parent form by data inheritance.
 * It saves bound input, checks that a row is selected, runs inheritance into the destination, then
 * rebinds the parent form and closes the popup. The three getters name the inheritance
 * configuration and the grids that the base class reads.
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
 * 实测资料模板 - 选择规格，条件项目 - ok事件
 * 
 */
public class MeasurementTempSelectConditionOkAction extends AbstractPopupDataInheritanceAction {

	private final CNTLogger logger = LogFactory.getLogger(MeasurementTempSelectConditionOkAction.class);
	
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		
		// Pending UI edits must reach the datasource before the selection check and the
		// inheritance read it.
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// When the check fails, the method returns before onClose, so the popup remains open.
		if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
			return null;
		}
		
		try {
			inheritanceToDestination(actContext, datasource);
			logger.debug("Perform data inheritance successfully..");
		} catch (ActionException e) {
			// An ActionException is rethrown as UIException with code 000004; the parent is then
			// not rebound and the popup is not closed.
			throw new UIException("000004", e);
		}
		
		composer.getParentComposer().dataBinding();
		popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId() {
		return "measurementTemplSelectCondition";
	}

	@Override
	String getGridId() {
		return "popupSelectConditionGridGrid";
	}

	@Override
	protected String getViewGridId() {
		return "popupSelectConditionGrid";
	}

}
