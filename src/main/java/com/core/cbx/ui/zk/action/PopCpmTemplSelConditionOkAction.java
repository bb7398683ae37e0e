/*
 * Handles OK on a popup for picking condition records. Once a record is selected, it runs the
 * inherited data inheritance with id "cpmTemplAddCondition" into the data of the form held by the
 * main panel. It then rebinds that form and closes the popup. The three overrides give the base
 * class its inheritance id and its two grid ids.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopCpmTemplSelConditionOkAction extends AbstractPopupDataInheritanceAction {
	
	private final CNTLogger logger = LogFactory
			.getLogger(PopCpmTemplSelConditionOkAction.class);

	@SuppressWarnings("unchecked")
	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin)composer.getView();
		
		// A false result leaves the popup open and changes nothing.
		if (!super.checkRecordSelectedWhenClickOK(popupWin)){
			return null;
		}
		
		// The target form comes from the main panel's "$c" attribute, not from the popup's own
		// parent, and it must be a BaseFormComposer or the cast fails.
		BaseFormComposer composerParent = (BaseFormComposer) (MainWin.getCurrent()
				.getMainPanel().getAttribute("$c"));
		
		DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
		try {
			super.inheritanceToDestination(actContext, datasource);
			logger.debug("Perform data inheritance successfully..");
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}
		composerParent.dataBinding();
		popupWin.onClose();
		
		return null;
	}

	@Override
	String getInheritanceId() {
		return "cpmTemplAddCondition";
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
