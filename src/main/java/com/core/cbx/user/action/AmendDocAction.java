/*
 * Blanks the password and confirmPassword fields of the document before handing it to the base
 * amend action, so the amend works on a document without those values.
 */
package com.core.cbx.user.action;

import com.core.cbx.action.actionContext.AmendDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class AmendDocAction extends com.core.cbx.action.AmendDocAction<AmendDoc> {

    @Override
    protected void process(AmendDoc actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();
        doc.putValue("password", "");
        doc.putValue("confirmPassword", "");
        super.process(actionContext);
    }
}
