/*
 * Workflow-status action that writes inProgress into the status field of a non-null document and
 * names that same field as the status field ID for the base class.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.InProgressStatus;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class InProgressStatusAction<T extends InProgressStatus> extends
        AbstractMarkWorkflowStatusWithVersionAction<T> {

    @Override
    protected void updateDocument(DynamicEntity doc) throws ActionException {
        if (doc != null) {
            doc.putValue("status", "inProgress");
        }
    }

    @Override
    protected String getStatusFieldID() {
        return "status";
    }
}
