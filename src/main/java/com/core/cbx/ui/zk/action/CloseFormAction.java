package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.component.MainWin;

import java.util.Map;

/**
 * Action for close opened form in current window
 * 
 * 
 * 
 */
public class CloseFormAction implements UIAction {

    /**
     * Closes whatever form the current main window shows. The context is not read.
     */
    public Object execute(Map<String, Object> actContext) {
        MainWin win = MainWin.getCurrent();
        win.closeForm();
        return null;
    }

}
