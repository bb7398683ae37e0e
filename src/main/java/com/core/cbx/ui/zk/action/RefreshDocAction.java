/*
 * Reloads the form's document. process reads the id, entity version and module from the composer's
 * current datasource and dispatches LoadDoc. It sets the returned docEntity as the new datasource
 * and then reloads the form.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

public class RefreshDocAction extends FormUIAction{

	@Override
	protected void popupPromptWin(Map<String, Object> actionContext) {
		
	}

	@Override
	public void process(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");

        DynamicEntity ds = (DynamicEntity) composer.getDatasource();
        try {
			composer.setDatasource(loadDoc(ds.getId(), ds.getEntityVersion(), composer.getModule()));
		} catch (ActionException e) {
            // Throwing here leaves the method, so reloadForm is skipped when loading fails.
            throw UIExceptionHandler.getInstance().handle(e);
		}
        reloadForm(composer);
	}
	
	
	/**
     * Only load doc data.
     * 
     * @param docId  doc id.
     * @param entityVersion     entity version.
     * @param moduleCode  module code.
     * @return received DynamicEntity.
     * @throws ActionException exceptions thrown.
     */
    private DynamicEntity loadDoc(String docId, int entityVersion, String moduleCode) throws ActionException {
        LoadDoc loadDoc = new LoadDoc(docId, entityVersion, moduleCode);

        ActionDispatcher.execute(loadDoc);

        Map<String, Object>  resultMap = loadDoc.getResultMap();

        // The docEntity result entry is returned as is, and the caller sets it as the datasource
        // without checking it.
        DynamicEntity doc = (DynamicEntity) resultMap.get("docEntity");

        return doc;
    }
    
    /**
     * Always true; this class itself never reads the flag.
     */
    protected boolean needCheckDocModify() {
        return true;
    }
}
