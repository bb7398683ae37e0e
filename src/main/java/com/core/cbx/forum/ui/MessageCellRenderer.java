/*
 * Grid cell renderer that shows a message field as a styled label sized to the column's cell
 * width.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.AbstractCellRenderer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Label;

public class MessageCellRenderer extends AbstractCellRenderer {

    @Override
    public void render(Cell cell, BaseColumn col, Object data) {
        String width = col.getCellWidth();
        String message = (String)this.getFieldValue(col, data);
        Label label = new Label(message);
        label.setWidth(width);
        label.setSclass("cbx-forum-msg");
        
        // An optional config value caps the label length. A blank or missing value leaves it
        // uncapped, and a non-numeric one makes Integer.parseInt throw NumberFormatException.
        String messageMaxLength = CbxUiUtils.getConfigValue("ui.view.forum.messageMaxLength");
        if (StringUtils.isNotBlank(messageMaxLength)) {
            label.setMaxlength(Integer.parseInt(messageMaxLength));
        }
        cell.appendChild(label);
    }

}
