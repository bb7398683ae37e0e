/*
 * New-document action for hcl docs: once the base postprocess has run, it copies the context's
 * hclTypeId onto the doc, then passes the doc to HclDocHelper.handleForHclDoc.
 */
package com.core.cbx.hcl.action;

import com.core.cbx.action.actionContext.HclNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class HclNewDocAction extends com.core.cbx.action.NewDocAction<HclNewDoc> {

    @Override
    protected void postprocess(HclNewDoc actionContext) throws ActionException {
        super.postprocess(actionContext);

        DynamicEntity doc = actionContext.getDoc();
        doc.putValue("hclTypeId", actionContext.getHclTypeId());

        HclDocHelper.handleForHclDoc(doc);
    }
}
