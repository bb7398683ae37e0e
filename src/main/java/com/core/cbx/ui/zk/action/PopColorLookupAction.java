/*
 * Handles OK in a color lookup popup. It saves the popup's bindings, checks that a row is selected
 * and runs the "specSelectColor" inheritance into the parent composer's data source. It then
 * rebinds the parent and closes the popup.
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

public class PopColorLookupAction extends AbstractPopupDataInheritanceAction {
    /**
     * The instance of {@link CNTLogger}.
     */
    private static final CNTLogger logger = LogFactory.getLogger(PopColorLookupAction.class);

    public Object execute(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        // Saving all bindings first pushes the values edited in the popup into its data before the
        // selection check and inheritance run.
        composer.getBinder().saveAll();
        // Get Actual parent datasource
        final DynamicEntity datasource = (DynamicEntity) composer.getParentComposer().getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        // Start check selected data size
        if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
            // With no selection this returns null and leaves the popup open, although the bindings
            // have already been saved.
            return null;
        }

        // Start data inheritance
        try {
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully..");
        } catch (ActionException e) {
            // On failure the UIException with code 000004 ends the action before the parent is
            // rebound.
            throw new UIException("000004", e);
        }

        // Set Popup selected data back to normal screen.
        composer.getParentComposer().dataBinding();
        popupWin.onClose();
        return null;
    }

    @Override
    String getGridId() {
        return "popColorLookupViewGridGrid";
    }

    @Override
    String getInheritanceId() {
        return "specSelectColor";
    }

    @Override
    protected String getViewGridId() {
        return "popColorLookupViewGrid";
    }
}
