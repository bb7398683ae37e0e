/*
 * Action context that adds nothing to DiscardDoc and only forwards its entity.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class CancelUpdates extends DiscardDoc {

    public CancelUpdates(DynamicEntity entity) {
        super(entity);
    }

}
