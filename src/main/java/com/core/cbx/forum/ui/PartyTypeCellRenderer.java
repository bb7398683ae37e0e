/*
 * Fills a grid cell with a translated label for a party type read from the row's field. A value of
 * 2 is shown as a user group, any other number as a user, and a missing value as an empty label.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.AbstractCellRenderer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import org.zkoss.zul.Cell;
import org.zkoss.zul.Label;

public class PartyTypeCellRenderer extends AbstractCellRenderer {

    @Override
    public void render(final Cell cell, final BaseColumn col, final Object data) {

        final String width = col.getCellWidth();

        String partyType = "";

        // The cast assumes the field holds a Long; any other numeric type would throw
        // ClassCastException here.
        final Long value = (Long) getFieldValue(col, data);

        if (value != null) {
            // Example: 2 gives the lbl.forum.partyType.userGroup text, while 1, 0 or any other
            // number falls to default and gives the user text.
            switch (value.intValue()) {
                case 2:
                    partyType = CbxUiUtils.getLabel("lbl.forum.partyType.userGroup");
                    break;
                default:
                    partyType = CbxUiUtils.getLabel("lbl.forum.partyType.user");
                    break;
            }
        }

        final Label label = new Label(partyType);
        label.setWidth(width);
        label.setZclass("cbx-label-field");
        // Maxlength is set only when the column defines one; otherwise the label is not limited.
        if (col.getMaxlength() != null) {
            label.setMaxlength(col.getMaxlength());
        }
        cell.appendChild(label);
    }

}
