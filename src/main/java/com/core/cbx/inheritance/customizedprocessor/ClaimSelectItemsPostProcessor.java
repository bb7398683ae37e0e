/*
 * Runs on a claim update and fills in the shipment advice number on newly added claim shipment
 * items. processUpdate passes the item collection to a helper. For each new item that has a
 * shipment advice id but no number, the helper looks up that ShipmentAdvice by id and copies its
 * number. Existing items and items that already carry a number are left untouched, and a null
 * collection does nothing.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ClaimSelectItemsPostProcessor
        extends AbstractDMRProcessor {
    
    public void processUpdate(final DynamicEntity claimEntity) throws Exception {
        setShipmentAdviceNoToClaimItems
                (claimEntity.getEntityCollection("claimShipmentItems"));
    }

    private void setShipmentAdviceNoToClaimItems(Collection<DynamicEntity> claimItems) 
        throws DataException {
        if (claimItems != null) {
            for (DynamicEntity claimItem : claimItems ) {
                if (claimItem.isNewEntity()) {
                    String shipmentAdviceId = claimItem.getString("shipmentAdviceId"); 

                    // A null or empty id skips the lookup. A missing number and an empty one both
                    // count as unset because of the empty default.
                    if (shipmentAdviceId != null
                            && !StringUtils.isEmpty(shipmentAdviceId)
                            && StringUtils.isEmpty(claimItem.getString("shipmentAdviceNo", ""))) {
                        List<String> selectFields = new ArrayList<String>();
                        selectFields.add("shipmentAdviceNo");
                        // Only the shipmentAdviceNo field is selected, and the lookup expects at
                        // most one advice for the id.
                        Map<String, Object> shipmentAdvice = DynamicEntityModel
                                .findUniqueSimpleFieldsBy("ShipmentAdvice", "id", shipmentAdviceId, selectFields);
                        // If no advice matches the id, the item keeps its blank number.
                        if (shipmentAdvice != null) {
                            claimItem.putValue("shipmentAdviceNo", shipmentAdvice.get("shipmentAdviceNo"));
                        }
                    }
                }
            }
        }
    }
}
