/*
 * Gives documents created from search the same costing template defaults as NewDocAction.
 */
package com.core.cbx.costtempl.action;

import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;

public class SearchNewDocAction extends NewDocAction {

    @Override
    public void process(NewDoc actionContext) throws ActionException {
        super.process(actionContext);
    }

}
