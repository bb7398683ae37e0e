/*
 * Handles the OK click of a popup that lists addresses. Once a record is selected, it runs the
 * data inheritance named by getInheritanceId into the data source of the form open in the main
 * window, then refreshes that form's bindings and closes the popup. The grid id methods tie the
 * action to the popup's view grid.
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

/**
 * Vendor Invoice Add Vendor Address Popup Window OK Action
 */
public class PopupVendorInvAddVendorAddressOkAction extends AbstractPopupDataInheritanceAction {

    private final CNTLogger logger = LogFactory.getLogger(PopupVendorInvAddVendorAddressOkAction.class);

    @Override
    public Object execute(Map<String, Object> actContext) {

        GenericComposer composer = (GenericComposer) actContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        // With no selected record it returns at once, so the popup stays open and nothing is
        // copied.
        if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
            return null;
        }

        // The target form is read from the main panel's "$c" attribute, not from this popup's
        // composer.
        BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
        try {
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully..");
        } catch (ActionException e) {
            // An inheritance failure becomes a UIException with code "000004", thrown before the
            // form is rebound or the popup closed.
            throw new UIException("000004", e);
        }

        // Rebinding must follow the inheritance so that the form reads the updated data source.
        composerParent.dataBinding();
        popupWin.onClose();

        return null;
    }

    @Override
    String getInheritanceId() {
        return "vendorInvoiceAddVendorAddress";
    }

    @Override
    String getGridId() {
        // This is the view grid id with "Grid" appended.
        return "popupVpoAddAddressViewGridGrid";
    }

    @Override
    protected String getViewGridId() {
        return "popupVpoAddAddressViewGrid";
    }

}
