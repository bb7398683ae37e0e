/*
 * Action context built from one document entity, relying on BaseActionContext for everything else.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Action context to refresh specification measurements
 */
public class RefreshSpecMeasurements extends BaseActionContext {
    public RefreshSpecMeasurements(DynamicEntity doc) {
        super(doc);
    }
}
