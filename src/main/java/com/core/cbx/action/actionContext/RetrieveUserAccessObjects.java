/*
 * Action context under the "system" identity with no payload; getReferenceInfo returns null, so it
 * reports no reference.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;

public class RetrieveUserAccessObjects extends BaseActionContext {
    public RetrieveUserAccessObjects() {
        super("system", "system", 1);
    }

    @Override
    public ReferenceInfo getReferenceInfo() {
        return null;
    }
}
