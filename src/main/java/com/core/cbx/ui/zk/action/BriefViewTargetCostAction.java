/*
 * Shows the internal cost popup modally over the main window and returns null without reading the
 * action context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.component.PopupBriefInternalCostWin;

import java.util.Map;

import org.zkoss.zk.ui.Executions;

/**
 * Brief's Target View Cost action <br>
 * View Target Cost current doc
 */
public class BriefViewTargetCostAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        // Finds the main window by the id mainWin on the desktop's first page; it becomes the
        // popup's parent.
        MainWin win = (MainWin) Executions.getCurrent().getDesktop().getFirstPage().getFellow("mainWin");
        PopupBriefInternalCostWin popupBriefInternalCostWin = new PopupBriefInternalCostWin();
        // set parent
        popupBriefInternalCostWin.setParent(win);
        // open
        popupBriefInternalCostWin.doModal();
        return null;
    }

}
