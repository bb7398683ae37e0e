/*
 * Opens the "popupVendorQuotes" popup window by filling the shared context and handing it to
 * OpenPopupWinAction; the method always returns null.
 */
package com.core.cbx.ui.zk.action;

import java.util.Map;

public class RfqViewQuotesAction implements UIAction {

    public Object execute(Map<String, Object> actContext) {
        OpenPopupWinAction popupWin = new OpenPopupWinAction();
        actContext.put("winId", "popupVendorQuotes");
        actContext.put("notProcessFormat", true);
        popupWin.execute(actContext);
        return null;
    }

}
