/*
 * Renders a grid cell and hooks its popup so the lookup shows only the objects the row already
 * references. This happens when the cell's first child is a selection box and the grid has a
 * composer attribute. On each popup, the listener reads the row entity's objectId collection. It
 * gathers the id of each entry's ref entity into a quoted list. It then passes that list as an
 * objectIds view parameter, either to the popup's view grid or to the selection box itself.
 */
package com.core.cbx.role.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;

public class RoleObjectSelectionCellRenderer extends DefaultCellRenderer {

	@Override
	public void render(final Cell cell, BaseColumn col, final Object data) {
		super.render(cell, col, data);
		// The cell's parent must be a Row inside a BaseGrid, or these casts fail.
		BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		final BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("composer");
		if (composer != null) {
			final Component cellChild = cell.getFirstChild();
			if (cellChild instanceof Selectionbox) {
				// The id list is rebuilt from the row entity each time the popup opens, so changes
				// to its objectId collection are seen.
				cellChild.addEventListener("onPopupWin", new EventListener<Event>() {
					public void onEvent(Event event) throws Exception {
						StringBuilder objectIds = new StringBuilder();
						DynamicEntity rowEntity = (DynamicEntity) data;
						if (rowEntity != null) {
							Collection<DynamicEntity> accessObjects = rowEntity.getEntityCollection("objectId");
							// A null or empty collection returns without setting any parameter, so
							// whatever was set before stays in place.
							if (CollectionUtils.isEmpty(accessObjects)) {
								return;
							} else {
								// builds a quoted, comma-separated id list such as ('id1','id2')
								objectIds.append("(");
								int i = 1;
								for (DynamicEntity accessObject : accessObjects) {
									DynamicEntity accessObjectRef = accessObject.getEntity("ref");
									// Entries without a ref are skipped and do not advance i, so
									// no stray comma is written.
									if (accessObjectRef != null) {
										// The separator is written before every reference after
										// the first; two references give ('a','b').
										if (i > 1) {
											objectIds.append(",");
										}
										objectIds.append("'");
										objectIds.append(accessObjectRef.getId());
										objectIds.append("'");
										i++;
									}
								}
							}
							// If no entry had a ref, the list is just ().
							objectIds.append(")");
							if (cellChild instanceof Selectionbox) {
                                Selectionbox.PopupLookupWin popupLookupWin = ((Selectionbox) cellChild).getPopupLookupWin();
								if (popupLookupWin != null) {
									// The view grid is found among the popup's fellows by the box
									// id plus View, so a box with id objectId looks up
									// objectIdView.
									ViewGrid viewGrid = (ViewGrid) popupLookupWin.getFellowIfAny(((Selectionbox) cellChild).getId() + "View");
									if (viewGrid != null) {
										viewGrid.setViewParams("objectIds=" + objectIds.toString());
									}
								} else {
									((Selectionbox) cellChild).setViewParams("objectIds=" + objectIds.toString());
								}
							}
						}
					}

				});
			}
		}
	}

}
