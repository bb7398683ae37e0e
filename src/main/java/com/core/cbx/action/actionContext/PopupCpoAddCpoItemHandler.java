/*
 * Action context that wraps one document entity and carries a list of popup entities alongside it.
 * The constructor passes the entity to the base context and also keeps its own reference, which
 * getEntity and getReferenceInfo read.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;

import java.util.ArrayList;
import java.util.List;

public class PopupCpoAddCpoItemHandler extends BaseActionContext {


    private DynamicEntity entity = null;

    /**
     * Starts as an empty list; the setter replaces the whole list rather than adding to it.
     */
    private List<DynamicEntityImp> popupEntityList = new ArrayList<>();

    public PopupCpoAddCpoItemHandler(DynamicEntity entity) {
        super(entity);
        this.entity = entity;
    }



    public List<DynamicEntityImp> getPopupEntityList() {
        return popupEntityList;
    }

    public void setPopupEntityList(List<DynamicEntityImp> popupEntityList) {
        this.popupEntityList = popupEntityList;
    }

    public DynamicEntity getEntity() {
        return entity;
    }



    /**
     * Builds the reference from the kept entity's id, name and version text; a null version throws
     * here.
     */
    @Override
    public ReferenceInfo getReferenceInfo() {
        return new ReferenceInfo(this.entity.getId(), this.entity.getEntityName(), this.entity.getEntityVersion().toString());
    }


}
