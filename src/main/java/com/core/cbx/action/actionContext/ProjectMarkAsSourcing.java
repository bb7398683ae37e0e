/*
 * Versioned update context that only forwards the entity to UpdateDocWithVersion.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class ProjectMarkAsSourcing extends UpdateDocWithVersion{

    public ProjectMarkAsSourcing(DynamicEntity entity) {
        super(entity);
    }
}
