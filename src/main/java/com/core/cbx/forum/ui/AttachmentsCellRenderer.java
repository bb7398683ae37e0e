/*
 * Grid cell renderer that adds the attachment icon when the column's value for the row is a Long
 * above zero; null or zero leaves the cell empty.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.ui.constants.IconConstants;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.AbstractCellRenderer;

import org.zkoss.zul.Cell;
import org.zkoss.zul.Image;

public class AttachmentsCellRenderer extends AbstractCellRenderer {

    @Override
    public void render(Cell cell, BaseColumn column, Object data) {
        Long priority = (Long) this.getFieldValue(column, data);
        if (priority != null && priority > 0) {
            cell.appendChild(new Image(IconConstants.ICON_ATTACHMENT));
        }
    }
}
