/*
 * Creates a blank dynamic entity of the entity name held in the context and returns it as
 * "docEntity". Both authorization hooks are empty for this action.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.NewSetDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

public class NewSetDocAction<T extends NewSetDoc> extends BaseAction<T> implements Transactional {
    
    public void process(NewSetDoc actionContext) throws ActionException {
       
        try {
        	DynamicEntity newEntity = DynamicEntityModel.createDynamicEntity(actionContext.getEntityName());
        	actionContext.setResult("docEntity", newEntity);
		} catch (DataException e) {
			// A creation failure becomes ActionException 010009 and keeps the DataException as its
			// cause.
			throw new ActionException("010009", "Failed to create the document", e);
		}
    }

	/**
	 * This hook and the post-authorization hook below do nothing.
	 */
	@Override
	protected void preAuthorize(T actionContext) throws ActionException {
	}

	@Override
	protected void postAuthorize(T actionContext) throws ActionException {
	
	}
    
}
