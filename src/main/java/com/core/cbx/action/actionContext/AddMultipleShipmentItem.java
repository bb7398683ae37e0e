/*
 * Action context that wraps a document and carries a second entity in shipEntity, which stays null
 * until setShipEntity is called.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

public class AddMultipleShipmentItem extends BaseActionContext {

    /**
     * Package-private, so classes in this package can also read or replace it without the
     * accessors.
     */
    DynamicEntity shipEntity;

    public AddMultipleShipmentItem(DynamicEntity doc) {
        super(doc);
    }

    public DynamicEntity getShipEntity() {
        return shipEntity;
    }

    public void setShipEntity(DynamicEntity shipEntity) {
        this.shipEntity = shipEntity;
    }
}
