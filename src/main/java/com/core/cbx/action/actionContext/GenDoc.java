/*
 * Abstract NewDoc context whose two constructors only forward to NewDoc, so it can be created only
 * through a subclass.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public abstract class GenDoc extends NewDoc {

    public GenDoc(String entityName) {
        super(entityName);
    }

    public GenDoc(String entityName, DynamicEntity entity) {
        super(entityName, entity);
    }


}
