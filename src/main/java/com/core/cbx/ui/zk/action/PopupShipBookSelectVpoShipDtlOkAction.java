/*
 * Handles OK in the popup that picks VPO shipment details for a shipment booking. It saves the
 * parent form's bindings and checks that a row is selected and the hierarchy is unique. Each
 * selected row then becomes a new booking item through a chain of inheritance tasks; the item gets
 * a default booked quantity and is added to the booking's item list. Next, every item in that list
 * that has both colors and sizes gets color-size rows built from its VPO shipment detail. Finally
 * the parent form is rebound and the popup closed.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.shipmentbooking.form.CalculationUtils;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class PopupShipBookSelectVpoShipDtlOkAction extends AbstractPopSelectedChecker implements UIAction {

    CNTLogger log = LogFactory.getLogger(PopupShipBookSelectVpoShipDtlOkAction.class);

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer composer = (GenericComposer) actContext.get("$composer");
        GenericComposer parentComp =((BasePopupComposer)composer).getParentComposer();
        // Writes pending values from the parent form's bound components into their data before the
        // booking is read and changed, so the dataBinding at the end does not replace those edits.
        parentComp.getBinder().saveAll();

        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        // With no row selected it returns null and the popup stays open.
        if ( !super.checkRecordSelectedWhenClickOK(popupWin) ) {
            return null;
        }

        try{
            if (!hierarchyUniqueCheck(actContext)) {
                return null;
            }
        }catch (ActionException e) {
            throw new UIException("000004", e);
        }

        // If the grid is missing or has no selection, no item is added, but the color-size loop
        // below still runs over the existing items.
        SearchViewGrid searchGrid = (SearchViewGrid)popupWin.getFellowIfAny("popVpoShipDtlShipItemGridGrid");

        DynamicEntity shipmentBooking = (DynamicEntity) composer.getDatasource();

        Collection<DynamicEntity> shipmentItems = BusinessUtil.getList(shipmentBooking, "shipmentBookingShipmentItems");

        if (searchGrid != null && searchGrid.getSelectedRecords() != null){

            for (Object data : searchGrid.getSelectedRecords()){
                DynamicEntityImp popupItem = (DynamicEntityImp) data;
                DynamicEntity newItem = processByInheritance(popupItem);
                // A booking without a vendor takes the vendor of the VPO its line is picked from.
                if (shipmentBooking.get("vendor") == null) {
                    shipmentBooking.putValue("vendor", newItem.getEntity("vendorPO").getEntity("vendorId"));
                }
                try {
                    // Sets the new item's default quantity from the named booked-quantity
                    // aggregate, VPO reference, VPO shipment item and bookedQty fields and the
                    // booking's item list; any ActionException becomes UIException "000003".
                    CalculationUtils.setUpNewItemDefaultQty(shipmentBooking,
                            newItem, "sumShipmentBookingItemBookedQtyForVPOItem","vendorPO",
                            "vendorPOShipmentItem", "bookedQty", "shipmentBookingShipmentItems");
                }
                catch (ActionException e) {
                    throw new UIException("000003",
                            "Fail to execute UI action", e);
                }

                // The item is added only after its quantity is set, so an exception leaves it out
                // of the list.
                shipmentItems.add(newItem);
            }
        }

        // The loop covers old items as well as new ones; createColorSizBySelectedItem skips colors
        // that are not new or already have CS rows.
        for (DynamicEntity shipmentItem : shipmentItems) {

            if (CollectionUtils.isNotEmpty(shipmentItem.getEntityCollection("shipmentBookingItemColors"))
                    && CollectionUtils.isNotEmpty(shipmentItem.getEntityCollection("shipmentBookingItemSizes"))) {
                createColorSizBySelectedItem(shipmentBooking, shipmentItem);
            }
        }

        parentComp.dataBinding();

        popupWin.onClose();

        return null;
    }

    /**
     * Builds one chain of up to three tasks, added in this order: VpoShipDtl by the row id, Vpo by
     * vpoId, VpoItem by vpoItemId. Each task is added only when its id is non-empty; for example,
     * a row with vpoId and vpoItemId but no id gets two tasks. The dispatcher runs the context,
     * and the chain's result entity is returned as the new item.
     */
    private DynamicEntity processByInheritance(DynamicEntityImp popupItem){
        InheritanceTaskChain taskChain = new InheritanceTaskChain();

        DataInheritance inheritanceCtx = new DataInheritance();

        String vpoShipDtlId = popupItem.getId();
        String vpoItemId = popupItem.getString("vpoItemId");
        String vpoId = popupItem.getString("vpoId");

        InheritanceTask task1 = null;
        if (StringUtils.isNotEmpty(vpoShipDtlId)) {
            task1 = new InheritanceTask("shipmentBookingSelectShipmentItemsFromVendorPO",
                    vpoShipDtlId, "VpoShipDtl", -1);
            taskChain.addTaskToChain(task1);
        }
        InheritanceTask task2 = null;
        if (StringUtils.isNotEmpty(vpoId)) {
            task2 = new InheritanceTask("shipmentBookingSelectShipItemsFromVpo",
                    vpoId, "Vpo", -1);
            taskChain.addTaskToChain(task2);
        }
        InheritanceTask task3 = null;
        if (StringUtils.isNotEmpty(vpoItemId)) {
            task3 = new InheritanceTask("shipmentBookingItemAddVpoItem", vpoItemId, "VpoItem", -1);
            taskChain.addTaskToChain(task3);
        }

        inheritanceCtx.addInheritanceTaskChain(taskChain);

        try {
            ActionDispatcher.execute(inheritanceCtx);
        } catch (ActionException e) {
            // A dispatch failure is rethrown as UIException "Add Error", which aborts the whole OK
            // action.
            throw new UIException("Add Error",e);
        }

        return taskChain.getResultEntity();
    }

    @Override
    protected String getViewGridId() {
        return "popVpoShipDtlShipItemGrid";
    }

    /**
     * Pairs each eligible color with every size of the item. For each pair it creates one CS row
     * per VPO shipment detail CS row whose spec color and spec size both match, and copies its
     * colorSizeQty. For example, with 2 new colors, 3 sizes and VPO CS rows covering all 6
     * combinations, it adds 6 CS rows. The lists are then written back to the item and the CS
     * update action is run.
     */
    private void createColorSizBySelectedItem(DynamicEntity shipmentBooking,
            DynamicEntity shipmentBookingItem) {

        Collection<DynamicEntity> shipBookingItemColorList = BusinessUtil
                .getList(shipmentBookingItem, "shipmentBookingItemColors");
        Collection<DynamicEntity> shipBookingItemSizeList = BusinessUtil
                .getList(shipmentBookingItem, "shipmentBookingItemSizes");
        Collection<DynamicEntity> shipBookingItemCsList = BusinessUtil
                .getList(shipmentBookingItem, "shipmentBookingItemCS");

        DynamicEntity vpoShipDtl = (DynamicEntity)shipmentBookingItem.get("vendorPOShipmentItem");

        // Without a linked VPO shipment item there are no CS rows to match against, so the item is
        // left unchanged.
        if (vpoShipDtl == null) {
            return;
        }

        String itemId = (String) vpoShipDtl.get("itemId");

        for (DynamicEntity shipBookingItemColor : shipBookingItemColorList) {
            // Skipping colors that are not new, or that already have CS rows, keeps later runs over
            // existing items from adding CS rows again.
            if (!shipBookingItemColor.isNewEntity()
                    || BusinessUtil.hasRowWith(shipBookingItemCsList, "shipmentBookingItemColorId",
                            shipBookingItemColor.getId())) {
                continue;
            }
            // The color gets a fresh id after the duplicate check, and every CS row made below
            // points to this new id.
            shipBookingItemColor.put("id", UUIDGenerator.getUUID());
            shipBookingItemColor.put("itemId", itemId);
            String shipItemColorId = shipBookingItemColor.getId();

            String specColorId = (String) shipBookingItemColor.get("specColorId");
            for (DynamicEntity shipBookingItemSize : shipBookingItemSizeList) {

                // A size id is assigned only when missing, so a size keeps one id across all
                // colors. Otherwise CS rows made for an earlier color would point to an id the
                // size no longer has.
                if (shipBookingItemSize.getId() == null) {
                    shipBookingItemSize.put("id", UUIDGenerator.getUUID());
                }

                shipBookingItemSize.put("itemId", itemId);
                String shipItemSizeId = shipBookingItemSize.getId();

                String specSizeId = (String) shipBookingItemSize.get("specSizeId");

                Collection<DynamicEntity> vpoShipDtlCsList = BusinessUtil.getList(vpoShipDtl, "vpoShipDtlCs");

                for(DynamicEntity vpoShipDtlCs : vpoShipDtlCsList){
                    // The VPO side values are turned into strings with ObjectUtils.toString, so
                    // they compare by text with the booking's spec ids.
                    if(specColorId.equals(ObjectUtils.toString(vpoShipDtlCs.get("specColorId"))) &&
                       specSizeId.equals(ObjectUtils.toString(vpoShipDtlCs.get("specSizeId")))){

                        DynamicEntity shipBookingItemCs = new DynamicEntityImp("ShipmentBookingItemCS", shipmentBooking.getEntityVersion());
                        shipBookingItemCs.put("id", UUIDGenerator.getUUID());
                        shipBookingItemCs.put("shipmentBookingItemColorId", shipItemColorId);
                        shipBookingItemCs.put("shipmentBookingItemSizeId", shipItemSizeId);
                        shipBookingItemCs.put("itemId", itemId);
                        shipBookingItemCs.put("specId", shipBookingItemColor.get("specId"));
                        shipBookingItemCs.put("specColorId", shipBookingItemColor.get("specColorId"));
                        shipBookingItemCs.put("specSizeId", shipBookingItemSize.get("specSizeId"));
                        shipBookingItemCs.put("vendorPOShipmentItemCSId", vpoShipDtlCs.getId());
                        shipBookingItemCs.put("colorSizeQty", vpoShipDtlCs.get("colorSizeQty"));

                        // The new CS row is marked as a new entity, so later passes treat its
                        // color as already having CS rows.
                        shipBookingItemCs.setNewEnity();

                        shipBookingItemCsList.add(shipBookingItemCs);
                    }

                }
            }
        }
        // The changed collections are put back on the item so it holds exactly the lists this
        // method filled.
        shipmentBookingItem.put("shipmentBookingItemColors", shipBookingItemColorList);
        shipmentBookingItem.put("shipmentBookingItemSizes", shipBookingItemSizeList);
        shipmentBookingItem.put("shipmentBookingItemCS", shipBookingItemCsList);

        // Runs after all CS rows exist so the update action sees the complete set.
        new ShipmentBookingUpdateShipmentItemCSAction().updateButtionAction(shipmentBookingItem);
    }
}
