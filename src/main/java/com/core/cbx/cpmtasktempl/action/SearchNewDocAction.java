/*
 * After the base search-new post-processing, adds the CpmTask custom field definition items to the
 * resulting document through the new-document action.
 */
package com.core.cbx.cpmtasktempl.action;

import com.core.cbx.action.actionContext.SearchNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class SearchNewDocAction extends com.core.cbx.action.SearchNewDocAction {
    @Override
    protected void postprocess(SearchNewDoc actionContext) throws ActionException {
        super.postprocess(actionContext);
        DynamicEntity doc = actionContext.getDoc();
        new NewDocAction().addCustFieldDefItems(doc);
    }
}
