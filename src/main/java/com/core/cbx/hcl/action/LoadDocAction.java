/*
 * Load action for hcl documents that, once the base postprocess has run, passes the loaded doc to
 * HclDocHelper.handleForHclDoc.
 */
package com.core.cbx.hcl.action;

import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class LoadDocAction extends com.core.cbx.action.LoadDocAction {

    @Override
    protected void postprocess(LoadDoc actionContext) throws ActionException {
        super.postprocess(actionContext);

        DynamicEntity doc = actionContext.getDoc();
        HclDocHelper.handleForHclDoc(doc);
    }
}
