/*
 * Handles OK in the hierarchical code selection popup. It follows the same save, selection check,
 * inherit, rebind and close sequence as the other select actions. Here inheritance goes through
 * inheritanceToDestinationByPopupEntity, driven by the vendorHcSelect rule. Nothing is logged on
 * success.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class VendorSelectHclNodeOkAction extends AbstractPopupDataInheritanceAction {

    /**
     * Returns null in all cases. An ActionException becomes a UIException with code 000004 before
     * the parent is touched.
     */
    public Object execute(Map<String, Object> actContext) {

        BasePopupComposer composer = (BasePopupComposer) actContext
                .get("$composer");

        // save the bound UI values into the datasource
        composer.getBinder().saveAll();

        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        // check whether any record is selected
        if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
            // With no selected record the popup stays open and nothing is copied.
            return null;
        }

        try {
            // Unlike the factory and customer selects, this calls the popup-entity form of the
            // inheritance method with the same context and datasource.
            inheritanceToDestinationByPopupEntity(actContext, datasource);
        } catch (ActionException e) {

            throw new UIException("000004", e);
        }

        // Rebinding precedes onClose, so the parent already shows the inherited values when the
        // popup disappears.
        composer.getParentComposer().dataBinding();

        popupWin.onClose();

        return null;
    }

    @Override
    public String getInheritanceId() {

        return "vendorHcSelect";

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
