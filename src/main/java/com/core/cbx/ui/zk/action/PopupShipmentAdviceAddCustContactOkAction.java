/*
 * Handles OK in the customer contact popup. With a row selected, it runs the customer contact
 * inheritance from the selected rows of the contact grid into the datasource of the form in the
 * main panel. It then rebinds that form and closes the popup. An ActionException from the
 * inheritance becomes UIException "000004".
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
 * 继承客户联系人，将客户联系人信息填充到当前的Shipment Advice 中
 */
public class PopupShipmentAdviceAddCustContactOkAction extends
        AbstractPopupDataInheritanceAction {
    private final CNTLogger logger = LogFactory.getLogger(PopupShipmentAdviceAddCustContactOkAction.class);

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer composer = (GenericComposer) actContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        // With no row selected it returns null and the popup stays open.
        if ( !super.checkRecordSelectedWhenClickOK(popupWin) ) {
            return null;
        }

        // The data goes to the form held as "$c" on the main panel, not to this popup's own
        // datasource.
        BaseFormComposer composerParent =
                (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity datasource = (DynamicEntity)composerParent.getDatasource();
        try{
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully..");
        }catch (ActionException e) {
            throw new UIException("000004", e);
        }
        // The rebind must come after the inheritance so the form shows the copied contact. A
        // failure above skips both the rebind and the close.
        composerParent.dataBinding();
        popupWin.onClose();
        return null;
    }

    @Override
    String getInheritanceId() {
        return "shipmentAdviceAddCustomerContact";
    }

    @Override
    String getGridId() {
        return "popupCpoAddContactViewGridGrid";
    }

    @Override
    protected String getViewGridId() {
        return "popupCpoAddContactViewGrid";
    }

}
