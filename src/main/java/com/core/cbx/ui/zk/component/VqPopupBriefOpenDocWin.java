/*
 * Fills the initContext map for a Brief document popup with id vqPopupBriefOpenDocWin, tied to the
 * briefId field, with fieldOverwriteFromPopup "NO", unlike the specId variant that uses "YES".
 */
package com.core.cbx.ui.zk.component;

import java.util.Map;

public class VqPopupBriefOpenDocWin extends AbstractOpenDocWin {

    private static final long serialVersionUID = 1L;

    public VqPopupBriefOpenDocWin(Map<String, Object> entity) {
        super(entity);
    }

    @Override
    protected void initContext(Map<String, Object> actionContext) {
        actionContext.put("entityName", "Brief");
        actionContext.put("moduleId", "brief");
        actionContext.put("id", "vqPopupBriefOpenDocWin");
        actionContext.put("fieldId", "briefId");
        actionContext.put("fieldOverwriteFromPopup", "NO");
    }

}
