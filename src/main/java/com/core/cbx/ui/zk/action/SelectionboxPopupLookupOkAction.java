/*
 * Confirms a lookup popup: every selected grid record is added as a block on the Selectionbox
 * given under "target", then the popup found under "$target" is closed.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.cul.PopupLookupWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import java.util.Collection;
import java.util.Map;

/**
 * The Class SelectionboxPopupLookupOkAction.
 */
public class SelectionboxPopupLookupOkAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        // build selection box
        Selectionbox target = (Selectionbox) actContext.get("target");
        // popup selection window
        PopupLookupWin plw = (PopupLookupWin) actContext.get("$target");
        // get grid
        BaseGrid searchGrid = plw.getSearchGrid();
        Collection<Object> datas = searchGrid.getSelectedRecords();
        // Null entries are skipped; each other record is cast to Map, so the grid must hold
        // map-shaped records.
        for (Object data : datas) {
            if (data != null) {
                // setting data
                target.addBlock((Map) data);
            }
        }
        plw.onClose();
        return null;
    }

}
