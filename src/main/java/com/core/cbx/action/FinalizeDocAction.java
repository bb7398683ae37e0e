/*
 * Workflow-status action that marks a document final: updateDocument writes final into the status
 * field of a non-null doc, and getStatusFieldID names that same field for the base class.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.FinalizeDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class FinalizeDocAction<T extends FinalizeDoc> extends
        AbstractMarkWorkflowStatusWithVersionAction<T> {

    @Override
    protected void updateDocument(DynamicEntity doc) throws ActionException {
        if (doc != null) {
            doc.putValue("status", "final");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.core.cbx.action.AbstractMarkWorkflowStatusWithVersionAction#getStatusFieldID
     * ()
     */
    @Override
    protected String getStatusFieldID() {

        return "status";
    }

}
