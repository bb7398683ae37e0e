/*
 * Confirms a condition-selection popup on a spec template. It commits the popup's bindings and
 * returns early if no record is selected. Otherwise it runs the "specTemplAddCondition"
 * inheritance into the popup's datasource and logs success. Then it refreshes the parent and
 * closes the popup.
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

public class SpecTempSelectConditionOkAction extends AbstractPopupDataInheritanceAction {
	/**
	 * This logger is per instance rather than static; it only records a successful inheritance.
	 */
	private final CNTLogger logger = LogFactory.getLogger(SpecTempSelectConditionOkAction.class);
	
	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
	    composer.getBinder().saveAll();
	    DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
	    PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

	    // Without a selected record, nothing further happens and the popup remains open.
	    if (super.checkRecordSelectedWhenClickOK(popupWin) == false) {
	      return null;
	    }
	    
	    try {
	      inheritanceToDestination(actContext, datasource);
	       logger.debug("Perform data inheritance successfully..");
	    } catch (ActionException e) {
	      // Rethrown as UIException "000004"; the success log, rebinding and close are skipped.
	      throw new UIException("000004", e);
	    }
	    // Rebinding follows inheritance so the parent shows the added condition data.
	    composer.getParentComposer().dataBinding();
	    popupWin.onClose();
	    return null;
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getInheritanceId()
	 */
	@Override
	String getInheritanceId() {
		return "specTemplAddCondition";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getGridId()
	 */
	@Override
	String getGridId() {
		return "popupSelectConditionGridGrid";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getViewGridId()
	 */
	@Override
	protected String getViewGridId() {
		return "popupSelectConditionGrid";
	}
}
