/*
 * Creates a new lookup book document and stamps it with the lookup book type id carried in the
 * action context.
 */
package com.core.cbx.lookup.action;

import com.core.cbx.action.NewDocAction;
import com.core.cbx.action.actionContext.LookupBookNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class LookupBookNewDocAction extends NewDocAction<LookupBookNewDoc> {

	@Override
	protected void postprocess(LookupBookNewDoc actionContext) throws ActionException {
		super.postprocess(actionContext);
		
		DynamicEntity doc = actionContext.getDoc();
		
		// Runs after the base postprocess, so the context's type id is the last value written to
		// this field.
		doc.putValue("dataListTypeId", actionContext.getLookupBookTypeId());
	}

}
