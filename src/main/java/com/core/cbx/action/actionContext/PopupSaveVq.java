/*
 * Action context that carries a list of row maps, built with the "system" type and id at version
 * 1. The list is held by reference and can be swapped through setDataStore.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

import java.util.List;
import java.util.Map;

public class PopupSaveVq extends BaseActionContext {
    private List<Map<String, Object>> dataStore;

    public PopupSaveVq(List<Map<String, Object>> dataStore) {
        super("system", "system", 1);
        this.dataStore = dataStore;
    }

    public List<Map<String, Object>> getDataStore() {
        return dataStore;
    }

    public void setDataStore(List<Map<String, Object>> dataStore) {
        this.dataStore = dataStore;
    }
}
