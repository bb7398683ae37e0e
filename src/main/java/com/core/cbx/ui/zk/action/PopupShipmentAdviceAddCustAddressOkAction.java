/*
 * Handles OK in the customer address popup. With a row selected, it runs the customer address
 * inheritance from the selected rows of the address grid into the datasource of the form in the
 * main panel. It then rebinds that form and closes the popup. An ActionException from the
 * inheritance is rethrown as UIException "000004".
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
 * 添加客户地址，把地址的数据继承到当前的Shipment Advice 的表格中
 */
public class PopupShipmentAdviceAddCustAddressOkAction extends
        AbstractPopupDataInheritanceAction {
    private final CNTLogger logger = LogFactory.getLogger(PopupShipmentAdviceAddCustAddressOkAction.class);

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer composer = (GenericComposer) actContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        // With no row selected it returns null and the popup stays open.
        if ( !super.checkRecordSelectedWhenClickOK(popupWin) ) {
            return null;
        }

        // The target is the composer stored as "$c" on the main panel, not this popup's composer.
        BaseFormComposer composerParent =
                (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity datasource = (DynamicEntity)composerParent.getDatasource();
        try{
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully..");
        }catch (ActionException e) {
            throw new UIException("000004", e);
        }
        // The rebind follows the inheritance so the form shows the copied address. If the
        // inheritance throws, neither the rebind nor the close runs.
        composerParent.dataBinding();
        popupWin.onClose();
        return null;
    }

    @Override
    String getInheritanceId() {
        return "shipmentAdviceAddCustomerAddress";
    }

    @Override
    String getGridId() {
        return "popupCpoAddAddressViewGridGrid";
    }

    @Override
    protected String getViewGridId() {
        return "popupCpoAddAddressViewGrid";
    }

}
