/*
 * Action context that passes an entity name to NewDoc and keeps the second argument, unchanged, as
 * a fixed type id.
 */
package com.core.cbx.action.actionContext;

public class CodelistBookNewDoc extends NewDoc {

    private final String codelistBookTypeId;

    public CodelistBookNewDoc(String entityName, String codelistBookString) {
        super(entityName);
        codelistBookTypeId = codelistBookString;
    }

    public String getCodelistBookTypeId() {
        return codelistBookTypeId;
    }
}
