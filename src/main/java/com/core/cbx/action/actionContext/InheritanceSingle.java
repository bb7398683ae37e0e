/*
 * Action context for a single inheritance step: it forwards an entity to BaseActionContext, keeps
 * its own reference to it, and derives a ReferenceInfo from it. Source entity, destination entity
 * and data-mapping rule id are separate fields that stay null until their setters are called, so
 * callers must set them before any code that reads them.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class InheritanceSingle extends BaseActionContext {

    private DynamicEntity entity = null;
    /**
     * Independent of entity: the constructor does not fill it, nor does it fill dstEntity.
     */
    private DynamicEntity srcEntity;
    private DynamicEntity dstEntity;
    private String dataMappingRuleId;

    public InheritanceSingle(DynamicEntity entity) {
        super(entity);
        this.entity = entity;
    }

    public String getDataMappingRuleId() {
        return dataMappingRuleId;
    }

    public void setDataMappingRuleId(String dataMappingRuleId) {
        this.dataMappingRuleId = dataMappingRuleId;
    }

    public DynamicEntity getEntity() {
        return entity;
    }

    /**
     * Built fresh from the constructor's entity, not from the source or destination; a null entity
     * version throws NullPointerException.
     */
    @Override
    public ReferenceInfo getReferenceInfo(){
        return new ReferenceInfo(entity.getId(), entity.getEntityName(), entity.getEntityVersion().toString());
    }

    public DynamicEntity getSrcEntity() {
        return srcEntity;
    }

    public void setSrcEntity(DynamicEntity srcEntity) {
        this.srcEntity = srcEntity;
    }

    public DynamicEntity getDstEntity() {
        return dstEntity;
    }

    public void setDstEntity(DynamicEntity dstEntity) {
        this.dstEntity = dstEntity;
    }

}
