package com.core.cbx.action;

import com.core.cbx.action.actionContext.ItemSearchNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class ItemSearchNewDocAction extends NewDocAction<ItemSearchNewDoc> {

	@Override
	protected void postprocess(ItemSearchNewDoc actionContext) throws ActionException {
		// Reads the document built by NewDocAction from the docEntity result; items created from
		// search are never sets.
		DynamicEntity itemEntity = (DynamicEntity) actionContext.getResultValue("docEntity");
		itemEntity.put("isSet", Boolean.FALSE);
	}

}
