/*
 * Fills the initContext map for a Spec document popup tied to requestedSpecId rather than specId,
 * with fieldOverwriteFromPopup set to "NO".
 */
package com.core.cbx.ui.zk.component;

import java.util.Map;

public class VqPopupReqSpecOpenDocWin extends AbstractOpenDocWin {

    private static final long serialVersionUID = 1L;

    public VqPopupReqSpecOpenDocWin(Map<String, Object> entity) {
        super(entity);
    }

    @Override
    protected void initContext(Map<String, Object> actionContext) {
        actionContext.put("entityName", "Spec");
        actionContext.put("moduleId", "spec");
        actionContext.put("id", "vqPopupReqSpecOpenDocWin");
        actionContext.put("fieldId", "requestedSpecId");
        actionContext.put("fieldOverwriteFromPopup", "NO");
    }

}
