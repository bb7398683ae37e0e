package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * @desc practical action for Hierarchy Code data copy. Once going to use it, need to add the record
 * in Inheritance, which related to InheritanceItem
 * 
 * @see AbstractPopupDataInheritanceAction
 * 
 */
public class FactSelectHclNodeOkAction extends AbstractPopupDataInheritanceAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer)actContext.get("$composer");
		// Pushes bound UI values into the datasource before inheritance reads it.
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity)composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin)composer.getView();
        
        //check listItems has selected items
        boolean isSelected = super.checkRecordSelectedWhenClickOK(popupWin);
     	// No selection returns early; nothing is copied and the popup stays open.
     	if(!isSelected) {
     		return null;
     	}
     	
	    // Uses the popup-entity variant of inheritance. A failure becomes UI error "000004" and
	    // skips the refresh and close below.
	    try {
	    	// perform data inheritance
			this.inheritanceToDestinationByPopupEntity(actContext, datasource);
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}   
		
		// refresh the UI with new data
		composer.getParentComposer().dataBinding();
    	popupWin.onClose();
		return null;
	}

	@Override
	public String getInheritanceId() {
		return "factHcSelect";
	}

	@Override
	public String getGridId() {
		return "hierarchicalCodeGrid"; // UI inner grid id for the hierarchy code grid component. 
	}

	@Override
	protected String getViewGridId() {
		return "hierarchicalCode"; // UI inner list box id for the hierarchy code grid component.
	}

}
