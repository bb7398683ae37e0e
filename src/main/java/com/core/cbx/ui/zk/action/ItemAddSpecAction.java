/*
 * Constructs an ItemPopupSpecNewDocWin and returns null without keeping the instance.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.component.ItemPopupSpecNewDocWin;

import java.util.Map;

public class ItemAddSpecAction implements UIAction{

    @Override
    public Object execute(Map<String, Object> actContext) {
        new ItemPopupSpecNewDocWin();
        return null;
    }
    
}
