/*
 * Action context built from one document entity, adding nothing to BaseActionContext.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

public class SaveUserPref extends BaseActionContext {
    public SaveUserPref(DynamicEntity doc) {
        super(doc);
    }
}
