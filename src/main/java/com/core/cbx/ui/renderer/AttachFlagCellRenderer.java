package com.core.cbx.ui.renderer;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;

import org.zkoss.zul.Cell;
import org.zkoss.zul.Image;

/**
 * <p>
 * Description: Render cell has attach icon 
 * </p>
 */
public class AttachFlagCellRenderer extends DefaultCellRenderer {
	private static final String	HAS_ATTACHMENT	= "hasAttachment";

	/**
	 * <p>
	 * Description: Override to render cell content in the runtime.
	 * </p>
	 *
	 * @param cell the current cell in the grid, The cell is renderer to.
	 * @param col the column, The cell belong to.
	 * @param data the current row data
	 */
	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		BaseColumn baseColumn = col;
		SearchViewGrid viewGrid = (SearchViewGrid) baseColumn.getGrid();
		Boolean dashBoardIndox = (Boolean) viewGrid.getAttribute("dashBoard_Indox");
		
		// When the grid's "dashBoard_Indox" attribute is true, the whole column is hidden on every
		// render and the cell stays empty.
		if (dashBoardIndox != null && dashBoardIndox.booleanValue() == true) {
			baseColumn.setVisible(false);
			return;
		}
		
		Long hasAttachment = ((DynamicEntity) data).getLong(HAS_ATTACHMENT);
		
		// Only the value 1 shows the icon. A null, 0 or any other number leaves the cell empty.
		// The null check must come first because the comparison unboxes.
		if (hasAttachment != null && hasAttachment == 1) {
			Image image = new Image();
			image.setSrc("/css/i/attach.jpg");
			cell.appendChild(image);
		}
	}
}
