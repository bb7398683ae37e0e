/*
 * Writes the literal "customStatus06" into the entity's "status" field and reports "status" as the
 * status field ID used by the inherited versioned status action.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.UpdateDocWithVersion;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus06DocAction<MarkAsCustomStatus06Doc> extends AbstractMarkWorkflowStatusWithVersionAction<UpdateDocWithVersion> {
    
    /**
     * Overwrites any earlier status, and calls put on the entity without checking it for null.
     */
    protected void updateDocument(DynamicEntity entity) throws ActionException
    {
    	entity.put("status", "customStatus06");
    }
    
    @Override
	protected String getStatusFieldID() {
		return "status";
	}
    
}
