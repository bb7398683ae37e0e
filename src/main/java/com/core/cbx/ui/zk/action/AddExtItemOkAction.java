/*
 * Copies the records selected in a lookup popup's search grid into new rows of a target grid, then
 * closes the popup. For each record it fills every BaseColumn that has a non-blank dataFrom,
 * reading the value from the record. Non-column children and columns with a blank dataFrom are
 * left unset.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.PopupLookupWin;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

public class AddExtItemOkAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        // Two keys are read: "target" holds the receiving grid and "$target" the lookup window.
        CbxFormGrid targetGrid = (CbxFormGrid) actContext.get("target");

        PopupLookupWin plw = (PopupLookupWin) actContext.get("$target");
        BaseGrid searchGrid = plw.getSearchGrid();
        for (Object data : searchGrid.getSelectedRecords()) {
            // Null entries in the selection are skipped and create no row.
            if (data != null) {
                Map<String, Object> datamap = new HashMap<String, Object>();
                // dataFrom expressions are resolved against this one-entry map, keyed by the
                // search grid's entity name.
                datamap.put(searchGrid.getEntityName(), data);

                DynamicEntity newItem = targetGrid.addItem();

                for (Component c : targetGrid.getColumns().getChildren()) {
                    if (c instanceof BaseColumn) {
                        BaseColumn bc = (BaseColumn) c;
                        if (StringUtils.isNotBlank(bc.getDataFrom())) {
                            Object val = FieldValueGetter.getEntityFieldValue(datamap, bc.getDataFrom());
                            // Values are stored under the column id, so the column id must match
                            // the row field it shows.
                            newItem.put(bc.getId(), val);
                        }
                    }
                }
            }
        }
        plw.onClose();
        return null;
    }
}
