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
 * @desc practical action for Vendor data copy. Once going to use it, for instance, factVendorSelect, need to add the record
 * in Inheritance, which related to InheritanceItem
 * 
 * @see AbstractPopupDataInheritanceAction
 * 
 */
public class FactSelectVendorOkAction extends AbstractPopupDataInheritanceAction {
	private static final CNTLogger logger = LogFactory.getLogger(FactSelectVendorOkAction.class);

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer)actContext.get("$composer");
		// Commit bound UI values to the datasource before reading it.
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity)composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin)composer.getView();
        
        //check listItems has selected items
        boolean isSelected = super.checkRecordSelectedWhenClickOK(popupWin);
     	// Without a selected record, return early; nothing is copied and the popup remains open.
     	if(!isSelected) {
     		return null;
     	}
     	
	    try {
	    	// perform data inheritance
			this.inheritanceToDestination(actContext, datasource);
			logger.debug("Perform data inheritance successfully.." + datasource);
		} catch (ActionException e) {
			// Wrap failures as UI error "000004"; the parent refresh and popup close are then
			// skipped.
			throw new UIException("000004", e);
		}   
		
		// refresh the UI with new data
		composer.getParentComposer().dataBinding();
    	// Closed only after the parent rebinding, so the popup stays open on any earlier failure.
    	popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId() {
		return "factVendorSelect";
	}

	@Override
	String getGridId() {
		return "factSelectVendorGrid"; // UI inner grid id for the vendor drop down grid component. 
	}

	@Override
	protected String getViewGridId() {
		return "factSelectVendor"; // UI inner list box id for the vendor drop down grid component.
	}

}
