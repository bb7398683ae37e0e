/*
 * Amend action for hcl documents that, once the base postprocess has run, passes the amended doc
 * to HclDocHelper.handleForHclDoc.
 */
package com.core.cbx.hcl.action;

import com.core.cbx.action.actionContext.AmendDoc;
import com.core.cbx.action.exception.ActionException;

public class AmendDocAction extends com.core.cbx.action.AmendDocAction<AmendDoc> {

	@Override
	protected void postprocess(AmendDoc actionContext) throws ActionException {
        super.postprocess(actionContext);
        HclDocHelper.handleForHclDoc(actionContext.getDoc());
    }
}
