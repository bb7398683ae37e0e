/*
 * Confirms a component-selection popup. It commits the popup's bindings and stops if no record is
 * selected. It then runs the "specSelectComponent" inheritance into the popup's own datasource,
 * rebinds the parent form and closes the popup. The grid ids returned below tell the inherited
 * helpers which grid holds the selection.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class SpecSelectComponentOkAction extends AbstractPopupDataInheritanceAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        composer.getBinder().saveAll();
        // Here the inheritance target is the popup composer's own datasource.
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        // When nothing is selected, return without copying, rebinding or closing.
        if (super.checkRecordSelectedWhenClickOK(popupWin) == false) {
            return null;
        }
        
        try {
            inheritanceToDestination(actContext, datasource);
        } catch (ActionException e) {
            // The failure is wrapped as UIException code "000004"; the popup then stays open and
            // the parent is not rebound.
            throw new UIException("000004", e);
        }
        // The parent is cast to BaseFormComposer, so any other parent type throws
        // ClassCastException here.
        BaseFormComposer composerParent = (BaseFormComposer) composer.getParentComposer();
        composerParent.dataBinding();

        popupWin.onClose();
        return null;
    }

    /* (non-Javadoc)
     * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getInheritanceId()
     */
    @Override
    String getInheritanceId() {
        return "specSelectComponent";
    }

    /* (non-Javadoc)
     * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getGridId()
     */
    @Override
    String getGridId() {
        return "popComponentViewGridGrid";
    }
    /* (non-Javadoc)
     * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getViewGridId()
     */
    @Override
    protected String getViewGridId() {
        return "popComponentViewGrid";
    }

}
