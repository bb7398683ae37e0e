/*
 * Renders a grid cell as the default renderer does. It then makes the cell's first child reload
 * the whole grid through the form composer's binder whenever it fires onSelect.
 */
package com.core.cbx.shipmentbooking.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;

public class SBShipItemContainerCellRenderer extends DefaultCellRenderer {

	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		super.render(cell, col, data);
		final BaseGrid grid = (BaseGrid)((Row)cell.getParent()).getGrid();
		final BaseFormComposer composer = (BaseFormComposer)grid.getAttribute("composer");
		// Grids without a composer attribute get no listener, so rendering still works outside a
		// bound form.
		if(composer != null){
			// Only the first child gets the listener, and an empty cell is left unchanged.
			Component containerNo = cell.getFirstChild();
			if(containerNo != null){
				containerNo.addEventListener("onSelect", new EventListener<Event>() {

					@Override
					public void onEvent(Event event) throws Exception {
						composer.getBinder().loadComponent(grid);
					}
				});
			}
		}
	}
}
