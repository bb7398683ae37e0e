/*
 * Action context built from a single document entity, taking all of its behaviour from
 * BaseActionContext.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * 
 * Action context for Recalculate action
 *
 */
public class QuotationCostBreakdownRecalculate extends BaseActionContext {

    public QuotationCostBreakdownRecalculate(DynamicEntity entity) {
        super(entity);
    }
}
