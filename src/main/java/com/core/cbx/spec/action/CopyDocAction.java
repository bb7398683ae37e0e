/*
 * Copies spec documents through the shared copy action, supplying the inheritance id that the base
 * copy applies.
 */
package com.core.cbx.spec.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

    /*
     * (non-Javadoc)
     *
     * @see com.core.cbx.action.CopyDocAction#getInheritanceId()
     */
    @Override
    protected String getInheritanceId() {
        return "specCopyDoc";
    }

}
