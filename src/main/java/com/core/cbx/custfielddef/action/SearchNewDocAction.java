package com.core.cbx.custfielddef.action;

import com.core.cbx.action.actionContext.SearchNewDoc;
import com.core.cbx.action.exception.ActionException;

/**
 * This class extends SearchNewDocAction
 * It creates a new document to search
 */
public class SearchNewDocAction extends com.core.cbx.action.SearchNewDocAction{

	/**
	 * Adds nothing beyond the parent's post-processing.
	 */
	@Override
	protected void postprocess(SearchNewDoc actionContext) throws ActionException {
		super.postprocess(actionContext);
	}

}
