/*
 * Action context that passes a DynamicEntity to BaseActionContext and also keeps its own reference
 * to it for getEntity and getReferenceInfo.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class Amend extends BaseActionContext {

    private DynamicEntity entity = null;

    public Amend(DynamicEntity entity) {
        super(entity);
        this.entity = entity;
    }

    public DynamicEntity getEntity() {
        return entity;
    }

    /**
     * Builds a new ReferenceInfo on each call from id, entity name and version text, so a null
     * version throws NullPointerException.
     */
    @Override
    public ReferenceInfo getReferenceInfo(){
        return new ReferenceInfo(entity.getId(), entity.getEntityName(), entity.getEntityVersion().toString());
    }
}
