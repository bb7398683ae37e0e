/*
 * Action context that adds nothing to NewDoc and only forwards an entity name, with or without an
 * entity.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class BriefNewDoc extends NewDoc {

    public BriefNewDoc(String entityName) {
        super(entityName);
    }

    public BriefNewDoc(String entityName, DynamicEntity entity) {
        super(entityName, entity);
    }

}
