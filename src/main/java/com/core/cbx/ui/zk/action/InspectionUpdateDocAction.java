/*
 * UI action whose execute does nothing and returns null.
 */
package com.core.cbx.ui.zk.action;

import java.util.Map;

public class InspectionUpdateDocAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        return null;
    }
}
