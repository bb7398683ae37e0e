package com.core.cbx.user.action;

import com.core.cbx.action.actionContext.SearchNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class SearchNewDocAction extends com.core.cbx.action.SearchNewDocAction {

    @Override
    public void process(SearchNewDoc actionContext) throws ActionException {
        // Perform super's action first.
        super.process(actionContext);

        DynamicEntity doc = actionContext.getDoc();

        // New user documents default to sending the notification email.
        doc.putValue("sendEmail", true);
    }
}
