/*
 * Action context that only passes a document to BaseActionContext and declares no members of its
 * own.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

public class ChargeOnItemUpdate extends BaseActionContext {

    public ChargeOnItemUpdate(DynamicEntity doc) {
        super(doc);
    }

}
