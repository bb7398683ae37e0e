/*
 * Handles the OK button of the vendor customer selection popup. It commits the popup's bound
 * fields into its datasource and stops if no record is selected. It then copies data through the
 * vendorCustSelect inheritance rule, rebinds the parent form and closes the popup. The two grid
 * ids are supplied to the inherited base class.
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

public class VendorCustSelectOkAction extends AbstractPopupDataInheritanceAction {

    private static final CNTLogger logger = LogFactory.getLogger(VendorCustSelectOkAction.class);

    /**
     * Returns null on every path. A failed inheritance is not reported through the return value;
     * it is rethrown as a UIException with code 000004.
     */
    public Object execute(Map<String, Object> actContext) {

        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");

        //save the bound UI values into the datasource
        composer.getBinder().saveAll();

        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        //check whether any record is selected
        if(!super.checkRecordSelectedWhenClickOK(popupWin)) {
            // Returning here leaves the popup open and the parent form unchanged.
            return null;
        }

        try {
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully.." + datasource);
        } catch (ActionException e) {

            // When this is thrown the parent is not rebound and the popup stays open.
            throw new UIException("000004", e);
        }

        //refresh the parent form
        composer.getParentComposer().dataBinding();

        // The popup closes last, so the parent form has already been rebound with the inherited
        // data.
        popupWin.onClose();

        return null;
    }
    
    @Override
    String getInheritanceId() {
        return "vendorCustSelect";
    }

	@Override
	String getGridId() {
		
		return "popupVendorSelectCustGridGrid";
	}

	@Override
	protected String getViewGridId() {
		
		return "popupVendorSelectCustGrid";
	}

}
