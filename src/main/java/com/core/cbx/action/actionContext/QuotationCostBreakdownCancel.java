package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * 
 * Action context for cancelling a quotation cost breakdown
 *
 */
public class QuotationCostBreakdownCancel extends BaseActionContext {

    /**
     * Only forwards the entity; all behaviour comes from BaseActionContext.
     */
    public QuotationCostBreakdownCancel(DynamicEntity entity) {
        super(entity);
    }
}
