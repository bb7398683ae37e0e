/*
 * Puts "official" into a document's "status" field for the inherited versioned status action, and
 * reports "status" as the field ID. A null document is left alone.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.OfficialStatus;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class OfficialStatusAction<T extends OfficialStatus> extends AbstractMarkWorkflowStatusWithVersionAction<T> {
    
    protected void updateDocument(DynamicEntity doc) throws ActionException{
    	if(doc!=null){
        	doc.putValue("status", "official");
    	}
    }
    
	@Override
	protected String getStatusFieldID(){
		return "status";
	}
}
