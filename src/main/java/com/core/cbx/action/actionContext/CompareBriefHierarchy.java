/*
 * Action context holding a string-keyed map given at construction; the map reference is kept as
 * given, so later caller changes are visible.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

import java.util.Map;

public class CompareBriefHierarchy extends BaseActionContext {

    private final Map<String, Object> briefMap;

    public CompareBriefHierarchy(Map<String, Object> briefIds) {
        this.briefMap = briefIds;
    }

    public Map<String, Object> getBriefMap() {
        return briefMap;
    }
}
