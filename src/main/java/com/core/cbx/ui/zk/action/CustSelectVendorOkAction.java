/*
 * Handles OK in a popup for choosing a vendor. The popup's bindings are saved, and the method
 * stops if nothing is selected. Otherwise the datasource is passed through the custSelectVendor
 * inheritance and a debug line is logged. Then the parent view is refreshed and the popup closes.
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

public class CustSelectVendorOkAction extends AbstractPopupDataInheritanceAction
{

    private static final CNTLogger logger = LogFactory.getLogger(CustSelectVendorOkAction.class);

    @Override
    public Object execute(Map<String, Object> actContext)
    {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        composer.getBinder().saveAll();
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        if (!super.checkRecordSelectedWhenClickOK(popupWin))
        {
            return null;
        }
        try
        {
            // This uses inheritanceToDestination with the datasource, not the popup-entity variant
            // used by the hierarchical-code OK action.
            inheritanceToDestination(actContext, datasource);
            logger.debug("Perform data inheritance successfully.." + datasource);
        }
        catch (ActionException e)
        {
            // A failure becomes a UIException with code 000004; the parent is not refreshed and
            // the popup stays open.
            throw new UIException("000004", e);
        }
        composer.getParentComposer().dataBinding();
        popupWin.onClose();
        return null;
    }

    /**
     * These getters are package-private here, unlike the public ones in the hierarchical-code
     * action.
     */
    @Override
    String getInheritanceId()
    {
        return "custSelectVendor";
    }

    @Override
    String getGridId()
    {
        return "factSelectVendorGrid";
    }

    @Override
    protected String getViewGridId()
    {
        return "factSelectVendor";
    }

}
