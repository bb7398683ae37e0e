/*
 * Closes the popup hosting the form. execute takes the GenericComposer from "$composer", casts its
 * view to PopupCustomWin, calls onClose on it and returns null.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class CustFieldDefDetailOkAction implements UIAction {
    /**
     * Execute action.
     *
     * @param actContext Action context
     * @return Return value
     */
    public Object execute(Map<String, Object> actContext) {
        final GenericComposer composer = (GenericComposer) actContext.get("$composer");
        final PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        popupWin.onClose();
        return null;
    }
}
