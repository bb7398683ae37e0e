/*
 * Wraps a DynamicEntity for BaseActionContext and can also carry an action id, which only the
 * two-argument constructor sets, so getActionId returns null otherwise.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

public class AclChecking extends BaseActionContext {

    private String actionId;

    public AclChecking(DynamicEntity entity) {
        super(entity);
    }

    public AclChecking(DynamicEntity entity, String actionId){
        super(entity);
        this.actionId = actionId;
    }

    public String getActionId() {
        return actionId;
    }

}
