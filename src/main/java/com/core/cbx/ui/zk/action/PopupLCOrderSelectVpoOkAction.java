/*
 * Handles the OK button of the letter of credit order selection popup by copying the chosen
 * records into the popup's datasource and then refreshing the parent form. It first commits the
 * popup's bound fields. It then checks that a record is selected and that the hierarchy is unique.
 * After that it runs inheritance with the "lCOrderSelectVpo" mapping and closes the window.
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
 * "L/C Order Select" popup customWin ok action class, and inheritance data to the parent form.
 */
public class PopupLCOrderSelectVpoOkAction extends AbstractPopupDataInheritanceAction {

    private static final CNTLogger logger = LogFactory.getLogger(PopupLCOrderSelectVpoOkAction.class);

    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        // Bound input values are written into the datasource before it is read, so the checks and
        // the inheritance see what the user entered.
        composer.getBinder().saveAll();
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        if (super.checkRecordSelectedWhenClickOK(popupWin) == false) {
            return null;
        }
        try {
            // A false result ends the action and leaves the popup open; a checked ActionException
            // is rethrown as UIException 000004, the same code used when inheritance fails.
            if (hierarchyUniqueCheck(actContext) == false) {
                return null;
            }
        } catch (ActionException e) {
            throw new UIException("000004",e);
        }
        /** dynamically inheritance */
        try {
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully..");
        } catch (ActionException e) {
            throw new UIException("000004",e);
        }

        // The parent is rebound before the window closes, so the parent form shows the inherited
        // data.
        composer.getParentComposer().dataBinding();/** dataRefresh */
        popupWin.onClose();
        return null;
    }

    @Override
    String getInheritanceId() {
        return "lCOrderSelectVpo";
    }

    @Override
    String getGridId() {
        return "popupLetterOfCreditOrdersGirdGrid";
    }

    @Override
    protected String getViewGridId() {
        return "popupLetterOfCreditOrdersGird";
    }
}
