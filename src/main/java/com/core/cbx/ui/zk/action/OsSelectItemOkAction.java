/*
 * Handles OK in the sales order item selection popup. It first checks that a row is selected, then
 * copies the selection into the main form's data source through the "osSelectItem" inheritance. It
 * rebinds that form and closes the popup. The two grid-id overrides tell the inherited popup logic
 * which grids to use.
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
 * UI Action for selecting item. This is associated to Order Summary View - SalesOrder - Items -
 * Select item button.
 */
public class OsSelectItemOkAction extends AbstractPopupDataInheritanceAction {
    private final CNTLogger logger = LogFactory.getLogger(OsSelectItemOkAction.class);

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer composer = (GenericComposer) actContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
        // Start check selected data size
        if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
            return null;
        }
        try {
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully..");
        } catch (ActionException e) {
            // An inheritance failure is rethrown as UIException code 000004, so the form is not
            // rebound and the popup is not closed.
            throw new UIException("000004", e);
        }
        composerParent.dataBinding();

        popupWin.onClose();

        return null;
    }

    @Override
    String getInheritanceId() {
        return "osSelectItem";
    }

    @Override
    String getGridId() {
        return "popupItemViewGridGrid";
    }

    @Override
    protected String getViewGridId() {
        return "popOsSelItemWinGrid";
    }
}
