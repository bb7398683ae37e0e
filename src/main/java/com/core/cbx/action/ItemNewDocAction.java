/*
 * After the base new-document flow has built the entity, this reads it from the docEntity result
 * and marks it as a non-set item by setting isSet to false.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ItemNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class ItemNewDocAction extends NewDocAction<ItemNewDoc>{
	@Override
	protected void postprocess(ItemNewDoc actionContext) throws ActionException {
		DynamicEntity itemEntity = (DynamicEntity)actionContext.getResultValue("docEntity");
		itemEntity.put("isSet",Boolean.FALSE); 
	}	
	
}
