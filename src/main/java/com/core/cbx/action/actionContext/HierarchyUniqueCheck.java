/*
 * Action context holding a grid id and a string-keyed map, both set at construction and
 * replaceable later through setters.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

import java.util.Map;

public class HierarchyUniqueCheck extends BaseActionContext {

    private String gridId;
    private Map<String, Object> actContext;

    /**
     * Stores the map reference as given; later changes to it by the caller show up through
     * getActContext.
     */
    public HierarchyUniqueCheck(String gridId, Map<String, Object> actContext){
        this.gridId = gridId;
        this.actContext = actContext;
    }

    public Map<String, Object> getActContext() {
        return actContext;
    }

    public void setActContext(Map<String, Object> actContext) {
        this.actContext = actContext;
    }

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }
}
