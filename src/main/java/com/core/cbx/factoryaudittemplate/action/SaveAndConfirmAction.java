/*
 * Save-and-confirm action for factory audit templates; its process step only delegates to the base
 * action.
 */
package com.core.cbx.factoryaudittemplate.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

    @Override
    protected void process(SaveAndConfirm actionContext) throws ActionException {
        super.process(actionContext);
    }

}
