/*
 * Recomputes shipped quantities after color-size rows are edited in a popup. The parent's bindings
 * are saved, the popup's item is totalled, then popup and parent are rebound to show the new
 * numbers.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Collection;
import java.util.Map;

public class ShipUpdateItemCSAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
        GenericComposer parentComp = ((BasePopupComposer) popupComposer).getParentComposer();
        // Saving first moves pending screen edits into the entities, so the totals below use the
        // latest quantities.
        parentComp.getBinder().saveAll();

        DynamicEntity itemEntity = (DynamicEntity) popupComposer.getDatasource();
        updateButtionAction(itemEntity);

        popupComposer.dataBinding();
        parentComp.dataBinding();
        return null;
    }

    void updateButtionAction(DynamicEntity itemEntity) {
        Collection<DynamicEntity> itemCSs = BusinessUtil.getList(itemEntity, "shipItemCs");
        Collection<DynamicEntity> itemColors = BusinessUtil.getList(itemEntity, "shipItemColor");
        Long totalQty = 0L;
        for (DynamicEntity colorEntity : itemColors) {
            // Resetting each color's sentQty to 0 first keeps repeated runs from adding up.
            colorEntity.put("sentQty", 0L);
            for (DynamicEntity itemCS : itemCSs) {
                if (itemCS.isDeletedEntity()) {
                    continue;
                }
                String colorId = itemCS.get("shipItemColorId").toString();
                // Deleted rows are skipped, and a row counts only when its shipItemColorId text
                // equals the color id and qty is set. For example, rows of 3 and 5 on color A and
                // 2 on color B give A=8, B=2 and item sentQty=10.
                if (colorEntity.getId().equals(colorId) && itemCS.get("qty") != null) {
                    totalQty += (Long) itemCS.get("qty");
                    Long sentQty = (Long) colorEntity.get("sentQty") + (Long) itemCS.get("qty");
                    colorEntity.putValue("sentQty", sentQty);
                }
            }
        }
        itemEntity.putValue("sentQty", totalQty);
    }

}
