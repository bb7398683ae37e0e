/*
 * Action context that adds nothing to SaveDoc and only forwards its entity.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class BriefSaveDoc extends SaveDoc {

    public BriefSaveDoc(DynamicEntity entity) {
        super(entity);
    }


}
