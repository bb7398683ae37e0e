/*
 * Handles the OK button of the MPO address selection popup. It commits the popup's bindings, then
 * returns early while no grid record is selected. Otherwise it runs the "mpoAddressSelect"
 * inheritance into the popup composer's datasource, rebinds the parent composer and closes the
 * popup. Inheritance failures are reported as UIException 000004, and the popup stays open when
 * that happens.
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

/**
 * mpoAddress pop customWin ok action class, and inheritance data to mpoView form.<br>
 */
public class PopupMpoAddAddressAction extends AbstractPopupDataInheritanceAction {
    private static final CNTLogger logger = LogFactory.getLogger(PopupVpoAddContactAction.class);
    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Map<String, Object> actContext) {
        //init data
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");

        // Saving first pushes edited popup fields into the datasource, so the selection check and
        // the inheritance do not read stale values.
        composer.getBinder().saveAll();

        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        if(super.checkRecordSelectedWhenClickOK(popupWin) == false){
            return null;
        }

            /** dynamically inheritance */
            try {
                inheritanceToDestination(actContext, datasource);
                // The debug message appends the datasource, so its string form is logged after a
                // successful copy.
                logger.debug("Perform data inheritance successfully.."+datasource);
            } catch (ActionException e) {
                throw new UIException("000004",e);
            }

        // Rebinding happens before close, so the parent form shows the new address rows while the
        // popup is still attached.
        composer.getParentComposer().dataBinding();/** dataRefresh */
        popupWin.onClose();
        return null;
    }

    @Override
    String getInheritanceId() {
        return "mpoAddressSelect";
    }

    @Override
    String getGridId() {
        return "popupMpoAddAddressViewGridGrid";
    }

    @Override
    protected String getViewGridId() {
        return "popupMpoAddAddressViewGrid";
    }

}
