package com.core.cbx.action;

import com.core.cbx.action.actionContext.SearchNewDoc;

/**
 * This search action is used to process create a new document based on the search index.
 */
public class SearchNewDocAction extends NewDocAction<SearchNewDoc> {
}
