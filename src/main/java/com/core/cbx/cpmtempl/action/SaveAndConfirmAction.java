/*
 * Overrides post-processing with an empty body, so nothing runs after save and confirm, not even
 * the base class's step.
 */
package com.core.cbx.cpmtempl.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {
    
    @Override
    protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
    }
}
