/*
 * Handles OK in the personalize view option popup by closing the popup found through "$composer".
 * It changes no data and returns null.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * UI Action for personalize view option; closes the popup.
 */
public class PersonalizeViewOptionOkAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer composer = (GenericComposer) actContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        popupWin.onClose();
        return null;
    }

}
