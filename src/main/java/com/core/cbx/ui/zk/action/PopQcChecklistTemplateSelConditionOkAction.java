/*
 * Handles OK on the condition-selection popup of a QC checklist template. Once a record is
 * selected, it runs the "qcChecklistTemplateAddCondition" inheritance into the datasource of the
 * form composer stored as "$c" on the main panel. The form is then rebound and the popup closed.
 * An ActionException from the inheritance is rethrown as a UIException with code "000004".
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

public class PopQcChecklistTemplateSelConditionOkAction
		extends AbstractPopupDataInheritanceAction {

	private final CNTLogger logger = LogFactory
			.getLogger(PopQcChecklistTemplateSelConditionOkAction.class);

	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// When the check fails, execute returns at once and the popup is not closed.
		if(!super.checkRecordSelectedWhenClickOK(popupWin)){
			return null;
		}
		
		// The target form is found through the main panel's "$c" attribute, not through the
		// popup's parent.
		BaseFormComposer composerParent = 
			(BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
		DynamicEntity datasource =(DynamicEntity)composerParent.getDatasource();
		
		
		try {
			this.inheritanceToDestination(actContext, datasource);
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}
		
		// Reached only when the inheritance threw nothing.
		logger.debug("Perform data inheritance successfully..");
		composerParent.dataBinding();
		popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId() {
		return "qcChecklistTemplateAddCondition";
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
