/*
 * Marks a catalog document's status field as new through the versioned workflow-status base
 * action; a null document is left unchanged.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.CatalogMarkAsNew;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class CatalogMarkAsNewAction<T extends CatalogMarkAsNew> extends
        AbstractMarkWorkflowStatusWithVersionAction<T> {

    protected void updateDocument(DynamicEntity doc) throws ActionException {

        if (doc != null) {
            doc.putValue("status", "new");
        }
    }

    @Override
    protected String getStatusFieldID() {

        // Names the same field that updateDocument writes.
        return "status";
    }

}
