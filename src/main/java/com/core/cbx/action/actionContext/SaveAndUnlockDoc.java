/*
 * Deprecated action context under the "system" identity that holds one entity for later reads;
 * getReferenceInfo returns null, so it reports no reference.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

@Deprecated
public class SaveAndUnlockDoc extends BaseActionContext {
    private final DynamicEntity entity;

    public SaveAndUnlockDoc(DynamicEntity entity) {
        super("system", "system", 1);
        this.entity = entity;
    }

    public DynamicEntity getEntity() {
        return entity;
    }

    @Override
    public ReferenceInfo getReferenceInfo() {
        return null;
    }
}
