/*
 * Runs an action context built by the subclass against the form's document through the dispatcher,
 * then puts the returned document back on the form composer. preprocess stores under isNew whether
 * the document is still new. process dispatches, swaps in the docEntity result, and adds a
 * document that was new to the main window's recent pane. postprocess calls
 * Clients.confirmClose(null) unless the document's locking status is "$locked".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.util.Clients;

public abstract  class AbstractReloadDocAction<T extends BaseActionContext> 
				extends FormUIAction {
	
	/**
	 * Context key for the new-document flag, which is still available in postprocess after the
	 * datasource has been replaced.
	 */
	public final static String FLAG_IS_NEW = "isNew";
	
	protected final CNTLogger logger = LogFactory.getLogger(getClass());

	@Override
	protected void preprocess(Map<String, Object> actionContext) {
		BaseFormComposer composer=(BaseFormComposer) actionContext.get("$composer");
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		boolean isNewDoc = datasource.isNewEntity();
		actionContext.put(FLAG_IS_NEW, isNewDoc);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void process(Map<String, Object> actionContext) throws ActionException {
		BaseFormComposer composer=(BaseFormComposer) actionContext.get("$composer");
		
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		
		BaseActionContext actionCtx = buildContext(datasource); 
		// The built context is stored under actionLayerContext in the action context.
		actionContext.put("actionLayerContext", actionCtx);
		
		// This is read before dispatch because the datasource is replaced by the returned document
		// below.
		boolean isNewDoc = datasource.isNewEntity();

		ActionDispatcher.execute(actionCtx);
		
		// The dispatched action must set docEntity, because the lines below call get on it.
		DynamicEntity returnDoc = (DynamicEntity) actionCtx.getResultValue("docEntity");
		
		logger.debug(">>>>>>>>>>>>>>>");
		logger.debug("returnDoc.docStatus=" + returnDoc.get("docStatus"));
		logger.debug("returnDoc.editStatus=" + returnDoc.get("editingStatus"));
		logger.debug("returnDoc.internalStatus=" + returnDoc.get("internalStatus"));
		logger.debug("returnDoc.lockingStatus=" + returnDoc.get("lockingStatus"));
		logger.debug("<<<<<<<<<<<<<<<");
		

		composer.setDatasource(returnDoc);

		// Only a document that was new before the action goes into the recent pane, and it is
		// added with the returned document's ID, version and reference.
		if (isNewDoc) {
			MainWin mainWin = MainWin.getCurrent();
			mainWin.getRecentPane().add(
				composer.getModule(), 
				returnDoc.getId(),
				returnDoc.getEntityVersion(),
				returnDoc.getReference());
		}
	}

	@Override
	protected void postprocess(Map<String, Object> actionContext) {
		BaseFormComposer composer=(BaseFormComposer) actionContext.get("$composer");
		DynamicEntity savedEntity = (DynamicEntity)composer.getDatasource();
		if (Boolean.TRUE.equals(actionContext.get(FLAG_IS_NEW))) {
			MainWin mainWin = (MainWin)Executions.getCurrent().getDesktop().getFirstPage().getFellow("mainWin");
		}			
		// A null locking status becomes an empty string and also leads to confirmClose(null),
		// which in ZK removes the browser's confirm-on-close prompt.
		if (!StringUtils.equals(ObjectUtils.toString(savedEntity.get("lockingStatus")), "$locked")) {
			Clients.confirmClose(null);
		}
		
	}
	
	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		// Returns an empty prompt for every context.
		return "";
	}

	abstract protected T buildContext(DynamicEntity datasource);
}
