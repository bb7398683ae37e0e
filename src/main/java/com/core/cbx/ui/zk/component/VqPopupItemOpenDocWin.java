/*
 * Fills the initContext map for an Item document popup with id vqPopupItemOpenDocWin, tied to the
 * itemId field, with fieldOverwriteFromPopup set to "NO".
 */
package com.core.cbx.ui.zk.component;

import java.util.Map;

public class VqPopupItemOpenDocWin extends AbstractOpenDocWin {

    private static final long serialVersionUID = 1L;

    public VqPopupItemOpenDocWin(Map<String, Object> entity) {
        super(entity);
    }

    @Override
    protected void initContext(Map<String, Object> actionContext) {
        actionContext.put("entityName", "Item");
        actionContext.put("moduleId", "item");
        actionContext.put("id", "vqPopupItemOpenDocWin");
        actionContext.put("fieldId", "itemId");
        actionContext.put("fieldOverwriteFromPopup", "NO");
    }

}
