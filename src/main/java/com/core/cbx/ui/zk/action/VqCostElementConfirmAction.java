/*
 * Confirms the cost element popup by dispatching a VqCostElementConfirm action built on the
 * popup's datasource entity. The same entity then becomes the datasource of the main window's form
 * composer. That form is rebound and the popup is closed.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.VqCostElementConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class VqCostElementConfirmAction extends AbstractUIAction {

	@Override
	protected void process(Map<String, Object> actContext) throws ActionException {
		GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
        PopupCustomWin plw = (PopupCustomWin) popupComposer.getView();    	    
        MainWin mainWin = MainWin.getCurrent();	
        // The form composer is found through the "$c" attribute of the current main window's
        // panel, not through the popup composer.
        BaseFormComposer composerParent = (BaseFormComposer) mainWin.getMainPanel().getAttribute("$c");
        VqCostElementConfirm vqCostElementConfirm = new VqCostElementConfirm((DynamicEntity)popupComposer.getDatasource());
        // Storing the action under "actionLayerContext" lets anything that reads actContext after
        // process returns reach the dispatched action.
        actContext.put("actionLayerContext", vqCostElementConfirm);       
        ActionDispatcher.execute(vqCostElementConfirm);
        // This step runs only if dispatch did not throw, so a failed confirm leaves the form and
        // the popup as they were.
        composerParent.setDatasource(popupComposer.getDatasource());
        composerParent.dataBinding();
        plw.onClose();
        
	}

}
