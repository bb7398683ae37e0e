/*
 * Closes the popup window that holds the current form, reading the form's composer from the action
 * context under "$composer".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Window;

public class ClosePopupWinAction extends AbstractUIAction{
 
    @Override
    public void process(Map<String, Object> actContext)
            throws ActionException {
        BaseFormComposer composer = (BaseFormComposer)actContext.get("$composer");
        Component view = composer.getView().getParent();
        

        // Only a Window parent of the composer's view is closed; any other parent leaves the UI
        // unchanged.
        if(view instanceof Window){   
            ((Window) view).onClose();
        }
    }

}
