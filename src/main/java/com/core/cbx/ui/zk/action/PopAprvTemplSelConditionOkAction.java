/*
 * Handles OK in the condition selection popup. After checking that a row is selected, it runs the
 * "aprvTemplAddCondition" inheritance into the main form's data source. It then rebinds that form
 * and closes the popup.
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
 * UI Action for selecting condition.
 */
public class PopAprvTemplSelConditionOkAction extends AbstractPopupDataInheritanceAction {
    private final CNTLogger logger = LogFactory.getLogger(PopAprvTemplSelConditionOkAction.class);

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer composer = (GenericComposer) actContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        // Start check selected data size
        if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
            // Returning here keeps the popup open, and the main form is not even looked up until a
            // selection exists.
            return null;
        }
        // The destination is the form on the current main panel, unlike PopColorLookupAction,
        // which writes into the popup's parent composer.
        BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
        try {
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully..");
        } catch (ActionException e) {
            // Any ActionException ends the action here, wrapped with code 000004, before the form
            // is rebound or the popup closed.
            throw new UIException("000004", e);
        }
        // end data inheritance
        composerParent.dataBinding();
        popupWin.onClose();
        return null;
    }

    @Override
    String getInheritanceId() {
        return "aprvTemplAddCondition";
    }

    @Override
    String getGridId() {
        // These are the same grid ids as in PopColorSelectMatchingRuleOkAction; only the
        // inheritance id differs.
        return "popupSelectConditionGridGrid";
    }

    @Override
    protected String getViewGridId() {
        return "popupSelectConditionGrid";
    }
}
