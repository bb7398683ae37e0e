/*
 * Copy-document action whose only change is returning the inheritance id custCopyDoc.
 */
package com.core.cbx.cust.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

    protected String getInheritanceId() {
        return "custCopyDoc";
    }
}
