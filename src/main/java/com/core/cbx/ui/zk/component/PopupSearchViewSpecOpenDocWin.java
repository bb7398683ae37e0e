/*
 * Opens a document popup for the Spec held under a search row's "doc" key, passing an empty button
 * map.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class PopupSearchViewSpecOpenDocWin extends PopupOpenDocWin {

    private static final long serialVersionUID = 1L;

    @SuppressWarnings("unchecked")
    public PopupSearchViewSpecOpenDocWin(Map<String, Object> rowEntity) {
        Map<String, Object> actContext = new HashMap<String, Object>();
        actContext.put("entityName", "Spec");
        actContext.put("moduleId", "spec");

        actContext.put("id", "popupSearchViewDoc");
        DynamicEntity spec = (DynamicEntity) rowEntity.get("doc");
        // Without a doc, createWin is never called, so the window is constructed but never built.
        if (spec != null) {
            actContext.put("doc", spec);
            Map<String, Object> buttonMap = new HashMap<String, Object>();
            actContext.put("buttons", buttonMap);
            createWin(actContext);
        }
    }

    /**
     * Only delegates to the parent's close.
     */
    public void onClose() {
        super.onClose();
    }

}
