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
 * @desc practical action for customer data copy. Once going to use it, need to add the record
 * in Inheritance, which related to InheritanceItem
 * 
 */
public class FactSelectCustsOkAction extends AbstractPopupDataInheritanceAction {
	private static final CNTLogger logger = LogFactory.getLogger(FactSelectCustsOkAction.class);

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer)actContext.get("$composer");
		// Pushes bound UI values into the datasource before it is read for inheritance.
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity)composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin)composer.getView();
        
        //check listItems has selected items
        boolean isSelected = super.checkRecordSelectedWhenClickOK(popupWin);
     	// With nothing selected, return at once: nothing is copied and the popup stays open.
     	if(!isSelected) {
     		return null;
     	}
     	
	    try {
	    	// perform data inheritance
			this.inheritanceToDestination(actContext, datasource);
			logger.debug("Perform data inheritance successfully..");
		} catch (ActionException e) {
			// Action failures surface as UI error "000004", so the parent is not refreshed and the
			// popup is not closed.
			throw new UIException("000004", e);
		}   
		
		// refresh the UI with new data
		composer.getParentComposer().dataBinding();
    	popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId() {
		return "factCustSelect";
	}

	@Override
	String getGridId() {
		return "lookupCustsGrid"; // UI inner grid id for the customer drop down grid component. 
	}

	@Override
	protected String getViewGridId() {
		return "lookupCusts"; // UI inner list box id for the customer drop down grid component.
	}

}
