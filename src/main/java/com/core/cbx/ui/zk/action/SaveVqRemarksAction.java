/*
 * A UI action that does nothing and returns null.
 */
package com.core.cbx.ui.zk.action;

import java.util.Map;

public class SaveVqRemarksAction implements UIAction {

    public Object execute(Map<String, Object> actContext) {
        return null;
    }

}
