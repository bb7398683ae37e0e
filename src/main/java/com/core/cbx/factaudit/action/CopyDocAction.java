package com.core.cbx.factaudit.action;

import com.core.cbx.action.actionContext.CopyDoc;

/**
 * FactAudit CopyDoc Action
 */
public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

    /**
     * Inheritance id used when copying a fact audit document.
     */
    protected String getInheritanceId() {
        // Fixed id the base copy action uses for fact audit documents.
        return "factAuditCopyDoc";
    }

}
