/*
 * Handles OK on a customer pick list for items. It flushes the popup's bindings and requires a
 * selected row. It then runs the inherited inheritanceToDestination with the "itemCustSelect"
 * inheritance into the popup's datasource, rebinds the parent form and closes the popup.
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

public class PopupAddItemCustAction extends AbstractPopupDataInheritanceAction {
    private static final CNTLogger logger = LogFactory.getLogger(PopupAddItemCustAction.class);

    @Override
    public Object execute(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        composer.getBinder().saveAll();

        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        // Returns null with the popup open when nothing is selected.
        if (!super.checkRecordSelectedWhenClickOK(popupWin))
            return null;

        try {
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully..");
        } catch (ActionException e) {
            // Inheritance failures surface as a UIException with code "000004" before any
            // rebinding or closing.
            throw new UIException("000004", e);
        }

        composer.getParentComposer().dataBinding();
        popupWin.onClose();

        return null;
    }

    @Override
    String getGridId() {
        return "popupCustViewGridGrid";
    }

    @Override
    String getInheritanceId() {
        // The only difference from PopupAddCustAction, which uses the same grids with
        // "briefSelectCust".
        return "itemCustSelect";
    }

    @Override
    protected String getViewGridId() {
        return "popupCustViewGrid";
    }

}
