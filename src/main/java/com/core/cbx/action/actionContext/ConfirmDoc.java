/*
 * Action context that forwards the entity to BaseActionContext and keeps its own reference for
 * getEntity and getReferenceInfo.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class ConfirmDoc extends BaseActionContext {

    private DynamicEntity entity = null;

    public ConfirmDoc(DynamicEntity entity) {
        super(entity);
        this.entity = entity;
    }

    public DynamicEntity getEntity() {
        return entity;
    }

    /**
     * Built fresh from id, entity name and version text on every call; the entity and its version
     * must be non-null or NullPointerException is thrown.
     */
    @Override
    public ReferenceInfo getReferenceInfo(){
        return new ReferenceInfo(entity.getId(), entity.getEntityName(), entity.getEntityVersion().toString());
    }
}
