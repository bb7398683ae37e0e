/*
 * Sends an RFQ through the shared save-document flow. It builds an RfqSend context from the
 * datasource and reports success with a fixed label key.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.rfq.action.actionContext.RfqSend;

import java.util.Map;

public class RfqSendAction extends BaseSaveDocAction<RfqSend> {

    @Override
    protected RfqSend buildContext(DynamicEntity datasource) {
        return new RfqSend(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        return "lbl.message.common.sendSuccess";
    }
}
