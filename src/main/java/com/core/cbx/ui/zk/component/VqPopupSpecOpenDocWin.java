/*
 * Fills the initContext map for a Spec document popup tied to specId, the only sibling here that
 * sets fieldOverwriteFromPopup to "YES".
 */
package com.core.cbx.ui.zk.component;

import java.util.Map;

public class VqPopupSpecOpenDocWin extends AbstractOpenDocWin {

    private static final long serialVersionUID = 1L;

    public VqPopupSpecOpenDocWin(Map<String, Object> entity) {
        super(entity);
    }

    @Override
    protected void initContext(Map<String, Object> actionContext) {
        actionContext.put("entityName", "Spec");
        actionContext.put("moduleId", "spec");
        actionContext.put("id", "vqPopupSpecOpenDocWin");
        actionContext.put("fieldId", "specId");
        actionContext.put("fieldOverwriteFromPopup", "YES");
    }

}
