/*
 * Action context that passes an entity name to NewDoc and keeps the second argument, unchanged, as
 * a fixed type id.
 */
package com.core.cbx.action.actionContext;

public class HclNewDoc extends NewDoc {

    private final String hclTypeId;

    public HclNewDoc(String entityName, String hclString) {
        super(entityName);
        hclTypeId = hclString;
    }

    public String getHclTypeId() {
        return hclTypeId;
    }
}
