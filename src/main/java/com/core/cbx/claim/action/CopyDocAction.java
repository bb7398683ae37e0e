/*
 * Copy action for claims; it passes the inheritance id "claimCopyDoc" to the inherited copy logic.
 */
package com.core.cbx.claim.action;

import com.core.cbx.action.actionContext.CopyDoc;

/**
 * CopyDocAction.
 *
 */
public class CopyDocAction extends
        com.core.cbx.action.CopyDocAction<CopyDoc> {

    @Override
    protected String getInheritanceId() {
        return "claimCopyDoc";
    }
}
