/*
 * Extends the popup data-inheritance base with an execute that returns null and leaves the context
 * untouched, and with null returned for all three id methods.
 */
package com.core.cbx.ui.zk.action;

import java.util.Map;

public class PopupOsAddContactOkAction extends AbstractPopupDataInheritanceAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        return null;
    }

    @Override
    String getGridId() {
        return null;
    }

    @Override
    String getInheritanceId() {
        return null;
    }

    @Override
    protected String getViewGridId() {
        return null;
    }

}
