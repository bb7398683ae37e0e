/*
 * Grid cell renderer for a forum row's icon column. It reads the row entity's priority and
 * attachCount as Longs and appends a high-priority icon, then an attachment icon, each only when
 * its value is above zero. A row with priority 2 and attachCount 0 shows only the priority icon.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.constants.IconConstants;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.AbstractCellRenderer;

import org.zkoss.zul.Cell;
import org.zkoss.zul.Image;

public class IconsCellRenderer extends AbstractCellRenderer {

    @Override
    public void render(Cell cell, BaseColumn column, Object data) {
        DynamicEntity entity = (DynamicEntity)data;
        Long priority = entity.getLong("priority");
        Long attachCount = entity.getLong("attachCount");
        cell.setSclass("cbx-view-forum-icons");
        if (priority != null && priority > 0) {
            cell.appendChild(new Image(IconConstants.ICON_PRIORITY_HIGH));
        } 
        
        if (attachCount != null && attachCount > 0) {
            cell.appendChild(new Image(IconConstants.ICON_ATTACHMENT));
        }
        
    }
}
