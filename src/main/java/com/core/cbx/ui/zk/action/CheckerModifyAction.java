/*
 * Opens the popCpmTemplNewAction popup only after the main window's unsaved-changes check calls
 * back; execute itself returns null at once. The popup gets a fresh context holding just the
 * caller's composer and replaceBtnAction plus a null hideBtns. It is opened through
 * MainWin.doUiAction using OpenPopupWinAction's simple class name.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.CheckFormModifyCallback;
import com.core.cbx.ui.zk.component.MainWin;

import java.util.HashMap;
import java.util.Map;

/**
 * Action for Checker modify btn .
 *
 */
public class CheckerModifyAction implements UIAction{

    @Override
    public final Object execute(final Map<String, Object> actionContext) {
        MainWin.getCurrent().checkFormModified(new CheckFormModifyCallback() {
            public void execute() {
                methodAfterCheck(actionContext);
                return;
            }
        });
        return null;
    }

    /**
     * Opens the template popup once the form-modified check has passed.
     *
     * @param actionContext
     */
    protected void methodAfterCheck(Map<String, Object> actionContext) {
        // A new map keeps the caller's other context keys away from OpenPopupWinAction.
        Map<String, Object> popActionContext = new HashMap<String, Object>();
        popActionContext.put("$composer", actionContext.get("$composer"));
        popActionContext.put("winId", "popCpmTemplNewAction");
        popActionContext.put("hideBtns", null);
        popActionContext.put("replaceBtnAction", actionContext.get("replaceBtnAction"));
        MainWin.getCurrent().doUiAction(OpenPopupWinAction.class.getSimpleName(), "", popActionContext);
    }

}
