/*
 * Confirms a condition chosen in a cost-template popup. It saves the bound UI values into the
 * popup datasource and returns null early when checkRecordSelectedWhenClickOK reports no
 * selection. Otherwise it runs the parent's inheritanceToDestination, refreshes the parent form's
 * binding and closes the popup. The grid and inheritance ids it returns configure the inherited
 * AbstractPopupDataInheritanceAction.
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
 * When the selected condition is confirmed.
 *
 */
public class CostTemplSelectConditionAction extends AbstractPopupDataInheritanceAction {

	final CNTLogger logger = LogFactory.getLogger(CostTemplSelectConditionAction.class);

	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		// Saving first makes the datasource hold the latest edits before the selection check and
		// the inheritance read it.
		composer.getBinder().saveAll();

		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
			// no record selected
			return null;
		}

		try {
			this.inheritanceToDestination(actContext, datasource);
			logger.debug("Perform data inheritance successfully..");
		} catch (ActionException e) {
			// A failed inheritance becomes UIException 000004, so the parent is not rebound and
			// the popup stays open.
			throw new UIException("000004", e);
		}

		composer.getParentComposer().dataBinding();
		popupWin.onClose();
		return null;
	}

	/**
	 * get the grid id.
	 * @return grid id
	 */
	@Override
	protected String getViewGridId() {
		return "popupSelectConditionGrid";
	}

	/**
	 * Get the inheritance id.
	 * @return inheritance id.
	 */
	@Override
	String getInheritanceId() {
		return "costTemplSelectCondition";
	}

	/**
	 * Get the grid id.
	 * @return grid id.
	 */
	@Override
	String getGridId() {
		return "popupSelectConditionGridGrid";
	}
}
