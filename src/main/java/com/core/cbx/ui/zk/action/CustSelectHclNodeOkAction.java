/*
 * Handles OK in a popup that picks hierarchical code records. It saves the popup's bindings and
 * stops if no row is selected. Otherwise it copies the popup entity's data into the destination
 * through the custHcSelect inheritance, then refreshes the parent view and closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class CustSelectHclNodeOkAction extends AbstractPopupDataInheritanceAction
{

    @Override
    public Object execute(Map<String, Object> actContext)
    {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        composer.getBinder().saveAll();
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        // When the check fails, the method returns without closing, so the user can still pick a
        // row.
        if (!super.checkRecordSelectedWhenClickOK(popupWin))
        {
            return null;
        }
        try
        {
            inheritanceToDestinationByPopupEntity(actContext, datasource);
        }
        catch (ActionException e)
        {
            // An inheritance failure is rethrown as a UIException with code 000004; the popup
            // stays open because onClose is never reached.
            throw new UIException("000004", e);
        }
        composer.getParentComposer().dataBinding();
        popupWin.onClose();
        return null;
    }

    @Override
    public String getInheritanceId()
    {
        return "custHcSelect";
    }

    @Override
    public String getGridId()
    {
        return "hierarchicalCodeGrid";
    }

    @Override
    protected String getViewGridId()
    {
        return "hierarchicalCode";
    }

}
