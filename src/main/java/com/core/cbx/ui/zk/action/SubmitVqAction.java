/*
 * Supplies the two hooks that AbstractReloadDocAction needs for submitting a quotation. One is a
 * SubmitVq context built around the given document. The other is a fixed message label key.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SubmitVq;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class SubmitVqAction extends AbstractReloadDocAction<SubmitVq> {

    /* (non-Javadoc)
     * @see com.core.cbx.ui.zk.action.AbstractReloadDocAction#buildContext(com.core.cbx.data.entity.DynamicEntity)
     */
    @Override
    protected SubmitVq buildContext(DynamicEntity doc) {
        return new SubmitVq(doc);
    }

    /* (non-Javadoc)
     * @see com.core.cbx.ui.zk.action.AbstractReloadDocAction#getPromptMessage(java.util.Map)
     */
    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        // This returns a label key, not display text, and it does not read the action context.
        return "lbl.popup.message.pleaseNoteThatTheQuotationHasBeenSubmittedSuccessfully";
    }

}
