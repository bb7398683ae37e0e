/*
 * Form composer for shipment advice. It names the vendor selection field for inheritance and wires
 * the page's grids and selection boxes after the page is composed. Both item grids get the root
 * component under the shipmentAdvice attribute. Deleting a container row first runs
 * ShipmentAdviceDelContainerListener. Changing the customer or forwarder saves and then reloads
 * every binding.
 */
package com.core.cbx.shipmentadvice.form;

import com.core.cbx.base.form.OrderFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class ShipmentAdviceComposer extends OrderFormComposer {

    @Override
    public List<SelectionFieldInheritanceInfo> getSelectionFieldInheritanceInfos() {
        List<SelectionFieldInheritanceInfo> infos = new ArrayList<>();
        // This pairs the shipmentAdviceSelectVendor selection field with vendor, and a new list is
        // built on each call.
        SelectionFieldInheritanceInfo vendorSelectionBox = new SelectionFieldInheritanceInfo("shipmentAdviceSelectVendor", "vendor");
        infos.add(vendorSelectionBox);
        return infos;
    }

    @Override
    public void doAfterCompose(Component component) throws Exception {
        super.doAfterCompose(component);
        // Neither grid is null-checked, so the page must define shipmentAdviceContainers and
        // shipmentAdviceShipmentItems, or setAttribute throws.
        BaseGrid shipmentAdviceContainersGrid = (BaseGrid) component.getFellowIfAny("shipmentAdviceContainers");
        shipmentAdviceContainersGrid.setAttribute("shipmentAdvice", component);
        BaseGrid shipmentAdviceShipItemsGrid = (BaseGrid) component.getFellowIfAny("shipmentAdviceShipmentItems");
        shipmentAdviceShipItemsGrid.setAttribute("shipmentAdvice", component);
        // Registered on onBeforeDelRow, so the listener runs before a container row is removed.
        shipmentAdviceContainersGrid.addEventListener("onBeforeDelRow", new ShipmentAdviceDelContainerListener());

        Component customerBox = component.getFellowIfAny("customer");
        // The instanceof check also skips a missing component, since null fails it.
        if(customerBox instanceof Selectionbox){
            customerBox.addEventListener("onChange", new EventListener<Event>() {
                @Override
                public void onEvent(Event event) throws Exception {
                    // Saving first pushes the new selection into the bound data, and loading then
                    // redisplays every bound field from that data.
                    binder.saveAll();
                    binder.loadAll();
                }
            });
        }

        Component forwarderBox = component.getFellowIfAny("forwarder");
        // This is the same save-then-load refresh as for the customer box.
        if(forwarderBox instanceof Selectionbox){
            forwarderBox.addEventListener("onChange", new EventListener<Event>() {
                @Override
                public void onEvent(Event event) throws Exception {
                    binder.saveAll();
                    binder.loadAll();
                }
            });
        }
    }
}
