package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadSearchView;
import com.core.cbx.action.exception.ActionException;

/**
 *<p>
 *  Action of loading SearchView Definition
 * </p>
 *
 */
public class LoadSearchViewAction  extends BaseAction<LoadSearchView> {
	
	//
	// Implementation of BaseAction class
	//
	public void process(LoadSearchView actionContext) throws ActionException {}

	/**
	 * Empty override: no post-authorization check runs, and process itself does nothing.
	 */
	@Override
	protected void postAuthorize(LoadSearchView actionContext) throws ActionException {
	}
	
}
