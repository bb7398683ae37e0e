/*
 * Action context keyed by type "view" and the view definition's name at version 1, keeping the
 * definition for later reads; it reports no reference.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.view.entity.ViewDefinition;

public class RemoveViewDefinition extends BaseActionContext {
    private final ViewDefinition viewDefinition;

    /**
     * A null definition throws here, because its name is read before the field is set.
     */
    public RemoveViewDefinition(ViewDefinition viewDefinition) {
        super("view", viewDefinition.getName(), 1);
        this.viewDefinition = viewDefinition;
    }

    public ViewDefinition getViewDefinition() {
        return viewDefinition;
    }

    @Override
    public ReferenceInfo getReferenceInfo() {
        return null;
    }
}
