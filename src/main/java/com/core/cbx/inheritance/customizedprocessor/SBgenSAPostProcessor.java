/*
 * Turns shipment booking items into shipment advice items on the advice entity being updated.
 * processUpdate walks the booking entities in the data mapping container set through setContainer,
 * and addShipmentAdviceItemAccordingSBItem builds one new advice item per booking item. Each
 * advice item gets links back to the booking, its line, the vendor PO and the matching advice
 * container. It also gets carton measures and quantities, the output of a data inheritance
 * transform, and a copy of each colour/size row, linked to the advice item's colour and size rows.
 * getEntityById does every lookup by key value.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.DataInheritanceModel;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.logging.LogFactory;

import java.math.BigDecimal;
import java.util.Collection;

public class SBgenSAPostProcessor extends AbstractDMRProcessor {

    private static final CNTLogger LOG = LogFactory
        .getLogger(SBgenSAPostProcessor.class);

    /**
     * Must be set before processUpdate runs; while it is null processUpdate does nothing.
     */
    private DataMappingContainer dmContainer;

    @Override
    public void processUpdate(DynamicEntity entity) throws Exception {
        if (dmContainer == null) {
            return;
        }

        // Every booking in the container appends its items to the same advice entity, so items
        // from several bookings end up in one list.
        for (DynamicEntity shipmentBooking : dmContainer
            .getSourceEntityList()) {
            addShipmentAdviceItemAccordingSBItem(shipmentBooking, entity);
        }
    }

    /**
     * add shipmentAdviceItem according to shipment booking item, and put the
     * item list to the shipmentAdvice
     * 
     * @param shipmentBooking
     * @param shipmentAdvice
     * @throws ActionException
     */
    private void addShipmentAdviceItemAccordingSBItem(
        DynamicEntity shipmentBooking, DynamicEntity shipmentAdvice)
        throws ActionException, DataException {
        // Both lists are read once; new advice items are appended to the advice list and the list
        // is put back on the advice after the loop.
        Collection<DynamicEntity> shipmentBookingItems = BusinessUtil.getList(
            shipmentBooking, "shipmentBookingShipmentItems");
        Collection<DynamicEntity> shipmentAdviceItemList = BusinessUtil
            .getList(shipmentAdvice, "shipmentAdviceShipmentItems");
        for (DynamicEntity shipmentBookingItem : shipmentBookingItems) {

            // A fresh advice item document is created for each booking item rather than reusing
            // one.
            NewDocWorkerAction newdoc = new NewDocWorkerAction(
                "ShipmentAdviceShipmentItem");
            newdoc.execute();
            DynamicEntity shipmentAdviceItem = newdoc.getDoc();

            DynamicEntity vpo = shipmentBookingItem.getEntity("vendorPO");
            DynamicEntity vpoShipmentItem = shipmentBookingItem
                .getEntity("vendorPOShipmentItem");
            // Containers are re-read for each item and matched on containerNo; when no container
            // matches, null is stored as the item's container.
            Collection<DynamicEntity> shipmentAdviceContainers = BusinessUtil
                .getList(shipmentAdvice, "shipmentAdviceContainers");
            DynamicEntity shipmentBookingContainer = shipmentBookingItem
                .getEntity("shipmentBookingContainer");
            if (shipmentBookingContainer != null) {
                String shipmentBookingContainerNo = shipmentBookingContainer
                    .getString("containerNo");
                DynamicEntity shipmentAdviceContainer = SBgenSAPostProcessor
                    .getEntityById(shipmentAdviceContainers, "containerNo",
                        shipmentBookingContainerNo);

                shipmentAdviceItem.putValue("shipmentAdviceContainer",
                    shipmentAdviceContainer);
            }

            // Links the new item to its booking, the booking line and the vendor PO records the
            // line points to.
            shipmentAdviceItem.putValue("shipmentBooking", shipmentBooking);
            shipmentAdviceItem.putValue("vendorPO", vpo);
            shipmentAdviceItem.putValue("vendorPOShipmentItem",
                vpoShipmentItem);
            shipmentAdviceItem.putValue("shipmentBookingShipmentItem",
                shipmentBookingItem);
            shipmentAdviceItem.putValue("uom",
                shipmentBookingItem.getEntity("uom"));

            // Carton measures fall back to zero when the booking line has none, while sentQty and
            // the carton count are copied without a default.
            shipmentAdviceItem.putValue("cartonLength",
                shipmentBookingItem
                    .getBigDecimal("cartonLength", BigDecimal.ZERO));
            shipmentAdviceItem.putValue("cartonWidth",
                shipmentBookingItem.getBigDecimal("cartonWidth",
                    BigDecimal.ZERO));
            shipmentAdviceItem.putValue("cartonHeight",
                shipmentBookingItem.getBigDecimal("cartonHeight",
                    BigDecimal.ZERO));
            shipmentAdviceItem.putValue("cartonGrossWeight",
                shipmentBookingItem.getBigDecimal("cartonGrossWeight",
                    BigDecimal.ZERO));
            shipmentAdviceItem.putValue("cartonNetWeight",
                shipmentBookingItem.getBigDecimal("cartonNetWeight",
                    BigDecimal.ZERO));
            shipmentAdviceItem.putValue("weightUOM",
                shipmentBookingItem.getEntity("weightUOM"));
            shipmentAdviceItem.putValue("dimensionUOM",
                shipmentBookingItem.getEntity("dimensionUOM"));

            shipmentAdviceItem.putValue("sentQty",
                shipmentBookingItem.getBigDecimal("bookedQty"));
            shipmentAdviceItem.putValue("itemId",
                shipmentBookingItem.getString("itemId"));

            shipmentAdviceItem.putValue("totalNoOfShippedCartons", shipmentBookingItem.getBigDecimal("totalNoOfBookedCartons"));

            // The colours and sizes of the booking line, as an advice picking the line takes them,
            // and its colour/size quantities on the copied colour and size rows.
            DataInheritanceModel.transform(shipmentBookingItem,
                "shipmentAdviceSelectShipmentItemsFromShipmentBooking", getUser(), shipmentAdviceItem, true);
            // These lists are read only after the transform, so any colour and size rows it adds
            // to the advice item are the ones searched below.
            Collection<DynamicEntity> shipmentAdviceItemCsList = BusinessUtil.getList(
                shipmentAdviceItem, "shipmentAdviceItemCS");
            Collection<DynamicEntity> shipmentAdviceItemColors = BusinessUtil.getList(
                shipmentAdviceItem, "shipmentAdviceItemColors");
            Collection<DynamicEntity> shipmentAdviceItemSizes = BusinessUtil.getList(
                shipmentAdviceItem, "shipmentAdviceItemSizes");
            // Each booking colour/size row becomes a new advice row with six fields copied as is,
            // linked to the advice colour and size rows whose spec ids match.
            for (DynamicEntity shipmentBookingItemCs : BusinessUtil.getList(
                shipmentBookingItem, "shipmentBookingItemCS")) {
                DynamicEntity shipmentAdviceItemCs = DynamicEntityModel.createDynamicEntity("ShipmentAdviceItemCS");
                for (String field : new String[] { "itemId", "specId", "specColorId", "specSizeId",
                    "vendorPOShipmentItemCSId", "colorSizeQty" }) {
                    shipmentAdviceItemCs.putValue(field, shipmentBookingItemCs.get(field));
                }
                // getEntityById returns the first row with that spec id, and the stored value is
                // that row's id.
                shipmentAdviceItemCs.putValue("shipmentAdviceItemColorId", getEntityById(shipmentAdviceItemColors,
                    "specColorId", shipmentBookingItemCs.getString("specColorId")).getId());
                shipmentAdviceItemCs.putValue("shipmentAdviceItemSizeId", getEntityById(shipmentAdviceItemSizes,
                    "specSizeId", shipmentBookingItemCs.getString("specSizeId")).getId());
                shipmentAdviceItemCs.putValue("shipmentBookingItemCSId", shipmentBookingItemCs.getId());
                shipmentAdviceItemCsList.add(shipmentAdviceItemCs);
            }
            // Puts the list back so the advice item holds the rows just appended.
            shipmentAdviceItem.put("shipmentAdviceItemCS", shipmentAdviceItemCsList);

            shipmentAdviceItemList.add(shipmentAdviceItem);
        }
        // Writes the grown item list back onto the advice entity.
        shipmentAdvice.put("shipmentAdviceShipmentItems",
            shipmentAdviceItemList);
    }

    /**
     * get the first Entity in the entity list, by key and id paramters
     * 
     * @param entityList
     * @param key
     * @param id
     * @return
     */
    private static DynamicEntity getEntityById(
        Collection<DynamicEntity> entityList, String key, String id) {
        // A null list gives null; otherwise the first entity whose key value matches id is
        // returned, and no match is logged at debug level and gives null.
        if (entityList == null) {
            return null;
        }
        for (DynamicEntity entity : entityList) {

            // Each entity's raw key value passes through BusinessUtil.getSaftIDValue before being
            // compared with id.
            if (BusinessUtil.getSaftIDValue(entity.get(key)).equals(id)) {
                return entity;
            }
        }
        LOG.debug("It is unable to getEntityById by key=" + key + ", id="
            + id);
        return null;
    }

    public DataMappingContainer getContainer() {
        return dmContainer;
    }

    public void setContainer(DataMappingContainer dmContainer) {
        this.dmContainer = dmContainer;
    }

}
