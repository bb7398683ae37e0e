/*
 * Action context that forwards the entity to SaveAndConfirm, keeps its own reference, and builds a
 * ReferenceInfo from it.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class ComponentSaveAndConfirm extends SaveAndConfirm {

    private DynamicEntity entity = null;

    public ComponentSaveAndConfirm(DynamicEntity entity) {
        super(entity);
        this.entity = entity;
    }

    public DynamicEntity getEntity() {
        return entity;
    }

    /**
     * Returns a new object on each call; a null entity or entity version throws
     * NullPointerException, as toString is called on it.
     */
    @Override
    public ReferenceInfo getReferenceInfo(){
        return new ReferenceInfo(entity.getId(), entity.getEntityName(), entity.getEntityVersion().toString());
    }

}
