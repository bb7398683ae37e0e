/*
 * Action context that adds nothing to NewDoc and only forwards an entity name.
 */
package com.core.cbx.action.actionContext;

public class BriefSearchNewDoc extends NewDoc {

    public BriefSearchNewDoc(String entityName) {
        super(entityName);
    }

}
