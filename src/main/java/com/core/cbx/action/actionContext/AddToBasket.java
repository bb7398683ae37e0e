/*
 * System action context that keeps the list of entities it is built with, holding the caller's
 * list reference itself rather than a copy.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseSystemActionContext;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class AddToBasket extends BaseSystemActionContext {

    private final List<DynamicEntity> docs;

    public AddToBasket(List<DynamicEntity> docs) {
        this.docs = docs;
    }

    public List<DynamicEntity> getDocs() {
        return docs;
    }
}
