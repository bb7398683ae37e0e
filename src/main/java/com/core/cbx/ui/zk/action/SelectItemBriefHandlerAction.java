/*
 * Copies the record picked in a lookup popup into the "specId" field of the main panel's form
 * datasource, then rebinds the form and closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.PopupLookupWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Collection;
import java.util.Map;

public class SelectItemBriefHandlerAction implements UIAction {
    @Override
    public Object execute(Map<String, Object> actContext) {
        PopupLookupWin plw = (PopupLookupWin) actContext.get("$target");
        MainWin mainWin = (MainWin) plw.getParent();
        BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();

        // get grid
        BaseGrid searchGrid = plw.getSearchGrid();
        Collection<Object> datas = searchGrid.getSelectedRecords();
        // Each non-null selection overwrites "specId", so with several selections only the last is
        // kept. With none the field is unchanged, but the form is still rebound and the popup
        // closed.
        for (Object data : datas) {
            if (data != null) {
                // datasource
                datasource.putValue("specId", data);
            }
        }
        composerParent.dataBinding();
        plw.onClose();
        return null;
    }

}
