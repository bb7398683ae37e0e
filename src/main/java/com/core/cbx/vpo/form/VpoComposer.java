/*
 * Sets up the Vpo order form on top of OrderFormComposer. After the base composition, it finds the
 * item, shipment and shipment-detail grids by id and adds row-deletion listeners to them. The
 * before-delete listeners carry the related-row rules. The after-delete handlers on the item and
 * shipment grids refresh a dropdown source and rebind the form, so header values follow the rows
 * that remain. The form also declares which selection boxes feed header fields.
 */
package com.core.cbx.vpo.form;

import com.core.cbx.base.form.OrderFormComposer;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.event.GridRowDelEvent;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;

public class VpoComposer extends OrderFormComposer {
    /**
     * Component ids used to find the grids among the form's fellows; vpoShipDtl and vpoItem are
     * also the collection keys named by the delete listeners.
     */
    public final static String VPO_ITEM_GRID_ID = "vpoItem";
    public final static String VPO_SHIPMENT_GRID_ID = "vpoShip";
    public final static String VPO_SHIP_DTL_GRID_ID = "vpoShipDtl";

    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }

    @Override
    public void initDataSource() {
        super.initDataSource();
    }

    @Override
    public void initDropdownStores() {
        super.initDropdownStores();
    }

    @Override
    public void doAfterCompose(Component component) throws Exception {
        super.doAfterCompose(component);

        // Listeners are added only after super.doAfterCompose, because the grids must already
        // exist as fellows of the composed component.
        registerEventListener(component);
    }

    private void registerEventListener(Component component) {
        //为明细行、出货行和出货明细行注册删除行前后的事件
        BaseGrid itemsGrid = (BaseGrid) component.getFellowIfAny(VPO_ITEM_GRID_ID);
        itemsGrid.addEventListener("onBeforeDelRow",new VpoDelItemListener());
        itemsGrid.addEventListener("onAfterDelRow",new EventListener<GridRowDelEvent>() {
            @Override
            public void onEvent(GridRowDelEvent evt) throws Exception {
                BaseGrid grid = (BaseGrid) evt.getGrid();
                // The composer is read from the grid's composer attribute at event time;
                // refreshDDS gets the field and grid id, itemNo here and shipmentNo for the
                // shipment grid below.
                BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("composer");
                composer.refreshDDS("itemNo", VPO_ITEM_GRID_ID);
                //删除明细后，同步刷新主表的内容
                composer.dataBinding();
            }
        });
        // Puts the form's root component on the item grid as attribute vpo.
        itemsGrid.setAttribute("vpo", component);


        BaseGrid shipGrid = (BaseGrid) component.getFellowIfAny(VPO_SHIPMENT_GRID_ID);
        shipGrid.addEventListener("onBeforeDelRow", new VpoDelShipListener());
        shipGrid.addEventListener("onAfterDelRow", new EventListener<GridRowDelEvent>() {
            @Override
            public void onEvent(GridRowDelEvent evt) throws Exception {
                BaseGrid grid = (BaseGrid) evt.getGrid();
                BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("composer");
                composer.refreshDDS("shipmentNo", VPO_SHIPMENT_GRID_ID);
                //删除明细后，同步刷新主表的内容
                composer.dataBinding();
            }
        });

        BaseGrid shipDtlGrid = (BaseGrid) component.getFellowIfAny(VPO_SHIP_DTL_GRID_ID);
        // The shipment-detail grid gets only a before-delete listener, so deleting detail rows
        // triggers no dropdown refresh or rebind.
        shipDtlGrid.addEventListener("onBeforeDelRow", new VpoShipDtlDelItemListener());

    }


    /**
     * Builds a new list on each call, pairing each selection box id with the header field it
     * fills: vpoSelectVendor with vendorId and vpoSelectCustomer with custId.
     */
    @Override
    public List<SelectionFieldInheritanceInfo> getSelectionFieldInheritanceInfos() {
        List<SelectionFieldInheritanceInfo> fieldInfos = new ArrayList<>();
        SelectionFieldInheritanceInfo vendorSelectionBox = new SelectionFieldInheritanceInfo("vpoSelectVendor", "vendorId");
        SelectionFieldInheritanceInfo customerSelectionBox = new SelectionFieldInheritanceInfo("vpoSelectCustomer", "custId");
        fieldInfos.add(vendorSelectionBox);
        fieldInfos.add(customerSelectionBox);

        return fieldInfos;
    }


}
