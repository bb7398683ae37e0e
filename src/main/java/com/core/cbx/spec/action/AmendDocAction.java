/*
 * Amends a spec document after first putting its status back to inProgress.
 */
package com.core.cbx.spec.action;

import com.core.cbx.action.actionContext.AmendDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class AmendDocAction extends com.core.cbx.action.AmendDocAction<AmendDoc> {

    /*
     * (non-Javadoc)
     *
     * @see com.core.cbx.action.AmendDocAction#process(com.core.cbx.action.actionContext.AmendDoc)
     */
    @Override
    protected void process(AmendDoc actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();
        // The status is set before the base amend runs, so that processing already sees the
        // document as inProgress; a document already inProgress is left untouched.
        if(!"inProgress".equals(doc.get("status"))) {
            doc.putValue("status", "inProgress");
        }
        super.process(actionContext);
    }

}
