/*
 * Action context that adds nothing to SaveAndConfirm and only forwards its entity.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class DeclineVq extends SaveAndConfirm {

    public DeclineVq(DynamicEntity entity) {
        super(entity);
    }
}
