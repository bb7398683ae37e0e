/*
 * Copies factory audit templates through the base copy flow, supplying its own inheritance id.
 */
package com.core.cbx.factoryaudittemplate.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

    @Override
    protected String getInheritanceId() {
        return "factAuditTemplateCopy";
    }

}
