/*
 * Copies a costing template by supplying the costTemplCopy inheritance id to the generic copy
 * action.
 */
package com.core.cbx.costtempl.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

    protected String getInheritanceId() {
        return "costTemplCopy";
    }

}
