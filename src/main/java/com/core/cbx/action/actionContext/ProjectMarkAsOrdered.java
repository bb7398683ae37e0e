/*
 * Versioned update context that hands the entity unchanged to UpdateDocWithVersion.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class ProjectMarkAsOrdered extends UpdateDocWithVersion {

    public ProjectMarkAsOrdered(DynamicEntity entity) {
        super(entity);
    }

}
