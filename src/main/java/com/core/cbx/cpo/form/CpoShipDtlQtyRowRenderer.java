/*
 * Renders shipment-detail rows and sets the qty column's read-only and mandatory flags per row
 * from the linked item. Choosing a new item reloads the grid through the composer's binder.
 */
package com.core.cbx.cpo.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;

public class CpoShipDtlQtyRowRenderer extends GenericRowRenderer {

	@Override
	protected void postCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
		super.postCustomLogic(row, cel, col, data);
		Component comp = cel.getFirstChild();
		Grid grid = row.getGrid();
		BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("$composer");
		String id = col.getId();
		if (StringUtils.equals(id, "cpoItemId")) {
			// The listener reloads the whole grid through the binder, so cells such as qty are
			// rendered again for the newly chosen item. The composer comes from the grid's
			// "$composer" attribute.
			if (comp instanceof CbxCombobox) {
				((Combobox) comp).addEventListener("onSelect", new EventListener<SelectEvent>() {

					@Override
					public void onEvent(SelectEvent arg0) throws Exception {
						composer.getBinder().loadComponent(grid);
					}
				});
			}
		}

		final String celId = col.getId();

		if (StringUtils.equals(celId, "qty")) {
			// Runs after each qty cell is built, so the column flags from preCustomLogic are reset
			// before the next row renders.
			col.setReadonly(false);
			col.setMandatory(false);
		}

	}

	@Override
	protected void preCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
		// The column object is shared by all rows, so these flags are set just before each qty
		// cell is built.
		String id = col.getId();
		if (StringUtils.equals(id, "qty")) {
			DynamicEntity cpoItemEntity = ((DynamicEntity) data).getEntity("cpoItemId");
			// With no linked item, qty stays editable but becomes required.
			if (cpoItemEntity != null) {
				Collection<DynamicEntity> cpoItemColor = cpoItemEntity.getEntityCollection("cpoItemColor");
				Collection<DynamicEntity> cpoItemSize = cpoItemEntity.getEntityCollection("cpoItemSize");
				// If either collection is missing, qty stays editable. If both are present and
				// non-empty, for example 2 colors and 3 sizes, qty becomes read-only. If one is
				// empty, the flags are left as they are.
				if (cpoItemColor == null || cpoItemSize == null) {
					col.setReadonly(false);
				} else if (cpoItemColor.size() > 0 && cpoItemSize.size() > 0) {
					col.setReadonly(true);
				}
			} else {
				col.setReadonly(false);
				col.setMandatory(true);
			}
		}
	}

}
