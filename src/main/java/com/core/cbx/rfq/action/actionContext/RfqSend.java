/*
 * Save-and-confirm action context for an RFQ document that reports its own simple class name,
 * "RfqSend", as its base action id.
 */
package com.core.cbx.rfq.action.actionContext;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.data.entity.DynamicEntity;

public class RfqSend extends SaveAndConfirm {
    
    public RfqSend(DynamicEntity doc) {
		super(doc);
	}

	public String getBaseActionId() {
        return this.getClass().getSimpleName();
    }

}
