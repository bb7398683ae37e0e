/*
 * Handles OK in a condition selection popup. It saves the popup's bindings, checks that a row is
 * selected and runs the "colorSelectCondition" inheritance into the popup's own data source. It
 * then rebinds the parent composer and closes the popup.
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

public class PopColorSelectMatchingRuleOkAction extends AbstractPopupDataInheritanceAction {
    /**
     * The instance of {@link CNTLogger}.
     */
    private static final CNTLogger logger = LogFactory.getLogger(PopColorSelectMatchingRuleOkAction.class);

    public Object execute(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        composer.getBinder().saveAll();
        // Unlike PopColorLookupAction, the inheritance target is this popup composer's own data
        // source, while the rebinding at the end is done on the parent.
        final DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        // Start check selected data size
        if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
            // Returning here leaves the popup open, with its bindings already saved.
            return null;
        }

        // Start data inheritance
        try {
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully..");
        } catch (ActionException e) {
            // The failure is wrapped as UIException 000004, and nothing is rebound or closed
            // afterwards.
            throw new UIException("000004", e);
        }

        // Set Popup selected data back to normal screen.
        composer.getParentComposer().dataBinding();

        popupWin.onClose();
        return null;
    }

    @Override
    String getInheritanceId() {
        return "colorSelectCondition";
    }

    @Override
    String getGridId() {
        return "popupSelectConditionGridGrid";
    }

    @Override
    protected String getViewGridId() {
        return "popupSelectConditionGrid";
    }
}
