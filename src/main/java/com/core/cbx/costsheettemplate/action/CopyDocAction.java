/*
 * Copies a cost sheet template by supplying the costSheetTemplateCopy inheritance id to the
 * generic copy action.
 */
package com.core.cbx.costsheettemplate.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

    protected String getInheritanceId() {
        return "costSheetTemplateCopy";
    }

}
