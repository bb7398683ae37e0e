/*
 * Recomputes shipment booking item quantities after its color-size rows are edited in a popup.
 * Parent bindings are saved, then each color's "colorQty" and the item's "bookedQty" are rebuilt
 * from the color-size rows. Popup and parent are then rebound to display them.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Collection;
import java.util.Map;

public class ShipmentBookingUpdateShipmentItemCSAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
        GenericComposer parentComp = ((BasePopupComposer) popupComposer).getParentComposer();
        // Saving first moves pending screen edits into the entities, so the sums below see current
        // values.
        parentComp.getBinder().saveAll();

        DynamicEntity itemEntity = (DynamicEntity) popupComposer.getDatasource();
        updateButtionAction(itemEntity);

        popupComposer.dataBinding();
        parentComp.dataBinding();
        return null;
    }

    void updateButtionAction(DynamicEntity itemEntity) {
        Collection<DynamicEntity> itemCSs = BusinessUtil.getList(itemEntity, "shipmentBookingItemCS");
        Collection<DynamicEntity> itemColors = BusinessUtil.getList(itemEntity, "shipmentBookingItemColors");
        Long totalQty = 0L;
        for (DynamicEntity colorEntity : itemColors) {
            // Each color's colorQty starts from 0, so running the action again does not
            // double-count.
            colorEntity.put("colorQty", 0L);
            for (DynamicEntity itemCS : itemCSs) {
                if (itemCS.isDeletedEntity()) {
                    continue;
                }
                String colorId = itemCS.get("shipmentBookingItemColorId").toString();
                // Deleted rows are skipped, and a row counts only when its
                // shipmentBookingItemColorId text equals the color id and colorSizeQty is set. For
                // example, 2 and 7 on color A plus 1 on color B give A=9, B=1 and item
                // bookedQty=10; rows matching no listed color add nothing.
                if (colorEntity.getId().equals(colorId) && itemCS.get("colorSizeQty") != null) {
                    totalQty += (Long) itemCS.get("colorSizeQty");
                    Long colorQty = (Long) colorEntity.get("colorQty")
                            + (Long) itemCS.get("colorSizeQty");
                    colorEntity.putValue("colorQty", colorQty);
                }
            }
        }
        itemEntity.putValue("bookedQty", totalQty);
    }

}
