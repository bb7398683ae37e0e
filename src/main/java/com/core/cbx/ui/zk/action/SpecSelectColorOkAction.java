/*
 * Handles the OK button of a colour-selection popup by copying the chosen colour into the parent
 * form's document. It commits the popup's bound fields and then checks that a record is selected.
 * It runs the "specSelectColor" inheritance, refreshes the parent form and closes the popup. The
 * getters below give the inheritance id and the grid ids that the inherited helpers use.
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

public class SpecSelectColorOkAction extends AbstractPopupDataInheritanceAction {
    private static final CNTLogger logger = LogFactory.getLogger(SpecSelectColorOkAction.class);

    @Override
    public Object execute(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        // Push the popup's UI values into its bound data before anything below reads them.
        composer.getBinder().saveAll();
        // The destination is the parent composer's datasource, not the popup's own, unlike the
        // component and template popups.
        DynamicEntity datasource = (DynamicEntity) composer.getParentComposer().getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        // With no selected record, return null at once: nothing is copied, the parent is not
        // rebound and the popup stays open.
        if (super.checkRecordSelectedWhenClickOK(popupWin) == false) {
            return null;
        }
        
        try {
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully..");
        } catch (ActionException e) {
            // The checked ActionException is rethrown as UIException code "000004", so the
            // rebinding and the close below are skipped.
            throw new UIException("000004", e);
        }
        // Rebind only after inheritance so the parent form shows the copied values.
        composer.getParentComposer().dataBinding();
        popupWin.onClose();
        return null;
    }
    /* (non-Javadoc)
     * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getInheritanceId()
     */
    @Override
    String getInheritanceId() {
        return "specSelectColor";
    }
    /* (non-Javadoc)
     * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getGridId()
     */
    @Override
    String getGridId() {
        return "popColorLookupViewGridGrid";
    }
    /* (non-Javadoc)
     * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getViewGridId()
     */
    @Override
    protected String getViewGridId() {
        return "popColorLookupViewGrid";
    }
}
