/*
 * Action context under the "system" identity that holds a list of id strings; the list reference
 * cannot be reassigned after construction.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

import java.util.List;

public class PopupViewQuotations extends BaseActionContext {
    private final List<String> vqIds;

    public PopupViewQuotations(List<String> vqIds) {
        super("system", "system", 1);
        this.vqIds = vqIds;
    }

    public List<String> getVqIds() {
        return vqIds;
    }
}
