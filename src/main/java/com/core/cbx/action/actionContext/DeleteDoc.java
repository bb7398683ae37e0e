/*
 * Action context that adds nothing to SaveDoc and only forwards its entity.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class DeleteDoc extends SaveDoc {

    public DeleteDoc(DynamicEntity entity) {
        super(entity);
    }


}
