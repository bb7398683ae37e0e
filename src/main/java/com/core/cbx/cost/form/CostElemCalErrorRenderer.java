/*
 * Fills a grid cell with an icon only when the row's calError flag is true. The image path is
 * "/img/icon/" followed by the column's data. A null or false flag leaves the cell empty.
 */
package com.core.cbx.cost.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.CellRenderer;

import org.zkoss.zul.Cell;
import org.zkoss.zul.Image;

public class CostElemCalErrorRenderer implements CellRenderer {

	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		Boolean calError = ((DynamicEntity)data).getBoolean("calError");
		if (Boolean.TRUE.equals(calError)){
			Image img = new Image();
			String src = "/img/icon/" + col.getData();
			img.setSrc(src);
			cell.appendChild(img);
		}
	}

}
