/*
 * Sets up the shipment booking form after composition. It declares vendor selection-field
 * inheritance and tags the containers and shipment items grids with the form component. It also
 * intercepts container row deletion and re-syncs the whole binder when the customer or forwarder
 * changes.
 */
package com.core.cbx.shipmentbooking.form;

import com.core.cbx.base.form.OrderFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class ShipmentBookingComposer extends OrderFormComposer {

	@Override
	public List<SelectionFieldInheritanceInfo> getSelectionFieldInheritanceInfos() {
		// There is only one inheritance entry: the shipmentBookingSelectVendor field maps to
		// vendor.
		List<SelectionFieldInheritanceInfo> infos = new ArrayList<>();
		SelectionFieldInheritanceInfo vendorSelectionBox = new SelectionFieldInheritanceInfo(
				"shipmentBookingSelectVendor", "vendor");
		infos.add(vendorSelectionBox);
		return infos;
	}

	@Override
	public void doAfterCompose(Component component) throws Exception {
		super.doAfterCompose(component);
		
		// Both grids must be present in the form, because getFellowIfAny yields null for a missing
		// id.
		BaseGrid shipmentBookingContainersGrid = (BaseGrid) component.getFellowIfAny("shipmentBookingContainers");
		shipmentBookingContainersGrid.setAttribute("shipmentBooking", component);
		BaseGrid shipmentBookingShipItemsGrid = (BaseGrid) component.getFellowIfAny("shipmentBookingShipmentItems");
		shipmentBookingShipItemsGrid.setAttribute("shipmentBooking", component);
		// The listener runs on onBeforeDelRow, before a container row is removed, so related
		// shipment items can be handled first.
		shipmentBookingContainersGrid.addEventListener("onBeforeDelRow", new ShipmentBookingDelContainerListener());
		
		Component customerBox = component.getFellowIfAny("customer");
		if (customerBox instanceof Selectionbox) {
			customerBox.addEventListener("onChange", new EventListener<Event>() {
				@Override
				public void onEvent(Event arg0) throws Exception {
					// saveAll pushes the new selection into the document before loadAll redraws
					// every bound component from it.
					binder.saveAll();
					binder.loadAll();
				}

			});
		}

		Component forwarderBox = component.getFellowIfAny("forwarder");
		if (forwarderBox instanceof Selectionbox) {
			forwarderBox.addEventListener("onChange", new EventListener<Event>() {
				@Override
				public void onEvent(Event arg0) throws Exception {
					binder.saveAll();
					binder.loadAll();
				}

			});
		}
	}
	
}
