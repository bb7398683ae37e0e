/*
 * Handles OK in the hierarchy-code popup. It saves the bound values into the popup datasource and
 * returns early if no list row is selected. It then copies the data to the destination through the
 * configured inheritance, refreshes the parent form's bindings and closes the popup. The three
 * getters supply the inheritance id and the component ids that the base class uses.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class ForwarderSelectHclNodeOkAction extends
	AbstractPopupDataInheritanceAction {
   
    @Override
    public Object execute(Map<String, Object> actContext) {
	BasePopupComposer composer = (BasePopupComposer)actContext.get("$composer");
	// This must run before the datasource is read, so that it holds the user's edits.
	composer.getBinder().saveAll();
	DynamicEntity datasource = (DynamicEntity)composer.getDatasource();
	PopupCustomWin popupWin = (PopupCustomWin)composer.getView();
        
        //check listItems has selected items
        boolean isSelected = super.checkRecordSelectedWhenClickOK(popupWin);
     	if(!isSelected) {
     		return null;
     	}
     	
	    try {
	    	// perform data inheritance
			this.inheritanceToDestinationByPopupEntity(actContext, datasource);
		} catch (ActionException e) {
			// An inheritance failure is rethrown with code 000004, so the parent is not refreshed
			// and the popup stays open.
			throw new UIException("000004", e);
		}   
		
		// refresh the UI with new data
		composer.getParentComposer().dataBinding();
    	popupWin.onClose();
		return null;
    }

    @Override
    public String getInheritanceId() {
	
	return "forwarderHclSelect";
    }

    @Override
    public String getGridId() {
	
	return "hierarchicalCodeGrid";
    }

    @Override
    protected String getViewGridId() {
	
	return "hierarchicalCode";
    }

}
