/*
 * Action context that adds nothing to UpdateDocWithVersion and only forwards its entity.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class CompletedStatus extends UpdateDocWithVersion {

    public CompletedStatus(DynamicEntity entity) {
        super(entity);
    }
}
