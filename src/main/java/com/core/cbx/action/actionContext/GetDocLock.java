/*
 * System action context that only passes an entity to BaseSystemActionContext and declares no
 * members of its own.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseSystemActionContext;
import com.core.cbx.data.entity.DynamicEntity;

public class GetDocLock extends BaseSystemActionContext {

    public GetDocLock(DynamicEntity entity) {
        super(entity);
    }

}
