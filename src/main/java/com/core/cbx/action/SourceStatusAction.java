/*
 * Sets the "status" field of a non-null document to "sourcing"; getStatusFieldID names that same
 * field, so keep the two in step.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.SourceStatus;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * @summary action implement for source status
 */
public class SourceStatusAction<T extends SourceStatus>
        extends AbstractMarkWorkflowStatusWithVersionAction<T> {


    
    protected void updateDocument(DynamicEntity doc) throws ActionException {
        if (doc != null)
        	doc.putValue("status", "sourcing");
    }

	@Override
	protected String getStatusFieldID() {
		return "status";
	}

}
