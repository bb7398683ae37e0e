/*
 * Role copy action that reuses the generic copy-document flow and only supplies "roleCopyDoc" as
 * its inheritance id.
 */
package com.core.cbx.role.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

    @Override
    protected String getInheritanceId() {
        return "roleCopyDoc";
    }

}
