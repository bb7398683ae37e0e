package com.core.cbx.vpo.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;

/**
 * The item of a VPO line, picked from the items' dropdown: the line takes the picked item's
 * number, as a line added through "Items" does, and the dropdowns listing the lines show it.
 */
public class VpoItemItemIdCellRenderer extends DefaultCellRenderer {

	@Override
	public void render(Cell cell, BaseColumn col, final Object data) {
		super.render(cell, col, data);
		final BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		if (cell.getFirstChild() instanceof CbxCombobox && data instanceof DynamicEntity) {
			final CbxCombobox item = (CbxCombobox) cell.getFirstChild();
			item.addEventListener(Events.ON_SELECT, new EventListener<Event>() {
				public void onEvent(Event event) {
					((DynamicEntity) data).putValue("itemNo", FieldValueGetter.getEntityFieldValue(item.getData(), "itemNo"));
					BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("composer");
					composer.refreshDDS("itemNo", VpoComposer.VPO_ITEM_GRID_ID);
					composer.dataBinding();
				}
			});
		}
	}
}
