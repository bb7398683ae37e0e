/*
 * Handles OK in a customer selection popup. It takes the record under "selectedData" in the action
 * context and stores it as custId on the data source of the form held in the main panel's "$c"
 * attribute. It then rebinds that form so the screen shows the value, and closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.ArrayList;
import java.util.Map;

/**
 * UI Action for selecting customer. This is called in Order Summary View - Sales Order
 */
public class OsSelectCustOkAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) popupComposer.getView();
        MainWin mainWin = (MainWin) popupWin.getParent();
        // The form to update is found through the current main window, not through the popup's
        // parent.
        BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
        ArrayList<DynamicEntityImp> popupResultList = new ArrayList<DynamicEntityImp>();
        // If nothing was selected, the null entry is skipped by updateDoc and custId keeps its old
        // value.
        DynamicEntityImp popupItem = (DynamicEntityImp) actContext.get("selectedData");
        popupResultList.add(popupItem);
        // Update the search document
        datasource = updateDoc(datasource, popupResultList);

        // Rebinding after the put is what pushes the new custId to the bound widgets.
        composerParent.dataBinding();

        popupWin.onClose();

        return null;
    }

    // Puts the selected customer into the datasource.
    private DynamicEntity updateDoc(DynamicEntity datasource, ArrayList<DynamicEntityImp> popupResultList) {
        // With several entries the last non-null one wins, because each one overwrites custId;
        // here the list holds exactly one.
        for (DynamicEntityImp popupIResult : popupResultList) {
            if (popupIResult != null) {
                datasource.putValue("custId", popupIResult);
            }
        }
        return datasource;
    }
}
