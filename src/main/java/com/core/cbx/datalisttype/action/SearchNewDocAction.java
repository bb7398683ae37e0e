/*
 * Search-new-document action for data list types whose postprocess step only delegates to the
 * generic action.
 */
package com.core.cbx.datalisttype.action;

import com.core.cbx.action.actionContext.SearchNewDoc;
import com.core.cbx.action.exception.ActionException;

public class SearchNewDocAction extends com.core.cbx.action.SearchNewDocAction{

	@Override
	protected void postprocess(SearchNewDoc actionContext) throws ActionException {
		super.postprocess(actionContext);
	}
}
