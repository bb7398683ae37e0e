/*
 * Supplies the inheritance id "hclTypeCopy" that the generic copy-document action uses when
 * copying.
 */
package com.core.cbx.hcltype.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

    protected String getInheritanceId() {
        return "hclTypeCopy";
    }

}
