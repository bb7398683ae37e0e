/*
 * Handles OK in the popup that adds shipment advice items. With a row selected and the hierarchy
 * uniqueness check passed, it runs data inheritance from the selected rows into the datasource of
 * the form in the main panel. It then rebinds that form and closes the popup. The three getters
 * supply the inheritance id and grid ids that the base class uses.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * Add ShipmentAdviceItem by popup win in shipmentadvise form.
 */
public class PopupShipAdviceItemOkAction extends AbstractPopupDataInheritanceAction {

    @Override
    public Object execute(Map<String, Object> actContext) {

        GenericComposer composer = (GenericComposer) actContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        // With no row selected it returns null and the popup stays open.
        if ( !super.checkRecordSelectedWhenClickOK(popupWin) ) {
            return null;
        }

        try{
            if (!hierarchyUniqueCheck(actContext)) {
                return null;
            }
        }catch (ActionException e) {
            throw new UIException("000004", e);
        }
        // The target is the composer stored as "$c" on the main panel, not this popup's composer.
        BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");

        DynamicEntity datasource = (DynamicEntity)composerParent.getDatasource();

        try{
            inheritanceToDestination(actContext, datasource);

        }catch (ActionException e) {
            throw new UIException("000004", e);
        }

        // The rebind must follow the inheritance so the form shows the inherited items; the popup
        // closes only after both succeed.
        composerParent.dataBinding();

        popupWin.onClose();

        return null;
    }

    String getInheritanceId(){
        return "claimSelectItems";
    }

    String getGridId(){
        return "popShipAdviceItemViewGridGrid";
    }

    @Override
    protected String getViewGridId() {
        return "popShipAdviceItemViewGrid";
    }

}
