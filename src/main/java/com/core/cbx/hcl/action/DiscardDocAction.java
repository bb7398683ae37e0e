/*
 * Discard action that does not call the base postprocess; instead it passes the doc to
 * HclDocHelper.handleForHclDoc and stores it as the docEntity result.
 */
package com.core.cbx.hcl.action;

import com.core.cbx.action.actionContext.DiscardDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class DiscardDocAction extends com.core.cbx.action.DiscardDocAction<DiscardDoc> {

    @Override
    public void postprocess(DiscardDoc actionContext) throws ActionException {

        DynamicEntity doc = actionContext.getDoc();
        HclDocHelper.handleForHclDoc(doc);

        // Stores the same doc under docEntity, the result key that the hcl copy action also reads.
        actionContext.setResult("docEntity", doc);
    }
}
