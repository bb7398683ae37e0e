/*
 * Creates a new document and, when the action context carries a source entity, links it to the new
 * document under itemId.
 */
package com.core.cbx.brief.action;

import com.core.cbx.action.NewDocAction;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class CreateDocAction extends NewDocAction<NewDoc> {

	protected void postAuthorize(NewDoc actionContext) throws ActionException {
		if(actionContext.getEntity()!=null){
			DynamicEntity doc = actionContext.getDoc();
			DynamicEntity datasource = actionContext.getEntity();
			doc.put("itemId",datasource);
		}
	}

	
}
