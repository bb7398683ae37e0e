/*
 * Action context that only passes an entity to BaseActionContext and declares no members of its
 * own.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

public class DiscardConfirmToBuy extends BaseActionContext {

    public DiscardConfirmToBuy(DynamicEntity entity) {
        super(entity);
    }
}
