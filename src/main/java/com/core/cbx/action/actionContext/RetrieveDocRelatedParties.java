/*
 * Action context under the "system" identity that holds the current document for later reads;
 * getReferenceInfo returns null, so it reports no reference.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class RetrieveDocRelatedParties extends BaseActionContext {
    private final DynamicEntity currentDoc;

    public RetrieveDocRelatedParties(DynamicEntity currentDoc) {
        super("system", "system", 1);
        this.currentDoc = currentDoc;
    }

    public DynamicEntity getCurrentDoc() {
        return currentDoc;
    }

    @Override
    public ReferenceInfo getReferenceInfo() {
        return null;
    }

}
