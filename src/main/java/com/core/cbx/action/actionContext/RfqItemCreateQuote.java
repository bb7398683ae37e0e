/*
 * Action context around one document entity that also carries a vq entity and a popup entity, both
 * null until set. The constructor passes the entity to the base context and keeps its own
 * reference for getEntity and getReferenceInfo.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class RfqItemCreateQuote extends BaseActionContext {

    private DynamicEntity entity = null;

    private DynamicEntity vqEntity = null;

    private DynamicEntity popupEntity = null;

    public RfqItemCreateQuote(DynamicEntity entity) {
        super(entity);
        this.entity = entity;
    }

    public DynamicEntity getPopupEntity() {
        return popupEntity;
    }

    public void setPopupEntity(DynamicEntity popupEntity) {
        this.popupEntity = popupEntity;
    }

    public DynamicEntity getVqEntity() {
        return vqEntity;
    }

    public void setVqEntity(DynamicEntity vqEntity) {
        this.vqEntity = vqEntity;
    }

    public DynamicEntity getEntity() {
        return entity;
    }

    /**
     * The reference uses the kept entity's id, name and version text; a null version throws here.
     */
    @Override
    public ReferenceInfo getReferenceInfo() {
        return new ReferenceInfo(this.entity.getId(), this.entity.getEntityName(), this.entity.getEntityVersion().toString());
    }

}
