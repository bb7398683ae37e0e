/*
 * Adds a blank row to the target form grid. If the grid carries a "composer" attribute, it saves
 * the grid through that composer's binder; with no grid it shows a warning.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;

public class AddCostElementAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        CbxFormGrid grid = (CbxFormGrid) actContext.get("$target");
        if (grid != null) {
            grid.addItem();
            // Without a composer attribute the row is added but not saved through a binder.
            BasePopupComposer c = (BasePopupComposer) grid.getAttribute("composer");
            if (c != null) {
                c.getBinder().saveComponent(grid);
            }
        } else {
            MessageUtil.warning(CbxUiUtils.getLabel("lbl.message.common.canNotGetGrid"));
        }
        return null;
    }

}
