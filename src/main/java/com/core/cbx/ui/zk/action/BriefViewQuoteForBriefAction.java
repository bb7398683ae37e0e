package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.component.PopupBriefInternalCostWin;

import java.util.Map;

import org.zkoss.zk.ui.Executions;

/**
 * Brief's View Quote action <br>
 * Opens the internal cost popup for the current doc
 */
public class BriefViewQuoteForBriefAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        // The popup is parented to the "mainWin" component on the first page of the current
        // desktop, so it opens modal over the main window.
        MainWin win = (MainWin) Executions.getCurrent().getDesktop().getFirstPage().getFellow("mainWin");
        PopupBriefInternalCostWin popupBriefInternalCostWin = new PopupBriefInternalCostWin();
        // set parent
        popupBriefInternalCostWin.setParent(win);
        // open
        popupBriefInternalCostWin.doModal();
        return null;
    }

}
