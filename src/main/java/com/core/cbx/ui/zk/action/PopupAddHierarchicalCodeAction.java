package com.core.cbx.ui.zk.action;

import java.util.Map;

/**
 * The default select action for data item add click in the hierarchical codelist pop page.
 */
public class PopupAddHierarchicalCodeAction implements UIAction {

    /**
     * Does nothing.
     */
    @Override
    public Object execute(Map<String, Object> actContext) {
        // Changes no state and leaves the popup as it is.
        return null;
    }
}
